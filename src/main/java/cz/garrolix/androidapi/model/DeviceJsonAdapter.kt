/*
 * Converts Device to and from a JSON object with the keys "id" and "label". fromJson accepts the
 * keys in any order and skips unknown ones. "id" must be present and non-null, while "label" may
 * be missing or null. toJson always writes both names in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Device>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }

  override fun fromJson(reader: JsonReader): Device {
    var id: Long? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id fails here with missingProperty after the whole object has been read. An
    // explicit null id has already failed inside the loop with unexpectedNull.
    return Device(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label
    )
  }

  override fun toJson(writer: JsonWriter, value: Device?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
