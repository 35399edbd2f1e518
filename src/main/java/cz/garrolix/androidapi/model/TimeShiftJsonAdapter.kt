/*
 * Converts TimeShift objects to and from JSON objects through Moshi, handing each property to a
 * per-type adapter taken from the Moshi instance passed in. Reading matches property names against
 * a fixed options list, keeps the values in locals, and records in a bit mask which optional
 * properties appeared. It then builds the object through a cached reflective constructor that uses
 * the mask to pick declared defaults. Writing emits all nine properties in a fixed order, and both
 * directions reject a null TimeShift.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class TimeShiftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeShift>() {
  /**
   * Order matters: selectName returns the index of the name in this list, and that index is the
   * case number used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTime",
      "endTime", "duration", "url", "vastUrl", "timedataUrl", "eventEpg",
      "streamType", "isDrm")

  /**
   * Shared by startTime and endTime, just as nullableStringAdapter below is shared by vastUrl and
   * timedataUrl.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "startTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vastUrl")

  private val nullableProgramAdapter: JsonAdapter<Program?> = moshi.adapter(Program::class.java,
      emptySet(), "eventEpg")

  private val nullableStreamTypeAdapter: JsonAdapter<StreamType?> =
      moshi.adapter(StreamType::class.java, emptySet(), "streamType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDrm")

  @Volatile
  private var constructorRef: Constructor<TimeShift>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TimeShift").append(')') }

  override fun fromJson(reader: JsonReader): TimeShift {
    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var duration: Int? = null
    var url: String? = null
    var vastUrl: String? = null
    var timedataUrl: String? = null
    var eventEpg: Program? = null
    var streamType: StreamType? = null
    // This false only fills the argument slot; while bit 8 of mask0 stays set, the constructor
    // uses the declared default instead.
    var isDrm: Boolean? = false
    // Each set bit tells the constructor to use that parameter's default, and only bits 4 to 8 are
    // ever cleared, one per optional property that appears. Example: input holding the required
    // fields plus vastUrl and isDrm ends with bits 4 and 8 cleared, so timedataUrl, eventEpg and
    // streamType take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required property fails at once; an absent one fails only after the
        // whole object is read.
        0 -> startTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        1 -> endTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        4 -> {
          // A JSON null here is kept and still clears the bit, so an explicit null replaces the
          // default.
          vastUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          timedataUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          eventEpg = nullableProgramAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          streamType = nullableStreamTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isDrm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDrm", "isDrm",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types list the nine properties in declaration order, then the Int mask and the
    // marker type, matching the default-argument constructor of TimeShift.
    val localConstructor: Constructor<TimeShift> = this.constructorRef
        ?: TimeShift::class.java.getDeclaredConstructor(DateTime::class.java, DateTime::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, Program::class.java, StreamType::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // A required local still null here means its name never appeared, which throws with the
    // reader's path; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        duration ?: throw Util.missingProperty("duration", "duration", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        vastUrl,
        timedataUrl,
        eventEpg,
        streamType,
        isDrm,
        mask0,
        null
    )
  }

  /**
   * Optional properties are passed to their nullable adapters even when null, so the property
   * order matches fromJson's options list.
   */
  override fun toJson(writer: JsonWriter, value: TimeShift?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTime")
    dateTimeAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    dateTimeAdapter.toJson(writer, value.endTime)
    writer.name("duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("vastUrl")
    nullableStringAdapter.toJson(writer, value.vastUrl)
    writer.name("timedataUrl")
    nullableStringAdapter.toJson(writer, value.timedataUrl)
    writer.name("eventEpg")
    nullableProgramAdapter.toJson(writer, value.eventEpg)
    writer.name("streamType")
    nullableStreamTypeAdapter.toJson(writer, value.streamType)
    writer.name("isDrm")
    booleanAdapter.toJson(writer, value.isDrm)
    writer.endObject()
  }
}
