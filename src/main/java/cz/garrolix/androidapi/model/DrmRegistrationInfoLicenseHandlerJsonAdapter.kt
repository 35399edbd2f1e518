/*
 * Converts DrmRegistrationInfoLicenseHandler to and from a JSON object with two string fields,
 * requestEncoding and responseEncoding. fromJson matches names against the prebuilt options table,
 * collects both values, and builds the object only after the closing brace. toJson writes both
 * fields back in a fixed order through one shared string adapter.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DrmRegistrationInfoLicenseHandlerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DrmRegistrationInfoLicenseHandler>() {
  /**
   * Option indexes follow this order, so selectName returns 0 for requestEncoding and 1 for
   * responseEncoding, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestEncoding",
      "responseEncoding")

  /**
   * Both fields are plain strings, so they share this one adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestEncoding")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DrmRegistrationInfoLicenseHandler").append(')') }

  override fun fromJson(reader: JsonReader): DrmRegistrationInfoLicenseHandler {
    var requestEncoding: String? = null
    var responseEncoding: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            requestEncoding = stringAdapter.fromJson(reader)
            // An explicit JSON null fails here at once, but an absent key is caught only after
            // endObject; a repeated key keeps its last value.
            if (requestEncoding == null) {
                throw Util.unexpectedNull("requestEncoding", "requestEncoding", reader)
            }

        }

        1 -> {
            responseEncoding = stringAdapter.fromJson(reader)
            if (responseEncoding == null) {
                throw Util.unexpectedNull("responseEncoding", "responseEncoding", reader)
            }

        }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {"requestEncoding":"x"}, responseEncoding is still null here, so
    // missingProperty is thrown.
    return DrmRegistrationInfoLicenseHandler(
        requestEncoding = requestEncoding ?: throw
            Util.missingProperty("requestEncoding", "requestEncoding", reader),
        responseEncoding = responseEncoding ?: throw
            Util.missingProperty("responseEncoding", "responseEncoding", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DrmRegistrationInfoLicenseHandler?): Unit {
    // A null value is refused instead of being written as JSON null.
    if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestEncoding")
    stringAdapter.toJson(writer, value.requestEncoding)
    writer.name("responseEncoding")
    stringAdapter.toJson(writer, value.responseEncoding)
    writer.endObject()
  }
}
