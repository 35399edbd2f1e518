/*
 * Reads and writes a PushNotificationsLongPoll as a JSON object with two string fields,
 * httpEndpoint and httpsEndpoint, both handled by one nullable string adapter from the given Moshi
 * instance. Fields absent from the input stay null, and unknown names are skipped with their
 * values. Output always writes httpEndpoint before httpsEndpoint.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushNotificationsLongPollJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushNotificationsLongPoll>() {
  /**
   * Index 0 maps to httpEndpoint and index 1 to httpsEndpoint in the when branches below, so
   * reordering these names means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("httpEndpoint", "httpsEndpoint")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "httpEndpoint")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PushNotificationsLongPoll").append(')') }

  override fun fromJson(reader: JsonReader): PushNotificationsLongPoll {
    var httpEndpoint: String? = null
    var httpsEndpoint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a name appears twice, the later value overwrites the earlier one.
        0 -> httpEndpoint = nullableStringAdapter.fromJson(reader)
        1 -> httpsEndpoint = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushNotificationsLongPoll(
        httpEndpoint = httpEndpoint,
        httpsEndpoint = httpsEndpoint
    )
  }

  override fun toJson(writer: JsonWriter, value: PushNotificationsLongPoll?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("httpEndpoint")
    nullableStringAdapter.toJson(writer, value.httpEndpoint)
    writer.name("httpsEndpoint")
    nullableStringAdapter.toJson(writer, value.httpsEndpoint)
    writer.endObject()
  }
}
