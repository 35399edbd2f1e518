/*
 * Converts between JSON objects and DrmRegistrationInfo for Moshi. fromJson collects the eight
 * keys into local nullable variables and skips unknown keys. It then builds the value, and it
 * fails if either required field is explicitly null or absent. No defaults are involved, so an
 * absent optional key simply becomes null. toJson writes all eight keys in declaration order
 * through the adapters that Moshi supplies at construction.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrmRegistrationInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrmRegistrationInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("licenseUrl",
      "certificateUrl", "heartbeatUrl", "heartbeatInterval", "stopUrl", "type", "handler",
      "licenseHandler")

  /**
   * Used only for licenseUrl, whose property is non-null; a null JSON value is caught by the check
   * in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "licenseUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "certificateUrl")

  /**
   * Int is requested as its boxed type so that a missing or null heartbeatInterval can be held as
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "heartbeatInterval")

  private val licenseHandlerAdapter: JsonAdapter<DrmRegistrationInfoLicenseHandler> =
      moshi.adapter(DrmRegistrationInfoLicenseHandler::class.java, emptySet(), "licenseHandler")

  /**
   * Capacity 41 matches GeneratedJsonAdapter(DrmRegistrationInfo), which is 21 plus 19 plus 1
   * characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DrmRegistrationInfo").append(')') }

  /**
   * If a key appears more than once, the last value read wins, because each case simply overwrites
   * its variable.
   */
  override fun fromJson(reader: JsonReader): DrmRegistrationInfo {
    var licenseUrl: String? = null
    var certificateUrl: String? = null
    var heartbeatUrl: String? = null
    var heartbeatInterval: Int? = null
    var stopUrl: String? = null
    var type: String? = null
    var handler: String? = null
    var licenseHandler: DrmRegistrationInfoLicenseHandler? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          licenseUrl = stringAdapter.fromJson(reader)
          // An explicit "licenseUrl": null fails here with unexpectedNull, while a missing key
          // fails later with missingProperty, so the two errors tell the cases apart.
          if (licenseUrl == null) {
            throw Util.unexpectedNull("licenseUrl", "licenseUrl", reader)
          }
        }
        1 -> certificateUrl = nullableStringAdapter.fromJson(reader)
        2 -> heartbeatUrl = nullableStringAdapter.fromJson(reader)
        // A null or absent heartbeatInterval leaves the variable null; there is no default value.
        3 -> heartbeatInterval = nullableIntAdapter.fromJson(reader)
        4 -> stopUrl = nullableStringAdapter.fromJson(reader)
        5 -> type = nullableStringAdapter.fromJson(reader)
        6 -> handler = nullableStringAdapter.fromJson(reader)
        7 -> {
          licenseHandler = licenseHandlerAdapter.fromJson(reader)
          // This works like the licenseUrl check, and it also covers a nested adapter that returns
          // null.
          if (licenseHandler == null) {
            throw Util.unexpectedNull("licenseHandler", "licenseHandler", reader)
          }
        }
      }
    }
    reader.endObject()
    // The missing-property checks run only after endObject, so the whole object is consumed before
    // an absent required key is reported.
    return DrmRegistrationInfo(
        licenseUrl = licenseUrl ?: throw Util.missingProperty("licenseUrl", "licenseUrl", reader),
        certificateUrl = certificateUrl,
        heartbeatUrl = heartbeatUrl,
        heartbeatInterval = heartbeatInterval,
        stopUrl = stopUrl,
        type = type,
        handler = handler,
        licenseHandler = licenseHandler ?:
            throw Util.missingProperty("licenseHandler", "licenseHandler", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DrmRegistrationInfo?) {
    // A null value is rejected here; wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Required fields are written with the non-null adapters, so a value built in Kotlin always
    // carries them.
    writer.name("licenseUrl")
    stringAdapter.toJson(writer, value.licenseUrl)
    writer.name("certificateUrl")
    nullableStringAdapter.toJson(writer, value.certificateUrl)
    writer.name("heartbeatUrl")
    nullableStringAdapter.toJson(writer, value.heartbeatUrl)
    writer.name("heartbeatInterval")
    nullableIntAdapter.toJson(writer, value.heartbeatInterval)
    writer.name("stopUrl")
    nullableStringAdapter.toJson(writer, value.stopUrl)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("handler")
    nullableStringAdapter.toJson(writer, value.handler)
    writer.name("licenseHandler")
    licenseHandlerAdapter.toJson(writer, value.licenseHandler)
    writer.endObject()
  }
}
