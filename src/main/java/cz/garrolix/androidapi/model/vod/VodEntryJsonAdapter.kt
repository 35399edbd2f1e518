/*
 * Converts VodEntry to and from a JSON object with seventeen keys, one per constructor parameter.
 * fromJson reads keys in any order into locals, reusing one adapter per value type, clears one
 * bitmask bit for each key it meets, and skips keys it does not know. The values and the mask go
 * to VodEntry's defaults-aware constructor, which is found by reflection once and cached. As a
 * result, every absent key gets that property's declared default. toJson writes the seventeen keys
 * in the order of the options list.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.androidapi.model.Genre
import java.lang.reflect.Constructor

public class VodEntryJsonAdapter(moshi: Moshi) : JsonAdapter<VodEntry>() {
    /**
     * Position in this list is both the selectName index and the mask bit that key clears; for
     * example, "orders" at 16 clears bit 16 via 0xfffeffff.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "typeStr",
            "type", "parentalRating", "accessible", "watched", "favorite", "trailerEvent", "year",
            "score", "poster", "backdrop", "description", "genres", "creators", "orders")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    private val nullableTypeAdapter: JsonAdapter<VodEntry.Type?> = moshi.adapter<VodEntry.Type?>(VodEntry.Type::class.java,
            emptySet(), "type")

    /**
     * One adapter serves several keys: parentalRating, trailerEvent and year all go through it,
     * just as nullableStringAdapter serves all five string keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "parentalRating")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "accessible")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "watched")

    /**
     * genres and creators have non-null types, so a JSON null for either throws in fromJson,
     * unlike orders, which accepts null.
     */
    private val listOfGenreAdapter: JsonAdapter<List<Genre>> =
            moshi.adapter<List<Genre>>(Types.newParameterizedType(MutableList::class.java,
            Genre::class.java), emptySet(), "genres")

    private val vodCreatorsAdapter: JsonAdapter<VodCreators> = moshi.adapter<VodCreators>(VodCreators::class.java,
            emptySet(), "creators")

    private val nullableListOfVodOrderAdapter: JsonAdapter<List<VodOrder>?> = moshi.adapter<List<VodOrder>?>(Types.newParameterizedType(MutableList::class.java,
            VodOrder::class.java), emptySet(), "orders")

    @Volatile
    private var constructorRef: Constructor<VodEntry>? = null

    /**
     * The capacity 30 is exactly the length of "GeneratedJsonAdapter(VodEntry)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("VodEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): VodEntry {
        // id starts at 0 only because a primitive needs a value. If "id" is absent, bit 0 stays
        // set and the constructor's default replaces the 0.
        var id: Int = 0
        var name: String? = null
        var typeStr: String? = null
        var type: VodEntry.Type? = null
        var parentalRating: Int? = null
        var accessible: Boolean? = null
        var watched: Float? = null
        var favorite: Boolean? = null
        var trailerEvent: Int? = null
        var year: Int? = null
        var score: Float? = null
        var poster: String? = null
        var backdrop: String? = null
        var description: String? = null
        var genres: List<Genre>? = null
        var creators: VodCreators? = null
        var orders: List<VodOrder>? = null
        // All bits start set; each key read clears its own bit, so that parameter takes the parsed
        // value instead of its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // intAdapter yields a primitive, so a JSON null for id throws instead of being
                    // stored.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // The bit is cleared even when the value is null, so an explicit "name": null
                    // gives null while an absent key keeps the default. For example, JSON with
                    // only id and name gives mask0 = -1 and 0xfffffffe and 0xfffffffd =
                    // 0xfffffffc. Bits 2 to 16 stay set and choose defaults for the other fifteen
                    // parameters.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    typeStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    parentalRating = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    accessible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    watched = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    favorite = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    trailerEvent = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    year = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    score = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    poster = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    backdrop = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    // An explicit null throws unexpectedNull; only a missing key falls back to the
                    // default genres.
                    genres = listOfGenreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres",
                            "genres", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    creators = vodCreatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creators",
                            "creators", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    orders = nullableListOfVodOrderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match VodEntry's constructor exactly and in order. Nullable
        // numbers and booleans are boxed, List properties appear as MutableList, and the mask and
        // DefaultConstructorMarker come last. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<VodEntry> = this.constructorRef ?:
                VodEntry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, VodEntry.Type::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType, Float::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Float::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, MutableList::class.java, VodCreators::class.java,
                MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // No property is required, so there is no missingProperty check; every absent key is
        // covered by its set mask bit. The final null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            name,
            typeStr,
            type,
            parentalRating,
            accessible,
            watched,
            favorite,
            trailerEvent,
            year,
            score,
            poster,
            backdrop,
            description,
            genres,
            creators,
            orders,
            mask0,
            null
        )
    }

    /**
     * Accepts only non-null values; wrap the adapter in nullSafe() to write a nullable VodEntry.
     */
    override fun toJson(writer: JsonWriter, value: VodEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, whatever their order in the JSON
        // that was read.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("typeStr")
        nullableStringAdapter.toJson(writer, value.typeStr)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("parentalRating")
        nullableIntAdapter.toJson(writer, value.parentalRating)
        writer.name("accessible")
        nullableBooleanAdapter.toJson(writer, value.accessible)
        writer.name("watched")
        nullableFloatAdapter.toJson(writer, value.watched)
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value.favorite)
        writer.name("trailerEvent")
        nullableIntAdapter.toJson(writer, value.trailerEvent)
        writer.name("year")
        nullableIntAdapter.toJson(writer, value.year)
        writer.name("score")
        nullableFloatAdapter.toJson(writer, value.score)
        writer.name("poster")
        nullableStringAdapter.toJson(writer, value.poster)
        writer.name("backdrop")
        nullableStringAdapter.toJson(writer, value.backdrop)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("genres")
        listOfGenreAdapter.toJson(writer, value.genres)
        writer.name("creators")
        vodCreatorsAdapter.toJson(writer, value.creators)
        writer.name("orders")
        nullableListOfVodOrderAdapter.toJson(writer, value.orders)
        writer.endObject()
    }
}
