/*
 * Converts a ShoppingOrderItem to and from a JSON object through Moshi, handing each field to a
 * type adapter fetched once from the Moshi instance at construction. fromJson walks the object key
 * by key, matches names against a prebuilt options table and skips unknown keys. It builds the
 * item only after the whole object is consumed, so missing required fields are reported after
 * reading. toJson writes all six keys in a fixed order, optional ones included.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.model.Price

class ShoppingOrderItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShoppingOrderItem>() {

  /**
   * Each name's position here is the case number that fromJson's when matches on, so reordering
   * this list means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "quantity",
      "sumPrice", "type", "service")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "quantity")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "sumPrice")

  private val typeAdapter: JsonAdapter<ShoppingOrderItem.Type> =
      moshi.adapter(ShoppingOrderItem.Type::class.java, emptySet(), "type")

  /**
   * javaObjectType selects the boxed Long so this adapter can carry null for service, unlike
   * longAdapter, which id uses as a required value.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "service")

  /**
   * Capacity 39 is the exact result length: 21 characters of prefix, 17 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ShoppingOrderItem").append(')') }

  override fun fromJson(reader: JsonReader): ShoppingOrderItem {
    // Each local starts as null to mean not seen yet; a later duplicate key overwrites the earlier
    // value.
    var id: Long? = null
    var name: String? = null
    var quantity: Double? = null
    var sumPrice: Price? = null
    var type: ShoppingOrderItem.Type? = null
    var service: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here via unexpectedNull, whereas an
        // absent key fails only after the loop via missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> quantity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        // Nullable fields keep whatever the adapter returns, including null, without any check.
        3 -> sumPrice = nullablePriceAdapter.fromJson(reader)
        4 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> service = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Both the unknown name and its value must be consumed, or the next hasNext and
          // selectName would read out of step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShoppingOrderItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        sumPrice = sumPrice,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        service = service
    )
  }

  override fun toJson(writer: JsonWriter, value: ShoppingOrderItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value.quantity)
    writer.name("sumPrice")
    nullablePriceAdapter.toJson(writer, value.sumPrice)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("service")
    nullableLongAdapter.toJson(writer, value.service)
    writer.endObject()
  }
}
