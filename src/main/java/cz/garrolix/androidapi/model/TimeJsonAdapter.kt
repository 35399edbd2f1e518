/*
 * Converts Time to and from a JSON object with required "time" and "zone" keys, handing each value
 * to an adapter obtained from the supplied Moshi. fromJson fills local slots as keys appear and
 * skips unknown keys. It builds Time only after the object closes, so key order does not matter
 * and a repeated key keeps its last value.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class TimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Time>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "time",
      "zone")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(),
      "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zone")

  /**
   * 26 is the exact length of "GeneratedJsonAdapter(Time)": 21 + 4 + 1.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Time").append(')')
  }

  override fun fromJson(reader: JsonReader): Time {
      var otime: DateTime? = null
      var ozone: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit JSON null for either key fails at once with unexpectedNull, while an
              // absent key fails only after endObject, with missingProperty.
              0 -> otime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                  "time", reader)
              1 -> ozone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zone",
                  "zone", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return Time(
          time = otime ?: throw Util.missingProperty("time", "time", reader),
          zone = ozone ?: throw Util.missingProperty("zone", "zone", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: Time?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("time")
      dateTimeAdapter.toJson(writer, value.time)
      writer.name("zone")
      stringAdapter.toJson(writer, value.zone)
      writer.endObject()
  }
}
