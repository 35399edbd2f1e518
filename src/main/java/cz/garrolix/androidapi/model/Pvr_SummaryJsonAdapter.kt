/*
 * Converts Pvr.Summary to and from a JSON object with three integer durations, sharing one Int
 * adapter for all of them. Reading fills nullable locals in any key order, skips unknown names and
 * requires every field; writing emits the three keys in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pvr_SummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pvr.Summary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("availableDuration",
      "recordedDuration", "freeDuration")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "availableDuration")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Pvr.Summary").append(')') }

  override fun fromJson(reader: JsonReader): Pvr.Summary {
    var availableDuration: Int? = null
    var recordedDuration: Int? = null
    var freeDuration: Int? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws unexpectedNull at once, whereas a key that never appears is only
        // reported after the whole object is read.
        0 -> availableDuration = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableDuration", "availableDuration", reader)
        1 -> recordedDuration = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recordedDuration", "recordedDuration", reader)
        2 -> freeDuration = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("freeDuration", "freeDuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"availableDuration":10,"recordedDuration":4} reads both values, then throws
    // missingProperty for freeDuration.
    return Pvr.Summary(
        availableDuration = availableDuration ?: throw Util.missingProperty("availableDuration",
            "availableDuration", reader),
        recordedDuration = recordedDuration ?: throw Util.missingProperty("recordedDuration",
            "recordedDuration", reader),
        freeDuration = freeDuration ?: throw Util.missingProperty("freeDuration", "freeDuration",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pvr.Summary?) {
    // A null Summary cannot be written here; callers need the nullSafe wrapper that the message
    // names.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availableDuration")
    intAdapter.toJson(writer, value.availableDuration)
    writer.name("recordedDuration")
    intAdapter.toJson(writer, value.recordedDuration)
    writer.name("freeDuration")
    intAdapter.toJson(writer, value.freeDuration)
    writer.endObject()
  }
}
