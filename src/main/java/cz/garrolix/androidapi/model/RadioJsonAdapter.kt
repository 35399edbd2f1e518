/*
 * Converts Radio to and from a JSON object holding one required isEnabled boolean, skipping any
 * other keys when reading.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Radio>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isEnabled")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Radio").append(')') }

  override fun fromJson(reader: JsonReader): Radio {
    var isEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null here throws, so a present key must carry true or false.
        0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
            "isEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} or {"other":1} reaches this point with isEnabled unset and throws
    // missingProperty.
    return Radio(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Radio?) {
    // Writing rejects a null Radio instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.endObject()
  }
}
