/*
 * Wraps a collector message for sending. The inner JSON is built once at construction,
 * Base64-encoded into message, and hashed together with the application secret into token.
 * toJsonObject then serializes the three fields as a JsonProtectedMessage. The token is derived
 * from the raw JSON text, not from its Base64 form, so a receiver must decode message before
 * checking it.
 */
package cz.garrolix.android.collector.model

import android.util.Base64
import com.squareup.moshi.Moshi
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import java.util.LinkedList
import java.util.Queue

/**
 * Collector message sent as Base64 of its JSON, together with a SHA-1 token computed
 * from the application secret followed by that JSON.
 */
internal class ProtectedMessage(messageQueue: Queue<Flow> = LinkedList(), appSecretKey: String?, clientId: String?) {

    private var version: String? = null
    private var message: String? = null
    private val token: String

    init {
        // Building Message here drains messageQueue, so a second ProtectedMessage made from the
        // same queue would carry no flows.
        val json = Message(messageQueue, clientId).toJsonObject()
        Timber.d("encodedMessage $json")
        try {
            val charSet = Charset.forName("UTF-8")
            // NO_WRAP keeps the Base64 output on one line, with no line breaks inside the JSON
            // string value.
            message = Base64.encodeToString(json
                    .toByteArray(charSet), Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            Timber.d("Horrible error in collector")
        }

        // The secret comes first and the JSON follows directly, with no separator between them.
        token = createToken(appSecretKey + json)
    }

    fun toJsonObject(): String {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi
                .adapter<JsonProtectedMessage>(JsonProtectedMessage::class.java)
        val messageJson = jsonAdapter.toJson(toJsonProtectedMessage())
        Timber.d("collector json: $messageJson")
        return messageJson
    }

    private fun toJsonProtectedMessage(): JsonProtectedMessage {
        return JsonProtectedMessage(version, message, token)
    }

    private companion object {
        /**
         * Create a token value.
         * @param message message
         * @return token
         */
        private fun createToken(message: String): String {
            try {
                val messageDigest = MessageDigest.getInstance("SHA-1")
                messageDigest.reset()
                val charSet = Charset.forName("UTF-8")
                messageDigest.update(message
                        .toByteArray(charSet))
                return byteToHex(messageDigest.digest())
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Convert bytes to hex way.
         * @param hash bytes
         * @return hash
         */
        private fun byteToHex(hash: ByteArray): String {
            val formatter = Formatter()
            for (b in hash) {
                // Each byte prints as exactly two lowercase hex digits, negative bytes included
                // (for example, -1 gives ff), so a 20-byte SHA-1 digest yields 40 characters.
                formatter.format("%02x", b)
            }
            val result = formatter.toString()
            formatter.close()
            return result
        }
    }
}
