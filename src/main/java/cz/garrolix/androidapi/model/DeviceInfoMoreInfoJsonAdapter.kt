/*
 * Converts a DeviceInfoMoreInfo to and from a JSON object with five keys. List values go to list
 * adapters for AllowedService and SupportedPlatform, and all three text fields share one String
 * adapter. fromJson gathers the values, records in a bitmask which keys were present, and then
 * calls DeviceInfoMoreInfo's defaults constructor through reflection, cached after the first
 * lookup. toJson writes every key in the same order as the options table.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInfoMoreInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoMoreInfo>() {
  /**
   * The position in this list is the index selectName returns, from allowedService 0 through
   * webUrl 4; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowedService",
      "description", "moreInfo", "supportedPlatforms", "webUrl")

  private val nullableListOfAllowedServiceAdapter: JsonAdapter<List<AllowedService>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AllowedService::class.java),
      emptySet(), "allowedService")

  /**
   * This single adapter instance serves description, moreInfo and webUrl alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableListOfSupportedPlatformAdapter: JsonAdapter<List<SupportedPlatform>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportedPlatform::class.java),
      emptySet(), "supportedPlatforms")

  @Volatile
  private var constructorRef: Constructor<DeviceInfoMoreInfo>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DeviceInfoMoreInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): DeviceInfoMoreInfo {
    var allowedService: List<AllowedService>? = null
    var description: String? = null
    var moreInfo: String? = null
    var supportedPlatforms: List<SupportedPlatform>? = null
    var webUrl: String? = null
    // Bit n is cleared when key n is read. For {"description":"x","webUrl":null}, bits 1 and 4 are
    // cleared, giving 0xffffffed, so the other three fields take their defaults while webUrl
    // receives the explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allowedService = nullableListOfAllowedServiceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          moreInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          supportedPlatforms = nullableListOfSupportedPlatformAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          webUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef ?:
        DeviceInfoMoreInfo::class.java.getDeclaredConstructor(
        List::class.java,
        String::class.java,
        String::class.java,
        List::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing null fills the marker parameter, which only sets this constructor's signature
    // apart from the primary one.
    return localConstructor.newInstance(
      allowedService,
      description,
      moreInfo,
      supportedPlatforms,
      webUrl,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceInfoMoreInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowedService")
    nullableListOfAllowedServiceAdapter.toJson(writer, value.allowedService)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("moreInfo")
    nullableStringAdapter.toJson(writer, value.moreInfo)
    writer.name("supportedPlatforms")
    nullableListOfSupportedPlatformAdapter.toJson(writer, value.supportedPlatforms)
    writer.name("webUrl")
    nullableStringAdapter.toJson(writer, value.webUrl)
    writer.endObject()
  }
}
