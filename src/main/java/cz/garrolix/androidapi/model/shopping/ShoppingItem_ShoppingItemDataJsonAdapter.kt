/*
 * Converts JSON objects with the keys "name", "description" and "content" to and from
 * ShoppingItem.ShoppingItemData using Moshi. The constructor looks up one String adapter, which
 * both text fields share, and a nested adapter for the content object. fromJson walks the keys and
 * collects values into locals. It builds the data class only after the whole object has been read.
 * toJson writes the three keys in a fixed order.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShoppingItem_ShoppingItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingItem.ShoppingItemData>() {
  /**
   * selectName returns an index into this list, so the when branches 0, 1 and 2 must keep this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val shoppingItemDataContentAdapter: JsonAdapter<ShoppingItem.ShoppingItemData.ShoppingItemDataContent?> =
      moshi.adapter(ShoppingItem.ShoppingItemData.ShoppingItemDataContent::class.java, emptySet(),
      "content")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ShoppingItem.ShoppingItemData").append(')') }

  override fun fromJson(reader: JsonReader): ShoppingItem.ShoppingItemData {
    var name: String? = null
    var description: String? = null
    var content: ShoppingItem.ShoppingItemData.ShoppingItemDataContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while an absent key is only reported after
          // endObject, by missingProperty.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        2 -> {
          content = shoppingItemDataContentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("content", "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required, so {"name":"x","content":{}} throws for the missing
    // description.
    return ShoppingItem.ShoppingItemData(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description ?: throw Util.missingProperty("description", "description",
          reader),
      content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShoppingItem.ShoppingItemData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("content")
    shoppingItemDataContentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
