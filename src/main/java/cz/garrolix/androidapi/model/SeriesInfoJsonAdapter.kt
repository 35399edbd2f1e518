/*
 * Reads and writes SeriesInfo as a JSON object with eight keys. fromJson matches each name to its
 * index in options and collects the values into locals. It then calls the primary constructor
 * directly, since no parameter has a default. toJson writes every key in a fixed order. Only id is
 * required; every other field stays null when its key is absent or holds JSON null.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesInfo>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches below test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
            "year", "score", "poster", "backdrop", "channel")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This one nullable string adapter serves all five string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "year")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "score")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SeriesInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SeriesInfo {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var year: Int? = null
        var score: Float? = null
        var poster: String? = null
        var backdrop: String? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here, while a missing id key fails at missingProperty
                // below; a repeated key simply overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> year = nullableIntAdapter.fromJson(reader)
                4 -> score = nullableFloatAdapter.fromJson(reader)
                5 -> poster = nullableStringAdapter.fromJson(reader)
                6 -> backdrop = nullableStringAdapter.fromJson(reader)
                7 -> channel = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is a non-null Int, so the Int? local must be resolved before construction; every
        // other local passes through as it was read.
        return SeriesInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                description = description,
                year = year,
                score = score,
                poster = poster,
                backdrop = backdrop,
                channel = channel
        )
    }

    override fun toJson(writer: JsonWriter, value: SeriesInfo?) {
        // This adapter rejects a null SeriesInfo outright; callers that may hold null need the
        // nullSafe() wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("year")
        nullableIntAdapter.toJson(writer, value.year)
        writer.name("score")
        nullableFloatAdapter.toJson(writer, value.score)
        writer.name("poster")
        nullableStringAdapter.toJson(writer, value.poster)
        writer.name("backdrop")
        nullableStringAdapter.toJson(writer, value.backdrop)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }
}
