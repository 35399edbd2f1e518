/*
 * Converts DeviceInfoRegistration to and from a JSON object with the keys "allowed" and "error".
 * fromJson reads the keys in any order, skips unknown ones and records in a bitmask which keys
 * were present. It then builds the object through a reflected constructor that applies Kotlin
 * defaults for the absent keys, and it looks up that constructor once and caches it. toJson writes
 * both keys.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInfoRegistrationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceInfoRegistration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allowed", "error")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "allowed")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  @Volatile
  private var constructorRef: Constructor<DeviceInfoRegistration>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeviceInfoRegistration").append(')') }

  override fun fromJson(reader: JsonReader): DeviceInfoRegistration {
    // Placeholder only: the constructor ignores it while bit 0 of mask0 stays set.
    var allowed: Int? = 0
    var error: String? = null
    // All bits set means every parameter takes its default, and reading a key clears its bit. For
    // example, if only "allowed" is present the mask becomes 0xfffffffe (-2), so error falls back
    // to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allowed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowed", "allowed",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef ?:
        DeviceInfoRegistration::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(allowed, error, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: DeviceInfoRegistration?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed")
    intAdapter.toJson(writer, value.allowed)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
