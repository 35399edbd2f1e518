/*
 * Converts VodPrice objects to and from JSON objects with the keys price, vatPercent and currency,
 * and all three are required. Reading collects each field into a nullable local and builds the
 * model only after the closing brace. Writing emits the three keys in that fixed order through the
 * shared string and int adapters.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VodPriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VodPrice>() {

  /**
   * Index order here matches the branches in fromJson: price is 0, vatPercent 1 and currency 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "vatPercent", "currency")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "price")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "vatPercent")

  override fun fromJson(reader: JsonReader): VodPrice {
    var price: String? = null
    var vatPercent: Int? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, while a key that never appears
        // is caught later by missingProperty.
        0 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        1 -> vatPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vatPercent",
            "vatPercent", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, so extra fields don't break
          // parsing; a repeated known key simply overwrites the earlier value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VodPrice(price ?: throw Util.missingProperty("price", "price", reader),
        vatPercent ?: throw Util.missingProperty("vatPercent", "vatPercent", reader), currency ?:
        throw Util.missingProperty("currency", "currency", reader))
  }

  override fun toJson(writer: JsonWriter, value: VodPrice?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("vatPercent")
    intAdapter.toJson(writer, value.vatPercent)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"VodPrice"})"
}
