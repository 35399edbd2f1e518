/*
 * Reads and writes DrmRegistration as a JSON object holding one required info object, which is
 * handed to the Moshi adapter for DrmRegistrationInfo. Unknown keys are skipped, and a missing or
 * null info fails the read.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DrmRegistrationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DrmRegistration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("info")

  /**
   * Fetched from moshi once per adapter instance and reused for every read and write of info.
   */
  private val drmRegistrationInfoAdapter: JsonAdapter<DrmRegistrationInfo> =
      moshi.adapter(DrmRegistrationInfo::class.java, emptySet(), "info")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DrmRegistration").append(')') }

  override fun fromJson(reader: JsonReader): DrmRegistration {
    var info: DrmRegistrationInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If info appears more than once, the later value replaces the earlier one.
            info = drmRegistrationInfoAdapter.fromJson(reader)
            if (info == null) {
                throw Util.unexpectedNull("info", "info", reader)
            }

        }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object is consumed, so {} or an object with only unknown keys
    // throws missingProperty here.
    return DrmRegistration(
        info = info ?: throw Util.missingProperty("info", "info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DrmRegistration?): Unit {
    if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    drmRegistrationInfoAdapter.toJson(writer, value.info)
    writer.endObject()
  }
}
