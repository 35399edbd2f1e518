/*
 * Reads and writes SeasonInfo as a JSON object with the keys id, title and number. fromJson
 * matches each name against options and collects the values into locals. It then builds the object
 * through the Kotlin defaults constructor, so an absent title takes its declared default. toJson
 * writes all three keys in a fixed order. The reflective constructor lookup is cached in
 * constructorRef after the first read.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SeasonInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeasonInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "number")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "number")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; two threads
     * doing their first read at the same time may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<SeasonInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SeasonInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SeasonInfo {
        var id: Long? = null
        var title: String? = null
        var number: Int? = null
        // Bitmask for the defaults constructor, where a set bit means "use the default": starting
        // at -1 marks every parameter as defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here, while a key that never appears fails later at
                // missingProperty; a repeated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    // Clears bit 1, which is title's position, to record that title was given: -1
                    // and -3 leaves ...11111101.
                    mask0 = mask0 and (-3)
                }
                2 -> number = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SeasonInfo> = this.constructorRef ?:
        SeasonInfo::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. If title was absent, title is null and bit
        // 1 is still set, so the constructor uses the empty-string default.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                number,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: SeasonInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value.number)
        writer.endObject()
    }
}
