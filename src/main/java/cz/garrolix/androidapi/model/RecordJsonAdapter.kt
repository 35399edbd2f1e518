/*
 * Converts a Record to and from a JSON object with seventeen keys, using Moshi adapters that the
 * constructor fetches once from the given Moshi instance. fromJson gathers values into locals and
 * clears one mask bit for each key it reads. It then passes the values and the mask to a Record
 * constructor found by reflection, so keys absent from the input are left to that constructor.
 * toJson writes every field back under the same key names in a fixed order. The key "channel" maps
 * to the property channelId, and "event" maps to eventProgram.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.parser.AsBoolean
import org.joda.time.DateTime
import java.lang.reflect.Constructor

public class RecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Record>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson rely on that order; inserting a name here shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "startTime", "expires",
      "title", "timedataUrl", "duration", "eventDuration", "created", "channel", "channelName",
      "ruleId", "enabled", "canProlong", "event", "drm", "seriesTitle", "channelLocked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "recordId")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
      emptySet(), "startTime")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "duration")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "created")

  @field:AsBoolean
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      Types.getFieldJsonQualifierAnnotations(RecordJsonAdapter::class.java,
      "booleanAtAsBooleanAdapter"), "isEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isCanProlong")

  private val nullableProgramAdapter: JsonAdapter<Program?> =
      moshi.adapter<Program?>(Program::class.java, emptySet(), "eventProgram")

  private val nullableLockedAdapter: JsonAdapter<Channel.Locked?> =
      moshi.adapter<Channel.Locked?>(Channel.Locked::class.java, emptySet(), "channelLocked")

  /**
   * The constructor is looked up on the first fromJson call and then cached. Volatile makes the
   * stored reference visible across threads, and concurrent first calls may each do the lookup and
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Record>? = null

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Record").append(')')
  }

  /**
   * Keys may come in any order, and a repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Record {
    var recordId: String? = null
    var startTime: DateTime? = null
    var expires: DateTime? = null
    var title: String? = null
    var timedataUrl: String? = null
    var duration: Int = 0
    var eventDuration: Int = 0
    var created: DateTime? = null
    var channelId: String? = null
    var channelName: String? = null
    var ruleId: String? = null
    var isEnabled: Boolean = false
    var isCanProlong: Boolean = false
    var eventProgram: Program? = null
    var hasDrm: Boolean = false
    var seriesTitle: String? = null
    var channelLocked: Channel.Locked? = null
    // Every bit starts set, and bit n belongs to options index n. For example, an object holding
    // only "id" and "duration" clears bits 0 and 5, leaving 0xffffffde. Bits still set on return
    // mark the keys that never appeared.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Non-nullable fields (id, startTime, expires, duration, eventDuration, enabled,
          // canProlong, drm) throw when the JSON value is null, naming both the property and the
          // key. Nullable fields store the null, and their bit is still cleared, so the null is
          // passed on as given rather than left to the constructor.
          val recordIdValue = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recordId", "id", reader)

          recordId = recordIdValue
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val startTimeValue = dateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startTime", "startTime", reader)

          startTime = startTimeValue
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val expiresValue = dateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expires", "expires", reader)

          expires = expiresValue
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          timedataUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          val durationValue = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("duration", "duration", reader)

          duration = durationValue
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          val eventDurationValue = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("eventDuration", "eventDuration", reader)

          eventDuration = eventDurationValue
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          created = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          channelName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          ruleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // Both "enabled" here and "drm" at index 14 go through the qualified adapter, so
          // whatever JSON forms that adapter accepts for these two keys may differ from
          // "canProlong".
          val isEnabledValue = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEnabled", "enabled", reader)

          isEnabled = isEnabledValue
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          val isCanProlongValue = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isCanProlong", "canProlong", reader)

          isCanProlong = isCanProlongValue
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          eventProgram = nullableProgramAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          val hasDrmValue = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasDrm", "drm", reader)

          hasDrm = hasDrmValue
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          seriesTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          channelLocked = nullableLockedAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter list is the seventeen field types in declaration order, followed by the mask
    // Int and the default-constructor marker. This matches the synthetic constructor Kotlin emits
    // for default arguments, which reads the mask to decide which parameters get their defaults.
    val localConstructor = this.constructorRef ?: Record::class.java.getDeclaredConstructor(
        String::class.java,
            DateTime::class.java, DateTime::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DateTime::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Program::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, Channel.Locked::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
    // Arguments must line up one-for-one with the parameter list above. The trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        recordId,
        startTime,
        expires,
        title,
        timedataUrl,
        duration,
        eventDuration,
        created,
        channelId,
        channelName,
        ruleId,
        isEnabled,
        isCanProlong,
        eventProgram,
        hasDrm,
        seriesTitle,
        channelLocked,
        mask0,
        null
    )
  }

  /**
   * A null Record throws instead of writing JSON null. Otherwise all seventeen keys are written in
   * options order, and each value, null included, is handed to its adapter.
   */
  public override fun toJson(writer: JsonWriter, value: Record?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.recordId)
    writer.name("startTime")
    dateTimeAdapter.toJson(writer, value.startTime)
    writer.name("expires")
    dateTimeAdapter.toJson(writer, value.expires)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("timedataUrl")
    nullableStringAdapter.toJson(writer, value.timedataUrl)
    writer.name("duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("eventDuration")
    intAdapter.toJson(writer, value.eventDuration)
    writer.name("created")
    nullableDateTimeAdapter.toJson(writer, value.created)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value.channelId)
    writer.name("channelName")
    nullableStringAdapter.toJson(writer, value.channelName)
    writer.name("ruleId")
    nullableStringAdapter.toJson(writer, value.ruleId)
    writer.name("enabled")
    booleanAtAsBooleanAdapter.toJson(writer, value.isEnabled)
    writer.name("canProlong")
    booleanAdapter.toJson(writer, value.isCanProlong)
    writer.name("event")
    nullableProgramAdapter.toJson(writer, value.eventProgram)
    writer.name("drm")
    booleanAtAsBooleanAdapter.toJson(writer, value.drm)
    writer.name("seriesTitle")
    nullableStringAdapter.toJson(writer, value.seriesTitle)
    writer.name("channelLocked")
    nullableLockedAdapter.toJson(writer, value.channelLocked)
    writer.endObject()
  }
}
