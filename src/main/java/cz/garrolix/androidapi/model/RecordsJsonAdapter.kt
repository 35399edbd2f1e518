/*
 * Reads and writes Records as a JSON object with the single key "isEnabled", passing the value
 * through Moshi's boolean adapter. fromJson skips other keys and rejects an explicit null. It
 * throws missingProperty when the key never appears, so an empty object {} fails. toJson refuses a
 * null Records and always writes the key.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecordsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Records>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Records").append(')')
  }

  public override fun fromJson(reader: JsonReader): Records {
    // Null here means the key has not been seen yet. If the key repeats, the last value wins.
    var isEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEnabled", "isEnabled", reader)
        }
      }
    }
    reader.endObject()
    return Records(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Records?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.endObject()
  }
}
