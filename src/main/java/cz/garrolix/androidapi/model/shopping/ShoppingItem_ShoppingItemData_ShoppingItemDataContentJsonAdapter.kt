/*
 * Reads and writes ShoppingItemDataContent as a JSON object whose "package" key maps to the
 * channelPackage property and whose "svod" key maps to svod. Both properties are nullable, so
 * fromJson stores whatever the nested adapters return without a null check. A missing key leaves
 * its property null. toJson writes both names and passes each value, null or not, to its nested
 * adapter.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShoppingItem_ShoppingItemData_ShoppingItemDataContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShoppingItem.ShoppingItemData.ShoppingItemDataContent>() {
  /**
   * Index 0 is "package", which feeds channelPackage, not a property named package.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package", "svod")

  private val nullableShoppingItemChannelPackageAdapter: JsonAdapter<ShoppingItemChannelPackage?> =
      moshi.adapter(ShoppingItemChannelPackage::class.java, emptySet(), "channelPackage")

  private val nullableShoppingItemSVODAdapter: JsonAdapter<ShoppingItemSVOD?> =
      moshi.adapter(ShoppingItemSVOD::class.java, emptySet(), "svod")

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("ShoppingItem.ShoppingItemData.ShoppingItemDataContent")
      append(')')
      }

  override fun fromJson(reader: JsonReader): ShoppingItem.ShoppingItemData.ShoppingItemDataContent {
    var sicp: ShoppingItemChannelPackage? = null
    var svod: ShoppingItemSVOD? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and {} yields content with both properties
        // null.
        0 -> sicp = nullableShoppingItemChannelPackageAdapter.fromJson(reader)
        1 -> svod = nullableShoppingItemSVODAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShoppingItem.ShoppingItemData.ShoppingItemDataContent(
      channelPackage = sicp,
      svod = svod
    )
  }

  override fun toJson(writer: JsonWriter, value: ShoppingItem.ShoppingItemData.ShoppingItemDataContent?) {
    if (value == null) {
      // The content object itself must be non-null, even though its two properties may be null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("package")
    nullableShoppingItemChannelPackageAdapter.toJson(writer, value.channelPackage)
    writer.name("svod")
    nullableShoppingItemSVODAdapter.toJson(writer, value.svod)
    writer.endObject()
  }
}
