/*
 * Converts the TimeShift type nested in ShoppingItemChannel to and from a JSON object with the
 * keys "included" and "duration". fromJson stores each key in a local nullable variable and skips
 * unknown keys. It builds the object only after endObject, requiring "included" but accepting a
 * null or absent "duration". toJson writes both names in a fixed order, and both methods reuse the
 * options and delegate adapters built once from the given Moshi.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShoppingItemChannel_TimeShiftJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShoppingItemChannel.TimeShift>() {
    /**
     * The index order must match the when branches in fromJson: 0 is "included" and 1 is
     * "duration".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("included", "duration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "included")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "duration")

    /**
     * The capacity 51 is the 21-character prefix, plus the 29-character type name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ShoppingItemChannel.TimeShift").append(')')
    }

    override fun fromJson(reader: JsonReader): ShoppingItemChannel.TimeShift {
        var included: Boolean? = null
        var duration: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here straight away with unexpectedNull, while a missing key is
                // caught only at construction with missingProperty.
                0 -> included = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("included", "included", reader)
                // Both an explicit null and an absent key leave duration as null.
                1 -> duration = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShoppingItemChannel.TimeShift(
            included = included ?: throw Util.missingProperty("included", "included", reader),
            duration = duration
        )
    }

    override fun toJson(writer: JsonWriter, value: ShoppingItemChannel.TimeShift?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("included")
        booleanAdapter.toJson(writer, value.included)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}
