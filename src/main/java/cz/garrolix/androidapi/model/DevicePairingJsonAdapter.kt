/*
 * Converts DevicePairing to and from a JSON object in which both the "deviceId" and "password"
 * keys are required. One non-null string adapter serves both fields. fromJson takes the keys in
 * any order and skips unknown ones, and toJson writes deviceId and then password.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DevicePairingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DevicePairing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DevicePairing").append(')') }

  override fun fromJson(reader: JsonReader): DevicePairing {
    var deviceId: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull naming the key, rather than
        // reaching the null check after the loop.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after endObject, so a key that never appeared fails here with missingProperty. For
    // example, an object with only deviceId fails for password.
    return DevicePairing(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DevicePairing?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }
}
