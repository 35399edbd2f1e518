/*
 * Reads and writes GenericService as a JSON object with an optional "enabled" member. The value
 * passes through a Boolean adapter that Moshi chooses by the AsBoolean qualifier read from this
 * adapter's own field. Whatever that qualified adapter accepts becomes the Boolean. A missing or
 * null "enabled" yields null, and unknown names are skipped.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import cz.garrolix.androidapi.parser.AsBoolean

class GenericServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenericService>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  /**
   * getFieldJsonQualifierAnnotations finds this annotation through the field name string below, so
   * renaming the property without changing that string loses the qualifier.
   */
  @field:AsBoolean
  private val nullableBooleanAtAsBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType,
      Types.getFieldJsonQualifierAnnotations(javaClass, "nullableBooleanAtAsBooleanAdapter"),
      "enabled")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GenericService").append(')') }

  override fun fromJson(reader: JsonReader): GenericService {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check: null from the qualified adapter is kept.
        0 -> enabled = nullableBooleanAtAsBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GenericService(
        enabled = enabled
    )
  }

  override fun toJson(writer: JsonWriter, value: GenericService?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    // A null enabled goes to the qualified adapter, which decides what to write.
    nullableBooleanAtAsBooleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }
}
