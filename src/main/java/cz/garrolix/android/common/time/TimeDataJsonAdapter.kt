/*
 * Converts TimeData to and from a JSON object with the keys time and dateTimeZone, handing each
 * field to a DateTime or DateTimeZone adapter taken from the given Moshi. Reading accepts the keys
 * in any order and skips unknown keys. It fails when either field is null or absent. Writing emits
 * both keys in a fixed order.
 */
package cz.garrolix.android.common.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * JSON adapter class
 */
class TimeDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TimeData>() {
    /**
     * The index in this list is what selectName returns: 0 for time, 1 for dateTimeZone, and -1
     * for any other name.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("time", "dateTimeZone")

    private val dateTimeAdapter: JsonAdapter<DateTime> =
            moshi.adapter(DateTime::class.java, emptySet(), "time")

    private val dateTimeZoneAdapter: JsonAdapter<DateTimeZone> =
            moshi.adapter(DateTimeZone::class.java, emptySet(), "dateTimeZone")

    override fun toString() = buildString(30) {
        append("GeneratedJsonAdapter(").append("TimeData").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TimeData {
        // These stay null until their key is read, and a repeated key overwrites the earlier
        // value.
        var time: DateTime? = null
        var dateTimeZone: DateTimeZone? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    time =
                            dateTimeAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("time", "time", reader)
                }
                1 ->
                    dateTimeZone =
                            dateTimeZoneAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("dateTimeZone", "dateTimeZone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the reader would still be on it when the
                    // loop asks for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its variable null, which raises a missing-property
        // error instead of using a default.
        return TimeData(
                time = time ?: throw Util.missingProperty("time", "time", reader),
                dateTimeZone = dateTimeZone ?: throw Util.missingProperty("dateTimeZone", "dateTimeZone", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TimeData?) {
        // Null is refused here, so callers that need null output wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("time")
        dateTimeAdapter.toJson(writer, value.time)

        writer.name("dateTimeZone")
        dateTimeZoneAdapter.toJson(writer, value.dateTimeZone)

        writer.endObject()
    }
}
