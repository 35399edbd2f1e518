/*
 * Converts CategoryList objects to and from a JSON object whose only known key is "categories".
 * The list contents are handed to a Moshi adapter for a mutable list of Category. Reading gathers
 * the list and a bitmask of which constructor parameters were supplied, then builds the object
 * through a reflected constructor that is cached after its first use. Writing emits the list under
 * the same key.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryListJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    private val mutableListOfCategoryAdapter: JsonAdapter<MutableList<Category>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Category::class.java),
            emptySet(), "categories")

    @Volatile
    private var constructorRef: Constructor<CategoryList>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CategoryList").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryList {
        var categories: MutableList<Category>? = null
        // Bit 0 set means "categories" was never read, so the constructor falls back to that
        // parameter's default. Reading the key clears the bit, which turns -1 into -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here instead of reaching the constructor, and a
                    // repeated key overwrites the earlier list.
                    categories = mutableListOfCategoryAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("categories", "categories", reader)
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
        // The constructor is looked up once and kept in the volatile field so later reads skip
        // reflection. The trailing marker argument is passed as null.
        val localConstructor: Constructor<CategoryList> = this.constructorRef ?:
                CategoryList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(categories, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CategoryList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("categories")
        mutableListOfCategoryAdapter.toJson(writer, value.categories as MutableList<Category>)
        writer.endObject()
    }
}
