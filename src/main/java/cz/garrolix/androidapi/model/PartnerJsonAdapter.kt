/*
 * Reads and writes a Partner as a JSON object with two nullable string fields, "logo" and
 * "appLogo", through one Moshi String adapter shared by both. fromJson keeps each known value it
 * meets, skips any other name with its value, and builds the Partner when the object ends, so a
 * missing field stays null. toJson writes both names each time and rejects a null Partner.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartnerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Partner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logo", "appLogo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logo")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Partner").append(')') }

  override fun fromJson(reader: JsonReader): Partner {
    var logo: String? = null
    var appLogo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives a name's position in options: 0 for "logo", 1 for "appLogo", and -1 for
      // any other name.
      when (reader.selectName(options)) {
        0 -> logo = nullableStringAdapter.fromJson(reader)
        1 -> appLogo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Partner(
        logo = logo,
        appLogo = appLogo
    )
  }

  override fun toJson(writer: JsonWriter, value: Partner?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value.logo)
    writer.name("appLogo")
    nullableStringAdapter.toJson(writer, value.appLogo)
    writer.endObject()
  }
}
