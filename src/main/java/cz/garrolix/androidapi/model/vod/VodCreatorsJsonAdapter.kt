/*
 * Converts VodCreators to and from a JSON object whose four keys each hold an array of creators.
 * Unlike the single-creator adapter, it never fails on missing or null keys.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VodCreatorsJsonAdapter(moshi: Moshi) : JsonAdapter<VodCreators>() {

    private val options: JsonReader.Options = JsonReader.Options.of("actor", "director", "screenwriter", "music")

    /**
     * One adapter, requested under the name actor, serves all four keys, since each holds the same
     * element type.
     */
    private val nullableListOfVodCreatorAdapter: JsonAdapter<List<VodCreator>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodCreator::class.java), emptySet(), "actor")

    /**
     * Capacity 33 is the result's exact length: 21 prefix characters, 11 for the class name and
     * one parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("VodCreators").append(')')
        }

    override fun fromJson(reader: JsonReader): VodCreators {
        // Properties missing from the JSON keep the class defaults; explicit nulls stay null.
        var actor: List<VodCreator>? = ArrayList()
        var director: List<VodCreator>? = ArrayList()
        var screenwriter: List<VodCreator>? = ArrayList()
        var music: List<VodCreator>? = ArrayList()
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order; unknown keys are skipped, and a repeated key keeps its
            // last value, so a later null can replace an earlier list.
            when (reader.selectName(options)) {
                0 -> actor = nullableListOfVodCreatorAdapter.fromJson(reader)
                1 -> director = nullableListOfVodCreatorAdapter.fromJson(reader)
                2 -> screenwriter = nullableListOfVodCreatorAdapter.fromJson(reader)
                3 -> music = nullableListOfVodCreatorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VodCreators(actor, director, screenwriter, music)
    }

    override fun toJson(writer: JsonWriter, value: VodCreators?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        // Keys are written in the fixed order actor, director, screenwriter, music; null lists go
        // to the adapter unchanged.
        nullableListOfVodCreatorAdapter.toJson(writer, value.actor)
        writer.name("director")
        nullableListOfVodCreatorAdapter.toJson(writer, value.director)
        writer.name("screenwriter")
        nullableListOfVodCreatorAdapter.toJson(writer, value.screenwriter)
        writer.name("music")
        nullableListOfVodCreatorAdapter.toJson(writer, value.music)
        writer.endObject()
    }
}
