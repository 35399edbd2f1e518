/*
 * Converts VodEventStream to and from a JSON object with the keys "event" and "stream", handing
 * each value to the Moshi adapter for its type. Reading accepts the keys in any order, skips
 * unknown names, and fails on a null or absent value. Writing always emits both keys, event first.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Generated JSON adapter for [VodEventStream].
 */
class VodEventStreamJsonAdapter(moshi: Moshi) : JsonAdapter<VodEventStream>() {
    /**
     * selectName matches names by their index here: 0 for event, 1 for stream, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "stream")

    private val vodEventAdapter: JsonAdapter<VodEvent> = moshi.adapter(VodEvent::class.java, emptySet() , "event")

    private val vodStreamAdapter: JsonAdapter<VodStream> = moshi.adapter(VodStream::class.java, emptySet(), "stream")

    override fun toString(): String {
        return StringBuilder(36)
                .append("GeneratedJsonAdapter(")
                .append("VodEventStream")
                .append(')').toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VodEventStream {
        var event: VodEvent? = null
        var stream: VodStream? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    event = vodEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                }
                1 -> {
                    stream = vodStreamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stream", "stream", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is read. A missing key therefore fails
        // here with missingProperty, while an explicit JSON null has already failed inside the
        // loop with unexpectedNull.
        return VodEventStream(
                event = event ?: throw Util.missingProperty("event", "event", reader),
                stream = stream ?: throw Util.missingProperty("stream", "stream", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VodEventStream?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        this.vodEventAdapter.toJson(writer, value.event)
        writer.name("stream")
        this.vodStreamAdapter.toJson(writer, value.stream)
        writer.endObject()
    }
}
