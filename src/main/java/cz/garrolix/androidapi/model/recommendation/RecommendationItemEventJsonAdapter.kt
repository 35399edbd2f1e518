/*
 * Maps RecommendationItemEvent to and from a JSON object, with each field's value handled by an
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * locals, matched by their index in options. It then builds the event through a cached reflective
 * constructor that takes a default-arguments bitmask. toJson writes all seven keys in a fixed
 * order.
 */
package cz.garrolix.androidapi.model.recommendation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import cz.garrolix.androidapi.model.Program

import java.lang.reflect.Constructor

import org.joda.time.DateTime

class RecommendationItemEventJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationItemEvent>() {

    /**
     * fromJson's when branches depend on these positions, since selectName returns the index of
     * the matched key; the JSON key "channel" at index 4 fills channelId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "startTime",
            "endTime", "duration", "channel", "availableTo", "availability")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventId")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "startTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(),
            "duration")

    /**
     * Same DateTime type as dateTimeAdapter but declared nullable, so only availableTo accepts an
     * explicit JSON null without throwing.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
            emptySet(), "availableTo")

    private val availabilityAdapter: JsonAdapter<Program.Availability> = moshi.adapter(Program.Availability::class.java,
            emptySet(), "availability")

    /**
     * Filled on the first fromJson call and reused after that; concurrent first calls may each do
     * the lookup and each store its result.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendationItemEvent>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendationItemEvent)"
    }

    override fun fromJson(reader: JsonReader): RecommendationItemEvent {
        var eventId: String? = null
        var startTime: DateTime? = null
        var endTime: DateTime? = null
        var duration: Long? = null
        var channelId: String? = null
        var availableTo: DateTime? = null
        var availability: Program.Availability? = null
        // A set bit i makes the Kotlin default-arguments constructor use the default for parameter
        // i; -1 sets every bit, and only the availableTo branch below clears one.
        var mask0 = -1
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // An explicit null fails here via unexpectedNull; an absent key leaves the
                        // local null and fails later via missingProperty. A repeated key
                        // overwrites the earlier value.
                        eventId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "eventId", "eventId", this)
                    }
                    1 -> {
                        startTime = dateTimeAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "startTime", "startTime", this)
                    }
                    2 -> {
                        endTime = dateTimeAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "endTime", "endTime", this)
                    }
                    3 -> {
                        duration = longAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "duration", "duration", this)
                    }
                    4 -> {
                        channelId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "channelId", "channel", this)
                    }
                    5 -> {
                        availableTo = nullableDateTimeAdapter.fromJson(this)
                        // -33 is -1 with bit 5 cleared, the bit of availableTo, the sixth
                        // parameter. A present key, even with null, is passed through as read; an
                        // absent key keeps the bit set, so the constructor's default applies.
                        mask0 = mask0 and -33
                    }
                    6 -> {
                        availability = availabilityAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "availability", "availability", this)
                    }
                    -1 -> {
                        // For unmatched keys, both name and value must be consumed so the reader
                        // stands at the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // Argument types must match the constructor Kotlin emits for default parameters: the seven
        // properties, an Int mask, then the marker class; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor = constructorRef ?: RecommendationItemEvent::class.java.getDeclaredConstructor(String::class.java, DateTime::class.java, DateTime::class.java, java.lang.Long.TYPE, String::class.java, DateTime::class.java, Program.Availability::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Required fields are checked only here, after the whole object has been read; the marker
        // argument is always null.
        return localConstructor.newInstance(eventId
                ?: throw Util.missingProperty("eventId", "eventId", reader),
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                channelId ?: throw Util.missingProperty("channelId", "channel", reader),
                availableTo,
                availability ?: throw Util.missingProperty("availability", "availability", reader),
                mask0, /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value: RecommendationItemEvent?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("eventId")
            stringAdapter.toJson(writer, value.eventId)
            name("startTime")
            dateTimeAdapter.toJson(writer, value.startTime)
            name("endTime")
            dateTimeAdapter.toJson(writer, value.endTime)
            name("duration")
            longAdapter.toJson(writer, value.duration)
            name("channel")
            stringAdapter.toJson(writer, value.channelId)
            name("availableTo")
            // The name is always written; whether a null availableTo then appears as a JSON null
            // depends on the writer's serializeNulls setting.
            nullableDateTimeAdapter.toJson(writer, value.availableTo)
            name("availability")
            availabilityAdapter.toJson(writer, value.availability)
            endObject()
        }
    }
}
