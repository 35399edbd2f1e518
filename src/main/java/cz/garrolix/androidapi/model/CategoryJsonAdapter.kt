/*
 * Moshi adapter for Category that reads id and title. It then builds the object through Kotlin's
 * synthetic default-arguments constructor, so an absent title keeps its default. A bit mask
 * records which parameters were seen, and the reflected constructor is cached after the first
 * read.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    override fun toString(): String = "GeneratedJsonAdapter(Category)"

    private val options = JsonReader.Options.of("id", "title")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Unlike stringAdapter, this accepts a JSON null for title.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Category>? = null

    override fun fromJson(reader: JsonReader): Category {
        var id: String? = null
        var title: String? = null
        // Bit mask of parameters left to their default values
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, which belongs to title: -1 and -3 gives -3, so the given
                    // title, even a null one, is passed instead of the default.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor is looked up by reflection only once. Two threads racing here each get a
        // usable constructor, and the last one stored is kept.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = Category::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // The trailing null fills the DefaultConstructorMarker slot. A missing id throws before
        // the constructor is called.
        return localConstructorRef!!.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                title,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.endObject()
    }
}
