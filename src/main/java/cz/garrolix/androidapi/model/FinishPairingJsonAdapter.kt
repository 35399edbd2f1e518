/*
 * Reads and writes FinishPairing as a JSON object with deviceId, password and userLogin. fromJson
 * collects the three values, rejects null for the first two, and records in mask0 which defaulted
 * parameters were supplied. It then calls Kotlin's defaults constructor through reflection, so an
 * absent userLogin takes its declared default. That constructor is looked up once and cached in
 * constructorRef. toJson always writes all three names, with userLogin possibly null.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FinishPairingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FinishPairing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "password",
      "userLogin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userLogin")

  /**
   * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
   * lookup of the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FinishPairing>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FinishPairing").append(')') }

  override fun fromJson(reader: JsonReader): FinishPairing {
    var deviceId: String? = null
    var password: String? = null
    var userLogin: String? = null
    // A set bit means that parameter should take its default; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceId", "deviceId", reader)
        1 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
        2 -> {
          userLogin = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 marks userLogin, the third parameter, as supplied, so even an explicit
          // JSON null is passed through: mask0 goes from -1 to -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<FinishPairing>? = this.constructorRef
    return if (localConstructor == null) {
      // The parameter types are the three strings, then the Int mask, then the marker type that
      // the defaults constructor takes last.
      val constructor = FinishPairing::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructor
    }.newInstance(
        deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        password ?: throw Util.missingProperty("password", "password", reader),
        userLogin,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FinishPairing?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("userLogin")
    nullableStringAdapter.toJson(writer, value.userLogin)
    writer.endObject()
  }
}
