/*
 * Builds the collector payload. Construction moves every queued flow into an owned list and
 * records the client in a source map. toJsonObject then serializes that snapshot through Moshi.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import timber.log.Timber
import java.util.LinkedList
import java.util.Queue

/**
 * Collector message: drains the given queue of flows and tags it with the client id.
 */
internal class Message(messageQueue: Queue<Flow> = LinkedList(), clientId: String?) {

    private val data: MutableList<Flow> = ArrayList()
    private val source: MutableMap<String, String?> = HashMap()
    private val type: Int = 0
    /**
     * Milliseconds since midnight in the default time zone when the object is built, so 0 to
     * 86,399,999; for example, 01:00:00.500 gives 3,600,500.
     */
    private val index: Int = DateTime.now().millisOfDay().get()

    init {
        this.source["app"] = CLIENT
        this.source[CLIENT] = clientId
        // Polling empties the caller's queue, so flows queued afterwards are not part of this
        // message.
        while (!messageQueue.isEmpty()) {
            data.add(messageQueue.poll())
        }
    }

    // json string is needed for base64 string encoding
    fun toJsonObject(): String {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi
                .adapter<JsonMessage>(JsonMessage::class.java)
        val messageJson = jsonAdapter.toJson(toJsonMessage())
        Timber.d("collector json: $messageJson")
        return messageJson
    }

    private fun toJsonMessage(): JsonMessage {
        return JsonMessage(data, index, source, type)
    }

    companion object {
        private val CLIENT = "client"
    }
}
