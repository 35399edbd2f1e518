/*
 * Converts ChannelEpgResponse to and from a JSON object keyed by "events", delegating each element
 * to a Moshi adapter for a mutable list of Program. fromJson records in a bitmask whether "events"
 * appeared, so a missing key leaves the data class default of an empty ArrayList in place. It then
 * calls the constructor that accepts that mask, found by reflection and cached in a field. toJson
 * always writes the key, even when the list is empty.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelEpgResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelEpgResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val mutableListOfProgramAdapter: JsonAdapter<MutableList<Program>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Program::class.java),
            emptySet(), "events")

    @Volatile
    private var constructorRef: Constructor<ChannelEpgResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChannelEpgResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelEpgResponse {
        var events: MutableList<Program>? = null
        // Starts with all bits set, so every parameter uses its default. Finding "events" does -1
        // and 0xfffffffe = -2, and the parsed list is then used instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null "events" value throws rather than falling back to the empty default,
                    // which only applies when the key is absent.
                    events = mutableListOfProgramAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
                            "events", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Caching the reflected constructor means each adapter instance performs the lookup only
        // until one read has stored it.
        val localConstructor: Constructor<ChannelEpgResponse> = this.constructorRef ?:
                ChannelEpgResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(events, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ChannelEpgResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("events")
        mutableListOfProgramAdapter.toJson(writer, value.events)
        writer.endObject()
    }
}
