/*
 * Converts Program to and from a JSON object through Moshi, reading 22 known keys with per-type
 * adapters and skipping any other key. fromJson keeps values in locals and clears one bit of mask0
 * for each key it sees. It then calls a Program constructor found by reflection that takes those
 * values, the mask and a marker, so absent keys fall back to Program's defaults. That constructor
 * is looked up on the first fromJson call and cached in constructorRef for later calls. toJson
 * writes the same 22 keys in options order. The ProgramType constructor slot has no key in either
 * direction.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class ProgramJsonAdapter(moshi: Moshi) : JsonAdapter<Program>() {
    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing on
     * the first call may each do the lookup, and the later write replaces an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Program>? = null
    /**
     * Each name's position here is the index selectName returns and the when branch that handles
     * it; reordering names without renumbering the branches would send values into the wrong
     * locals and the wrong mask bits.
     */
    private val options = JsonReader.Options.of(
        "eventId", "channel", "title", "startTime", "endTime",
        "availableTo", "duration", "availability", "description",
        "mdbTitleId", "rule", "poster", "backdrop", "recordId",
        "score", "scorePercent", "genres", "seriesTitle",
        "year", "episode", "season", "position")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "eventId")
    /**
     * Requested with the same String type as stringAdapter; whether null is allowed is decided in
     * fromJson, where stringAdapter results are checked with unexpectedNull and this adapter's
     * results are kept as read.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val dateTimeAdapter = moshi.adapter<DateTime>(DateTime::class.java, emptySet(), "startTime")
    private val nullableDateTimeAdapter = moshi.adapter<DateTime>(DateTime::class.java, emptySet(), "availableTo")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "duration")
    private val availabilityAdapter = moshi.adapter<Program.Availability>(Program.Availability::class.java, emptySet(), "availability")
    /**
     * javaObjectType asks for boxed Long, so a JSON null for mdbTitleId, season or position can
     * come back as null.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "mdbTitleId")
    private val nullableDoubleAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "score")
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "scorePercent")
    private val mutableListOfGenreAdapter = moshi.adapter<MutableList<Genre>>(
        Types.newParameterizedType(MutableList::class.java, Genre::class.java),
        emptySet(), "genres")

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Program").append(')') }

    override fun fromJson(reader: JsonReader): Program {
        var eventId: String? = null
        var channelId: String? = null
        var title: String? = null
        var startTime: DateTime? = null
        var endTime: DateTime? = null
        var availableTo: DateTime? = null
        // Starts at 0 only because an Int local needs a value; if the key is absent, bit 6 stays
        // set and this 0 gives way to Program's default.
        var duration: Int = 0
        var availability: Program.Availability? = null
        var description: String? = null
        var mdbTitleId: Long? = null
        var rule: String? = null
        var poster: String? = null
        var backdrop: String? = null
        var recordId: String? = null
        var score: Double? = null
        var scorePercent: Int? = null
        var genres: MutableList<Genre>? = null
        var seriesTitle: String? = null
        var year: String? = null
        var episode: String? = null
        var season: Long? = null
        var position: Long? = null
        // A cleared bit marks a constructor argument read from JSON; set bits make Program use its default
        var mask0 = -1
        reader.beginObject()
        // Unknown keys reach the -1 branch and are skipped; a duplicate key overwrites its local
        // and clears the same bit again, which changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                    // Worked example: mask0 starts as -1 (all 32 bits set); reading eventId ANDs
                    // it with ~1, giving -2, and reading channel then ANDs with ~2, giving -4, so
                    // bits 0 and 1 mark those two arguments as supplied.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // The JSON key is channel while the local and constructor argument are
                    // channelId; unexpectedNull gets the property name first and the JSON key
                    // second.
                    channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channel", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // title is nullable, so an explicit JSON null is stored and still clears bit
                    // 2, which passes null instead of Program's default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    startTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    endTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    availableTo = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    availability = availabilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availability", "availability", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    mdbTitleId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    rule = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    poster = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    backdrop = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    recordId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    score = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    scorePercent = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    // A JSON null list is rejected here, but an absent genres key leaves bit 16
                    // set so Program supplies the list.
                    genres = mutableListOfGenreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres", "genres", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    seriesTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    year = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                // bit 19 belongs to the program type, which is not read from JSON
                19 -> {
                    // From here on, option index and bit differ by one: episode is option 19 but
                    // constructor argument 20, so it clears 1 shl 20 (0x100000); season and
                    // position likewise use bits 21 and 22.
                    episode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                20 -> {
                    season = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                21 -> {
                    position = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The parameter types mirror Program's constructor argument order, including ProgramType
        // at slot 19, followed by an Int for the mask and the default-constructor marker class.
        // Any change to Program's constructor must be repeated here, or getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor: Constructor<Program> = this.constructorRef
            ?: Program::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, DateTime::class.java,
                DateTime::class.java, DateTime::class.java, Int::class.javaPrimitiveType,
                Program.Availability::class.java, String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, Int::class.javaObjectType, List::class.java,
                String::class.java, String::class.java, Program.ProgramType::class.java, String::class.java,
                Long::class.javaObjectType, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the same order as the parameter types. null fills the ProgramType slot,
        // whose bit 19 is never cleared, so its default applies. The final null is the marker
        // argument. Locals for absent keys go in as null or 0 and are overridden by their set
        // bits.
        return localConstructor.newInstance(
            eventId, channelId, title, startTime, endTime, availableTo, duration, availability, description,
            mdbTitleId, rule, poster, backdrop, recordId, score, scorePercent, genres, seriesTitle, year,
            null, episode, season, position, mask0, null
        )
    }

    /**
     * Throws rather than writing a JSON null; callers that need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Program?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId"); stringAdapter.toJson(writer, value.eventId)
        writer.name("channel"); stringAdapter.toJson(writer, value.channelId)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("startTime"); dateTimeAdapter.toJson(writer, value.startTime)
        writer.name("endTime"); dateTimeAdapter.toJson(writer, value.endTime)
        writer.name("availableTo"); nullableDateTimeAdapter.toJson(writer, value.availableTo)
        writer.name("duration"); intAdapter.toJson(writer, value.duration)
        writer.name("availability"); availabilityAdapter.toJson(writer, value.availability)
        writer.name("description"); nullableStringAdapter.toJson(writer, value.description)
        writer.name("mdbTitleId"); nullableLongAdapter.toJson(writer, value.mdbTitleId)
        writer.name("rule"); nullableStringAdapter.toJson(writer, value.rule)
        writer.name("poster"); nullableStringAdapter.toJson(writer, value.poster)
        writer.name("backdrop"); nullableStringAdapter.toJson(writer, value.backdrop)
        writer.name("recordId"); nullableStringAdapter.toJson(writer, value.recordId)
        writer.name("score"); nullableDoubleAdapter.toJson(writer, value.score)
        writer.name("scorePercent"); nullableIntAdapter.toJson(writer, value.scorePercent)
        writer.name("genres"); mutableListOfGenreAdapter.toJson(writer, value.genres as MutableList<Genre>)
        writer.name("seriesTitle"); nullableStringAdapter.toJson(writer, value.seriesTitle)
        writer.name("year"); nullableStringAdapter.toJson(writer, value.year)
        writer.name("episode"); nullableStringAdapter.toJson(writer, value.episode)
        writer.name("season"); nullableLongAdapter.toJson(writer, value.season)
        // The property is positionMs, but it is written under the key position, the same key
        // fromJson reads into the position argument, so the value round-trips.
        writer.name("position"); nullableLongAdapter.toJson(writer, value.positionMs)
        writer.endObject()
    }

}
