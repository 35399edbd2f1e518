/*
 * Converts JsonProtectedMessage to and from a JSON object by hand. Reading walks the object once,
 * matches each name against a fixed option table and keeps the last value seen for each field. It
 * builds the message only after the object is closed. Writing emits all three names in a fixed
 * order. Both directions hand string handling to adapters taken from the Moshi instance at
 * construction.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [JsonProtectedMessage]. "version" and "message" may be null, "token" is required.
 */
class JsonProtectedMessageJsonAdapter : JsonAdapter<JsonProtectedMessage> {

    /**
     * The order here fixes the indices that selectName returns: 0 is version, 1 is message and 2
     * is token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "message", "token")
    private val nullableStringAdapter: JsonAdapter<String?>
    private val stringAdapter: JsonAdapter<String>

    constructor(moshi: Moshi) {
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "version")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "token")
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("JsonProtectedMessage")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): JsonProtectedMessage {
        var version: String? = null
        var message: String? = null
        // token is nullable here so that its absence can be detected after the loop, rather than
        // failing partway through the read.
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                // A token that the adapter reads as null fails at once, and the error names the
                // JSON path.
                2 -> token = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A token name that never appeared is still null at this point, and missingProperty
        // reports it.
        return JsonProtectedMessage(
                version = version,
                message = message,
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonProtectedMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing needs no required-field check, since token is non-null in the Kotlin type.
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
