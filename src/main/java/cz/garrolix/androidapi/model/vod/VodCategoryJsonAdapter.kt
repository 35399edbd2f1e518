/*
 * Converts a VodCategory to and from a JSON object with the keys id, name, logo, entryCount,
 * entries and poster. fromJson reads the values into locals and records in a bit mask which of the
 * defaulted parameters were present. It then calls VodCategory's Kotlin default-argument
 * constructor through reflection; that constructor is looked up once and cached. toJson writes all
 * six keys in a fixed order from the object's properties. id and name are required, and entries
 * may be absent but not null.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<VodCategory>() {

    private val options = JsonReader.Options.of("id", "name", "logo", "entryCount", "entries", "poster")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logo")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "entryCount")

    private val listOfLongAdapter = moshi.adapter<List<Long>>(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        ), emptySet(), "entries"
    )

    @Volatile
    private var constructorRef: Constructor<VodCategory>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"VodCategory"})"

    override fun fromJson(reader: JsonReader): VodCategory {
        var id: Long? = null
        var name: String? = null
        var logo: String? = null
        var entryCount: Int? = null
        var entries: List<Long>? = null
        var poster: String? = null

        // Bit i stands for constructor parameter i, from id at 0 through poster at 5. A set bit
        // tells the default-argument constructor to use VodCategory's declared default for that
        // parameter. Starting at -1 therefore marks every parameter as defaulted until its key is
        // read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // Reading logo leaves mask0 unchanged.
                2 -> logo = nullableStringAdapter.fromJson(reader)
                3 -> {
                    entryCount = nullableIntAdapter.fromJson(reader)
                    // This clears bit 3 (value 8) for entryCount; entries clears bit 4 (16) and
                    // poster clears bit 5 (32). For example, reading only entryCount and poster
                    // gives -1 with 8 and 32 cleared, which is 0xffffffd7 as an int.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    entries = listOfLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entries", "entries", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    poster = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor is resolved by reflection on first use and kept in the volatile field.
        // Two threads may both resolve it, which only repeats the lookup. Its signature is the six
        // properties followed by an int mask and the DEFAULT_CONSTRUCTOR_MARKER type, matching the
        // extra arguments passed below.
        val localConstructor = constructorRef
                ?: VodCategory::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter. id and name are checked here, so if either
        // is missing, missingProperty throws before the constructor runs.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            logo,
            entryCount,
            entries,
            poster,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VodCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("entryCount")
        nullableIntAdapter.toJson(writer, value.entryCount)
        writer.name("entries")
        listOfLongAdapter.toJson(writer, value.entries)
        writer.name("poster")
        nullableStringAdapter.toJson(writer, value.poster)
        writer.endObject()
    }
}
