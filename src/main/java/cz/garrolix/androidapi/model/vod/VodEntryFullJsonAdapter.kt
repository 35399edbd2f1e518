/*
 * Reads and writes a JSON object with five keys, passing each value through a Moshi adapter
 * obtained once when the adapter is built. fromJson gathers values into locals while scanning keys
 * in any order and checks that the three required ones arrived. It then hands everything, with a
 * bitmask of which optional keys were seen, to VodEntryFull's defaults-aware constructor. That
 * constructor is found by reflection on the first read and cached for later ones. toJson writes
 * the five keys in a fixed order.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VodEntryFullJsonAdapter(moshi: Moshi) : JsonAdapter<VodEntryFull>() {
    /**
     * Position in this list is the index selectName returns, so the branches 0 to 4 in fromJson
     * must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vodEntry", "events",
            "relatedEntries", "categories", "catalogNames")

    private val vodEntryAdapter: JsonAdapter<VodEntry?> =
            moshi.adapter<VodEntry?>(VodEntry::class.java, emptySet(), "vodEntry")

    private val mutableListOfVodEventAdapter: JsonAdapter<MutableList<VodEvent>?> =
            moshi.adapter<MutableList<VodEvent>?>(Types.newParameterizedType(MutableList::class.java,
            VodEvent::class.java), emptySet(), "events")

    private val mutableListOfVodEntryAdapter: JsonAdapter<MutableList<VodEntry>?> =
            moshi.adapter<MutableList<VodEntry>?>(Types.newParameterizedType(MutableList::class.java,
            VodEntry::class.java), emptySet(), "relatedEntries")

    private val mutableListOfVodCategoryAdapter: JsonAdapter<MutableList<VodCategory>?> =
            moshi.adapter<MutableList<VodCategory>?>(Types.newParameterizedType(MutableList::class.java,
            VodCategory::class.java), emptySet(), "categories")

    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
            moshi.adapter<MutableList<String>?>(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "catalogNames")

    /**
     * Volatile so a constructor looked up by one thread is seen by others; two threads racing on
     * the first read only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VodEntryFull>? = null

    /**
     * The capacity 34 is exactly the length of "GeneratedJsonAdapter(VodEntryFull)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VodEntryFull").append(')')
    }

    override fun fromJson(reader: JsonReader): VodEntryFull {
        var vodEntry: VodEntry? = null
        var events: MutableList<VodEvent>? = null
        var relatedEntries: MutableList<VodEntry>? = null
        var categories: MutableList<VodCategory>? = null
        var catalogNames: MutableList<String>? = null
        // Bit i stands for constructor parameter i, and a set bit makes the constructor use that
        // parameter's default. Starting at -1 means every parameter takes its default until its
        // key is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while an absent key leaves the local null
                    // and fails later in missingProperty.
                    vodEntry = vodEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodEntry",
                            "vodEntry", reader)
                }

                1 -> {
                    events = mutableListOfVodEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
                            "events", reader)
                }

                2 -> {
                    relatedEntries = mutableListOfVodEntryAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("relatedEntries", "relatedEntries", reader)
                }

                3 -> {
                    categories = mutableListOfVodCategoryAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("categories", "categories", reader)

                    // Clears bit 3, the categories parameter. If categories is the only optional
                    // key present, mask0 ends as 0xfffffff7, so catalogNames (bit 4) still takes
                    // its default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    catalogNames = mutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalogNames",
                            "catalogNames", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup adds a trailing Int mask and a DefaultConstructorMarker parameter. The List
        // properties appear as MutableList because both map to java.util.List.
        val localConstructor: Constructor<VodEntryFull> = this.constructorRef ?:
                VodEntryFull::class.java.getDeclaredConstructor(VodEntry::class.java, MutableList::class.java,
                MutableList::class.java, MutableList::class.java, MutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The three required values have no mask bit, so their absence throws instead of
        // defaulting. Absent categories or catalogNames go in as null, and their still-set bits
        // replace them with defaults.
        return localConstructor.newInstance(
            vodEntry ?: throw Util.missingProperty("vodEntry", "vodEntry", reader),
            events ?: throw Util.missingProperty("events", "events", reader),
            relatedEntries ?: throw Util.missingProperty("relatedEntries", "relatedEntries",
                    reader),
            categories,
            catalogNames,
            mask0,
            null
        )
    }

    /**
     * Accepts only non-null values; callers with a nullable value must wrap the adapter in
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: VodEntryFull?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vodEntry")
        vodEntryAdapter.toJson(writer, value.vodEntry)
        writer.name("events")
        mutableListOfVodEventAdapter.toJson(writer, value.events as MutableList<VodEvent>?)
        writer.name("relatedEntries")
        mutableListOfVodEntryAdapter.toJson(writer, value.relatedEntries as MutableList<VodEntry>?)
        writer.name("categories")
        mutableListOfVodCategoryAdapter.toJson(writer, value.categories as MutableList<VodCategory>?)
        writer.name("catalogNames")
        mutableListOfStringAdapter.toJson(writer, value.catalogNames as MutableList<String>?)
        writer.endObject()
    }
}
