/*
 * Converts a DeviceInfo to and from a JSON object with the keys registration, info and country,
 * and hands each value to the adapter for that field's type. Reading collects the fields, records
 * in a bitmask which keys appeared, and then builds the object through DeviceInfo's defaults
 * constructor, which is looked up by reflection and cached in constructorRef. Writing emits all
 * three keys in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {
  /**
   * The position of each key in this list is the index selectName returns below: registration 0,
   * info 1, country 2, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("registration",
      "info", "country")

  private val nullableDeviceInfoRegistrationAdapter: JsonAdapter<DeviceInfoRegistration?> =
      moshi.adapter(DeviceInfoRegistration::class.java, emptySet(), "registration")

  private val nullableDeviceInfoMoreInfoAdapter: JsonAdapter<DeviceInfoMoreInfo?> =
      moshi.adapter(DeviceInfoMoreInfo::class.java, emptySet(), "info")

  private val nullableDeviceInfoCountryAdapter: JsonAdapter<DeviceInfoCountry?> =
      moshi.adapter(DeviceInfoCountry::class.java, emptySet(), "country")

  @Volatile
  private var constructorRef: Constructor<DeviceInfo>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DeviceInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): DeviceInfo {
    var registration: DeviceInfoRegistration? = null
    var info: DeviceInfoMoreInfo? = null
    var country: DeviceInfoCountry? = null
    // All bits start set, and reading key n clears bit n, so the constructor applies a default
    // only for keys absent from the JSON; with only info present, mask0 ends as 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, and an explicit JSON null still clears its bit,
    // so null replaces the default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          registration = nullableDeviceInfoRegistrationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          info = nullableDeviceInfoMoreInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          country = nullableDeviceInfoCountryAdapter.fromJson(reader)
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
    // After the first call the cached constructor is reused, and @Volatile makes it visible to
    // other threads; the trailing Int and marker parameters pick the constructor that fills
    // defaults for set mask bits.
    val localConstructor = constructorRef ?:
        DeviceInfo::class.java.getDeclaredConstructor(DeviceInfoRegistration::class.java,
        DeviceInfoMoreInfo::class.java, DeviceInfoCountry::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
      registration,
      info,
      country,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registration")
    nullableDeviceInfoRegistrationAdapter.toJson(writer, value.registration)
    writer.name("info")
    nullableDeviceInfoMoreInfoAdapter.toJson(writer, value.info)
    writer.name("country")
    nullableDeviceInfoCountryAdapter.toJson(writer, value.country)
    writer.endObject()
  }
}
