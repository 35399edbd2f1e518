/*
 * Converts a ShoppingOrder to and from a JSON object through Moshi with the same read-then-build
 * pattern as the item adapter: keys are matched by index, unknown ones are skipped, and the object
 * is constructed only after endObject. Id, canEdit and canCancel are required and rejected when
 * null or absent; recurrence and price may be missing or null.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.model.Price

class ShoppingOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShoppingOrder>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "canEdit", "canCancel",
      "recurrence", "price")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One Boolean adapter serves both canEdit and canCancel; its name argument mentions only
   * canEdit.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canEdit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recurrence")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "price")

  /**
   * 35 is 21 prefix characters plus 13 for ShoppingOrder plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ShoppingOrder").append(')') }

  override fun fromJson(reader: JsonReader): ShoppingOrder {
    var id: Long? = null
    var canEdit: Boolean? = null
    var canCancel: Boolean? = null
    var recurrence: String? = null
    var price: Price? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 4 follow the order of names in options; -1 means a key not in that list.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canEdit",
            "canEdit", reader)
        2 -> canCancel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canCancel",
            "canCancel", reader)
        3 -> recurrence = nullableStringAdapter.fromJson(reader)
        4 -> price = nullablePriceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShoppingOrder(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
        canCancel = canCancel ?: throw Util.missingProperty("canCancel", "canCancel", reader),
        recurrence = recurrence,
        price = price
    )
  }

  /**
   * Writes keys in a fixed order; recurrence and price are handed to their adapters even when
   * null.
   */
  override fun toJson(writer: JsonWriter, value: ShoppingOrder?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("canEdit")
    booleanAdapter.toJson(writer, value.canEdit)
    writer.name("canCancel")
    booleanAdapter.toJson(writer, value.canCancel)
    writer.name("recurrence")
    nullableStringAdapter.toJson(writer, value.recurrence)
    writer.name("price")
    nullablePriceAdapter.toJson(writer, value.price)
    writer.endObject()
  }
}
