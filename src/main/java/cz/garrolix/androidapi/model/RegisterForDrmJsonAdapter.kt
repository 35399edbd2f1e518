/*
 * Converts between JSON objects and RegisterForDrm by reading five optional string fields by name
 * and writing all five back in a fixed order. fromJson gathers the values into locals and records
 * which keys were present in a bit mask. It passes both to RegisterForDrm's synthetic
 * default-argument constructor, which it finds by reflection on the first call and caches in
 * constructorRef. All five fields share one nullable string adapter.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterForDrmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterForDrm>() {
  /**
   * The index of a name in this list is what selectName returns, and it also fixes which mask bit
   * that field clears, so this order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("drmSystem", "drmSecret",
      "clientKey", "clientKeyHash", "registerUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "drmSystem")

  /**
   * Volatile, so a constructor found on one thread is seen by the others; two threads racing on
   * first use may each look it up, but both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterForDrm>? = null

  /**
   * The capacity of 36 is the exact length: 21 characters for the prefix, 14 for the name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RegisterForDrm").append(')') }

  override fun fromJson(reader: JsonReader): RegisterForDrm {
    var drmSystem: String? = null
    var drmSecret: String? = null
    var clientKey: String? = null
    var clientKeyHash: String? = null
    var registerUrl: String? = null
    // All bits set means every parameter takes its default, and each key read clears its own bit;
    // reading only drmSystem leaves 0xfffffffe, so only bit 0 counts as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          drmSystem = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          drmSecret = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clientKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          clientKeyHash = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          registerUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: RegisterForDrm::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that the default-argument constructor requires.
    return localConstructor.newInstance(
        drmSystem,
        drmSecret,
        clientKey,
        clientKeyHash,
        registerUrl,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RegisterForDrm?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drmSystem")
    nullableStringAdapter.toJson(writer, value.drmSystem)
    writer.name("drmSecret")
    nullableStringAdapter.toJson(writer, value.drmSecret)
    writer.name("clientKey")
    nullableStringAdapter.toJson(writer, value.clientKey)
    writer.name("clientKeyHash")
    nullableStringAdapter.toJson(writer, value.clientKeyHash)
    writer.name("registerUrl")
    nullableStringAdapter.toJson(writer, value.registerUrl)
    writer.endObject()
  }
}
