/*
 * Converts WebLoginTokenResponse to and from a JSON object with "token" and "url" string fields. A
 * single String adapter serves both fields. fromJson accepts the fields in any order, skips
 * unknown names, and throws on a null or missing value. toJson writes token then url.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebLoginTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebLoginTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = "GeneratedJsonAdapter(${"WebLoginTokenResponse"})"

  override fun fromJson(reader: JsonReader): WebLoginTokenResponse {
    var token: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order given in options: 0 is "token" and 1 is "url".
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing field throws, and token is checked first, so when both are absent the error
    // names token.
    return WebLoginTokenResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WebLoginTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
