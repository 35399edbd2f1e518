/*
 * Deserializes and serializes ContinueWatchingResponse, mapping its events property to the JSON
 * key "list". Because events has a default, fromJson records in mask0 whether the key appeared. It
 * then builds the object through the Kotlin default-arguments constructor, which it finds by
 * reflection and caches in constructorRef. toJson simply writes the list under "list".
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import cz.garrolix.androidapi.model.Program

import java.lang.reflect.Constructor

internal class ContinueWatchingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinueWatchingResponse>() {

    @Volatile
    private var constructorRef: Constructor<ContinueWatchingResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfProgramAdapter: JsonAdapter<List<Program>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Program::class.java), emptySet(), "events")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ContinueWatchingResponse").append(')')
            }

    @Suppress("UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): ContinueWatchingResponse {
        var events: List<Program>? = null
        // Each set bit marks a parameter still waiting for its default, and -1 starts with all
        // bits set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = listOfProgramAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("events", "list", reader)
                    // Clearing bit 0 makes mask0 -2, which tells the constructor to use the parsed
                    // list instead of the empty default. A JSON null here throws instead.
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
        // The synthetic defaults constructor fills in every parameter whose bit is still set in mask0.
        val localConstructor: Constructor<ContinueWatchingResponse> = this.constructorRef
                ?: ContinueWatchingResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // If "list" was absent, events is null and mask0 is still -1, so the constructor supplies
        // the default empty ArrayList. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                events,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContinueWatchingResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfProgramAdapter.toJson(writer, value.events)
        writer.endObject()
    }
}
