/*
 * Converts ShoppingItemChannelPackage to and from a JSON object with the keys name and channels.
 * Each value inside channels goes through whatever adapter Moshi resolves for ShoppingItemChannel.
 * Both keys are required, and unknown keys are skipped.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShoppingItemChannelPackageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShoppingItemChannelPackage>() {
  /**
   * Index 0 is name and index 1 is channels, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "channels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The parameterized type keeps the ShoppingItemChannel value type, so each map value is parsed
   * as a channel object rather than left untyped.
   */
  private val mapOfStringShoppingItemChannelAdapter: JsonAdapter<Map<String, ShoppingItemChannel>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ShoppingItemChannel::class.java), emptySet(), "channels")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ShoppingItemChannelPackage").append(')')
  }

  /**
   * A null for either key throws unexpectedNull immediately. A missing key throws missingProperty
   * after endObject. For example, {"name":"Basic"} is read fully and then fails on channels. An
   * empty "channels":{} is accepted and gives an empty map.
   */
  override fun fromJson(reader: JsonReader): ShoppingItemChannelPackage {
    var name: String? = null
    var channels: Map<String, ShoppingItemChannel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> channels = mapOfStringShoppingItemChannelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShoppingItemChannelPackage(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  /**
   * Writes name and then channels. A null value throws, so callers with nullable values must wrap
   * this adapter in nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ShoppingItemChannelPackage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("channels")
    mapOfStringShoppingItemChannelAdapter.toJson(writer, value.channels)
    writer.endObject()
  }
}
