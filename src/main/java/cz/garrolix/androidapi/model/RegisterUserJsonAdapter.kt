/*
 * Converts between JSON objects and RegisterUser, using one delegate adapter per property type;
 * DateTime and DevicePairing are handled by whatever adapters the given Moshi provides. fromJson
 * records present keys in a bit mask and builds the object through the reflected default-argument
 * constructor, cached after its first use, so absent keys keep the class defaults. toJson writes
 * all four keys in declaration order and throws on a null value.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class RegisterUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterUser>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("isActivationEmailSent", "userActive", "activeTime", "devicePairing")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActivationEmailSent")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "userActive")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "activeTime")

  private val nullableDevicePairingAdapter: JsonAdapter<DevicePairing?> =
      moshi.adapter(DevicePairing::class.java, emptySet(), "devicePairing")

  @Volatile
  private var constructorRef: Constructor<RegisterUser>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RegisterUser").append(')') }

  override fun fromJson(reader: JsonReader): RegisterUser {
    // These initial values are only placeholders; when a key is absent its mask bit stays set and
    // the constructor substitutes the class default instead.
    var isActivationEmailSent = false
    var userActive = 0
    var activeTime: DateTime? = null
    var devicePairing: DevicePairing? = null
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
          // An explicit JSON null for this non-null Boolean throws the error built by
          // Util.unexpectedNull, naming the property and the key; a missing key is accepted.
          isActivationEmailSent = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isActivationEmailSent", "isActivationEmailSent", reader)
          // Index 0 clears bit 0, and the four keys clear bits 0 to 3, so after all of them are
          // read mask0 is 0xfffffff0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userActive",
              "userActive", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          activeTime = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          devicePairing = nullableDevicePairingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: RegisterUser::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DateTime::class.java,
        DevicePairing::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
        also { this.constructorRef = it }
    return localConstructor.newInstance(
        isActivationEmailSent,
        userActive,
        activeTime,
        devicePairing,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RegisterUser?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null nested values go through the nullable adapters; whether their keys appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("isActivationEmailSent")
    booleanAdapter.toJson(writer, value.isActivationEmailSent)
    writer.name("userActive")
    intAdapter.toJson(writer, value.userActive)
    writer.name("activeTime")
    nullableDateTimeAdapter.toJson(writer, value.activeTime)
    writer.name("devicePairing")
    nullableDevicePairingAdapter.toJson(writer, value.devicePairing)
    writer.endObject()
  }
}
