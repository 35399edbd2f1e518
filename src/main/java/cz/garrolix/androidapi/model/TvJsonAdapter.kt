/*
 * Converts Tv to and from a JSON object with one isEnabled property, delegating the boolean itself
 * to Moshi's Boolean adapter. Reading ignores unknown names and fails when isEnabled is null or
 * absent; writing refuses a null Tv.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TvJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tv>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEnabled")

  override fun toString(): String = buildString(24) {
      append("GeneratedJsonAdapter(").append("Tv").append(')') }

  override fun fromJson(reader: JsonReader): Tv {
    var isEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for isEnabled and -1 for any other name; if isEnabled appears twice,
      // the last value wins.
      when (reader.selectName(options)) {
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
    // Example: {"isEnabled":true,"x":1} gives Tv(true), while {} throws a missing-property error
    // naming isEnabled.
    return Tv(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Tv?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.endObject()
  }
}
