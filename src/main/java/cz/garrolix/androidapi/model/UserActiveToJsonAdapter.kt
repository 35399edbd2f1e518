/*
 * Converts UserActiveTo to and from a JSON object with the keys time, zone and dateTime, passing
 * each value to a String or Joda DateTime adapter obtained from Moshi. fromJson reads the keys in
 * any order and skips unknown ones. It records which constructor arguments appeared in a bitmask
 * and builds the object through Kotlin's default-argument constructor, which is looked up by
 * reflection once and then cached; dateTime is assigned after construction. toJson writes all
 * three keys in a fixed order.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UserActiveTo].
 *
 * @see UserActiveTo
 */
public class UserActiveToJsonAdapter(moshi: Moshi) : JsonAdapter<UserActiveTo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time", "zone", "dateTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "time")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "dateTime")

  /**
   * Holds the cached constructor; volatile so one thread's lookup is visible to others, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserActiveTo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserActiveTo)"

  override fun fromJson(reader: JsonReader): UserActiveTo {
    var time: String? = null
    var zone: String? = null
    var dateTime: DateTime? = null
    var dateTime_set = false
    // Bit i set means constructor parameter i takes its default value; -1 starts with every
    // parameter defaulted.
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
          time = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks time as supplied, e.g. -1 becomes -2; an explicit JSON null also
          // clears it, so null replaces the default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          zone = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          dateTime = nullableDateTimeAdapter.fromJson(reader)
          dateTime_set = true
        }
      }
    }
    reader.endObject()
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      localConstructorRef = UserActiveTo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructorRef
    }
    val result = localConstructorRef!!.newInstance(time, zone, mask, null)
    // Overwrite only when the key appeared, so an absent dateTime keeps whatever the constructed
    // object already holds.
    result.dateTime = if (dateTime_set) dateTime else result.dateTime
    return result
  }

  override fun toJson(writer: JsonWriter, value: UserActiveTo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    nullableStringAdapter.toJson(writer, value.time)
    writer.name("zone")
    nullableStringAdapter.toJson(writer, value.zone)
    writer.name("dateTime")
    nullableDateTimeAdapter.toJson(writer, value.dateTime)
    writer.endObject()
  }
}
