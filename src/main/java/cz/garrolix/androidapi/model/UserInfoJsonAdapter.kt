/*
 * Converts UserInfo to and from a JSON object with ten keys, one for each constructor parameter,
 * passing each value to an adapter obtained from Moshi when this adapter is built. fromJson
 * matches keys by index, skips unknown ones and records in a bitmask which keys appeared. It then
 * calls UserInfo's Kotlin default-argument constructor, looked up by reflection once and cached,
 * so missing keys take the class defaults while present keys, even with JSON null, take the value
 * read. The active value goes through an adapter qualified by @AsBoolean. toJson writes every key
 * in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.parser.AsBoolean
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UserInfo].
 *
 * @see UserInfo
 */
public class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  /**
   * selectName returns a position in this list, so the order must match both the when branches in
   * fromJson and the mask bit numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("login", "active", "activeTo",
      "email", "id", "fullName", "device", "partner", "drm", "services")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "login")

  /**
   * The annotation sits on this field so that Types.getFieldJsonQualifierAnnotations can read it
   * back by field name and hand it to Moshi, which then picks the Boolean adapter registered for
   * that qualifier; renaming the field breaks the lookup.
   */
  @field:AsBoolean
  private val nullableBooleanAtAsBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType,
      Types.getFieldJsonQualifierAnnotations(javaClass, "nullableBooleanAtAsBooleanAdapter"),
      "active")

  private val nullableUserActiveToAdapter: JsonAdapter<UserActiveTo?> =
      moshi.adapter(UserActiveTo::class.java, emptySet(), "activeTo")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableDeviceAdapter: JsonAdapter<Device?> = moshi.adapter(Device::class.java,
      emptySet(), "device")

  private val nullablePartnerAdapter: JsonAdapter<Partner?> = moshi.adapter(Partner::class.java,
      emptySet(), "partner")

  private val nullableDrmAdapter: JsonAdapter<Drm?> = moshi.adapter(Drm::class.java, emptySet(),
      "drm")

  private val nullableServicesAdapter: JsonAdapter<Services?> = moshi.adapter(Services::class.java,
      emptySet(), "services")

  /**
   * Volatile cache for the reflective constructor; concurrent first calls may each look it up, but
   * every call stores an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"

  override fun fromJson(reader: JsonReader): UserInfo {
    var login: String? = null
    var active: Boolean? = null
    var activeTo: UserActiveTo? = null
    var email: String? = null
    var id: Long? = null
    var fullName: String? = null
    var device: Device? = null
    var partner: Partner? = null
    var drm: Drm? = null
    var services: Services? = null
    // Bit i set means parameter i uses its default, and each matched key clears its bit: reading
    // only login and id clears bits 0 and 4, giving 0xffffffee (-18).
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          login = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // Because this uses the qualified adapter, the JSON accepted for active depends on the
          // adapter registered for @AsBoolean rather than on plain Boolean parsing.
          active = nullableBooleanAtAsBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          activeTo = nullableUserActiveToAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          fullName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          device = nullableDeviceAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          partner = nullablePartnerAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          drm = nullableDrmAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          services = nullableServicesAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // The parameter list mirrors the ten properties in declaration order, then the int mask and
      // the marker type; Long and Boolean use object types because the properties are nullable.
      localConstructorRef = UserInfo::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, UserActiveTo::class.java, String::class.java,
          Long::class.javaObjectType, String::class.java, Device::class.java, Partner::class.java,
          Drm::class.java, Services::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructorRef
    }
    val result = localConstructorRef!!.newInstance(login, active, activeTo, email, id, fullName,
        device, partner, drm, services, mask, null)

    return result!!
  }

  override fun toJson(writer: JsonWriter, value: UserInfo?) {
    // A null value cannot be written here; callers that need null output wrap this adapter with
    // nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login")
    nullableStringAdapter.toJson(writer, value.login)
    writer.name("active")
    nullableBooleanAtAsBooleanAdapter.toJson(writer, value.active)
    writer.name("activeTo")
    nullableUserActiveToAdapter.toJson(writer, value.activeTo)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.name("device")
    nullableDeviceAdapter.toJson(writer, value.device)
    writer.name("partner")
    nullablePartnerAdapter.toJson(writer, value.partner)
    writer.name("drm")
    nullableDrmAdapter.toJson(writer, value.drm)
    writer.name("services")
    nullableServicesAdapter.toJson(writer, value.services)
    writer.endObject()
  }
}
