/*
 * Reads and writes a PushNotifications as a JSON object whose only known field, "longpoll", is
 * handed to a PushNotificationsLongPoll adapter looked up from the Moshi instance. Unknown names
 * are skipped together with their values, and a missing longpoll leaves the property null. Writing
 * rejects a null top-level value, but a null longpoll is passed on to the nested adapter.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushNotificationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushNotifications>() {
  private val options: JsonReader.Options = JsonReader.Options.of("longpoll")

  private val nullablePushNotificationsLongPollAdapter:
      JsonAdapter<PushNotificationsLongPoll?> = moshi.adapter(PushNotificationsLongPoll::class.java,
      emptySet(), "longpoll")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PushNotifications").append(')') }

  override fun fromJson(reader: JsonReader): PushNotifications {
    var longpoll: PushNotificationsLongPoll? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole longpoll value, so the loop resumes at the next
        // name. If the name repeats, the later value wins.
        0 -> longpoll = nullablePushNotificationsLongPollAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushNotifications(
        longpoll = longpoll
    )
  }

  override fun toJson(writer: JsonWriter, value: PushNotifications?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("longpoll")
    nullablePushNotificationsLongPollAdapter.toJson(writer, value.longpoll)
    writer.endObject()
  }
}
