/*
 * Converts CreateRuleResponse to and from a JSON object with one "ruleId" field, using a Long
 * adapter taken from the supplied Moshi instance. fromJson walks the object's names, skips unknown
 * ones, and throws both on an explicit null ruleId and on a missing one. toJson refuses a null
 * response and writes the single field.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateRuleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateRuleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ruleId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "ruleId")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateRuleResponse"})"

  override fun fromJson(reader: JsonReader): CreateRuleResponse {
    var ruleId: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, so 0 means "ruleId" and -1 means any name
      // not listed.
      when (reader.selectName(options)) {
        0 -> ruleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleId", "ruleId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ruleId is still null here only when the field never appeared, so that case throws instead of
    // building a response.
    return CreateRuleResponse(
        ruleId = ruleId ?: throw Util.missingProperty("ruleId", "ruleId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateRuleResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleId")
    longAdapter.toJson(writer, value.ruleId)
    writer.endObject()
  }
}
