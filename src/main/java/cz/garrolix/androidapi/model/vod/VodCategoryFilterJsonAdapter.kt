/*
 * Converts a VodCategoryFilter to and from a JSON object whose keys are categories, entries,
 * onlyAccessible, packageId and posterSize. fromJson reads the values into locals, then creates a
 * default filter and assigns each value through the filter's property setters. Because of this,
 * the range checks in those setters also apply to parsed JSON. toJson writes all five keys in a
 * fixed order and passes the unset integer fields as null to the nullable adapter.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VodCategoryFilterJsonAdapter(moshi: Moshi) : JsonAdapter<VodCategoryFilter>() {

    private val options = JsonReader.Options.of("categories", "entries", "onlyAccessible", "packageId", "posterSize")

    /**
     * The element type is the boxed Integer class, because a List type argument cannot be
     * primitive int.
     */
    private val mutableListOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "categories"
    )

    /**
     * The name entries passed here only labels the adapter, yet the same adapter reads and writes
     * all four integer keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "entries")

    override fun toString(): String = "GeneratedJsonAdapter(${"VodCategoryFilter"})"

    override fun fromJson(reader: JsonReader): VodCategoryFilter {
        var categories: List<Int>? = null

        var entries: Int? = null
        // Each set flag records that its key appeared, even with an explicit null. A key that is
        // absent therefore leaves the new filter's initial value unchanged.
        var setEntries = false
        var onlyAccessible: Int? = null
        var setOnlyAccessible = false
        var packageId: Int? = null
        var setPackageId = false
        var posterSize: Int? = null
        var setPosterSize = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // categories rejects an explicit null, while the four integer keys accept null as
                // a value.
                0 -> categories = mutableListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categories",
                    "categories",
                    reader
                )
                1 -> {
                    entries = nullableIntAdapter.fromJson(reader)
                    setEntries = true
                }
                2 -> {
                    onlyAccessible = nullableIntAdapter.fromJson(reader)
                    setOnlyAccessible = true
                }
                3 -> {
                    packageId = nullableIntAdapter.fromJson(reader)
                    setPackageId = true
                }
                4 -> {
                    posterSize = nullableIntAdapter.fromJson(reader)
                    setPosterSize = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Assigning through the setters means an out-of-range value throws
        // IllegalArgumentException here, for example posterSize 200 or entries -2. For categories,
        // the setter replaces the contents of the filter's own list instead of storing the parsed
        // list.
        return VodCategoryFilter().apply {
            this.categories = categories ?: this.categories
            this.entries = if (setEntries) entries else this.entries
            this.onlyAccessible = if (setOnlyAccessible) onlyAccessible else this.onlyAccessible
            this.packageId = if (setPackageId) packageId else this.packageId
            this.posterSize = if (setPosterSize) posterSize else this.posterSize
        }
    }

    override fun toJson(writer: JsonWriter, value: VodCategoryFilter?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        mutableListOfIntAdapter.toJson(writer, value.categories)
        writer.name("entries")
        nullableIntAdapter.toJson(writer, value.entries)
        writer.name("onlyAccessible")
        nullableIntAdapter.toJson(writer, value.onlyAccessible)
        writer.name("packageId")
        nullableIntAdapter.toJson(writer, value.packageId)
        writer.name("posterSize")
        nullableIntAdapter.toJson(writer, value.posterSize)
        writer.endObject()
    }
}
