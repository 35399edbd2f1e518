/*
 * Reads and writes a ScreenTransition as a JSON object with the keys "from" and "to". fromJson
 * collects both values while it scans keys in any order and skips unknown ones, then builds the
 * transition once the object closes. "from" may be missing or null, but "to" must be present and
 * non-null. toJson writes both keys, with "from" first.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenTransitionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScreenTransition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "from")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "to")

    /**
     * The capacity of 38 is the exact length: 21 + 16 for "ScreenTransition" + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ScreenTransition").append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenTransition {
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> from = nullableStringAdapter.fromJson(reader)
                // An explicit null for "to" fails here through unexpectedNull, while a missing
                // "to" fails later at the constructor call through missingProperty; if "to"
                // appears more than once, the last value is kept.
                1 -> to = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("to", "to", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScreenTransition(
                from = from,
                to = to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScreenTransition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableStringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.endObject()
    }
}
