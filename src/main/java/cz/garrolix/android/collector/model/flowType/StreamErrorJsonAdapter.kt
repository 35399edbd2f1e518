/*
 * Maps a StreamError to and from a JSON object with six keys, none of them required. fromJson
 * matches each key by its index in options and reads the value with one of two shared adapters:
 * the five strings go through one string adapter and position through a Long adapter. The object
 * is built after endObject, so the order of keys in the input does not matter. Because nothing is
 * required, an empty object {} gives a StreamError with all six fields null. toJson writes the
 * same six names in the same order.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreamErrorJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StreamError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "mode", "content",
            "channelEvent", "errorCode", "position")

    /**
     * All five string fields share this adapter, even though it was created with the name "type".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "type")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "position")

    /**
     * The capacity of 33 is the exact length: 21 + 11 for "StreamError" + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("StreamError").append(')')
    }

    override fun fromJson(reader: JsonReader): StreamError {
        var type: String? = null
        var mode: String? = null
        var content: String? = null
        var channelEvent: String? = null
        var errorCode: String? = null
        var position: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> mode = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> channelEvent = nullableStringAdapter.fromJson(reader)
                4 -> errorCode = nullableStringAdapter.fromJson(reader)
                // Because the Long type is boxed through javaObjectType, a JSON null leaves
                // position null instead of failing; a repeated key overwrites the earlier value.
                5 -> position = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StreamError(
                type = type,
                mode = mode,
                content = content,
                channelEvent = channelEvent,
                errorCode = errorCode,
                position = position
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the adapters unchanged, and whether they show up in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("mode")
        nullableStringAdapter.toJson(writer, value.mode)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("channelEvent")
        nullableStringAdapter.toJson(writer, value.channelEvent)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("position")
        nullableLongAdapter.toJson(writer, value.position)
        writer.endObject()
    }
}
