/*
 * Converts between JSON objects and Drm values for Moshi. Reading matches the five string keys and
 * records which keys were present in a bit mask. It then passes the values and the mask to a Drm
 * constructor that takes an extra Int and a marker. That constructor is looked up once by
 * reflection and cached. Writing emits the same five keys in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrmJsonAdapter(moshi: Moshi) : JsonAdapter<Drm>() {
  /**
   * The index of each name here is the value selectName returns in fromJson, so reordering names
   * also means changing the matching case and mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "system",
      "clientKeyHash", "clientKey", "registerUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<Drm>? = null

  /**
   * Capacity 25 is the exact length of GeneratedJsonAdapter(Drm), which is 21 plus 3 plus 1
   * characters.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Drm").append(')') }

  override fun fromJson(reader: JsonReader): Drm {
    var type: String? = null
    var system: String? = null
    var clientKeyHash: String? = null
    var clientKey: String? = null
    var registerUrl: String? = null
    // A set bit means the property was absent and its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks type as present even when its JSON value is null, so an explicit
          // null still counts as supplied rather than defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          system = nullableStringAdapter.fromJson(reader)
          // Bits 1 to 4 follow key order. With only system and clientKey present, bits 0, 2 and 4
          // and every bit above 4 stay set.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clientKeyHash = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          clientKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          registerUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the five properties, the Int mask, and the marker type from Util.
    val localConstructor: Constructor<Drm> = this.constructorRef ?:
        Drm::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        type,
        system,
        clientKeyHash,
        clientKey,
        registerUrl,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Drm?) {
    // A null value is rejected here; callers that need null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in a fixed order. Whether the key of a null value appears depends on the
    // writer's serializeNulls setting.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("system")
    nullableStringAdapter.toJson(writer, value.system)
    writer.name("clientKeyHash")
    nullableStringAdapter.toJson(writer, value.clientKeyHash)
    writer.name("clientKey")
    nullableStringAdapter.toJson(writer, value.clientKey)
    writer.name("registerUrl")
    nullableStringAdapter.toJson(writer, value.registerUrl)
    writer.endObject()
  }
}
