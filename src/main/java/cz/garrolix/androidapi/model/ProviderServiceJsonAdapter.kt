/*
 * Converts a ProviderService to and from a JSON object with one known string field, "url", read
 * and written through a string adapter taken from the given Moshi instance. On reading, unknown
 * names are skipped with their values, and a missing url leaves the property null. On writing, the
 * url name is always written, followed by whatever the string adapter writes for its value.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProviderServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderService>() {
  /**
   * selectName returns 0 when the current name is url and -1 for any other name, and the when
   * branches below switch on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProviderService").append(')') }

  override fun fromJson(reader: JsonReader): ProviderService {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProviderService(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderService?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
