/*
 * Converts VodStream objects to and from JSON objects in which drm and url are required and
 * timedataUrl and vastUrl are optional. fromJson reads keys in any order into locals and checks
 * the required ones after endObject. toJson writes all four names, passing the optional values
 * through the nullable string adapter.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VodStreamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VodStream>() {

  private val options: JsonReader.Options = JsonReader.Options.of("drm", "url", "timedataUrl",
      "vastUrl")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "drm")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Typed as String? so the results for the two optional URLs are stored as they are, null
   * included, rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timedataUrl")

  override fun fromJson(reader: JsonReader): VodStream {
    var drm: Boolean? = null
    var url: String? = null
    var timedataUrl: String? = null
    var vastUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> drm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drm", "drm", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // An absent key and an explicit null both leave timedataUrl null, so the model cannot tell
        // them apart.
        2 -> timedataUrl = nullableStringAdapter.fromJson(reader)
        3 -> vastUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only url fails here because drm is missing, even though url
    // was read successfully.
    return VodStream(drm ?: throw Util.missingProperty("drm", "drm", reader), url ?:
        throw Util.missingProperty("url", "url", reader), timedataUrl, vastUrl)
  }

  override fun toJson(writer: JsonWriter, value: VodStream?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drm")
    booleanAdapter.toJson(writer, value.drm)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("timedataUrl")
    nullableStringAdapter.toJson(writer, value.timedataUrl)
    writer.name("vastUrl")
    nullableStringAdapter.toJson(writer, value.vastUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"VodStream"})"
}
