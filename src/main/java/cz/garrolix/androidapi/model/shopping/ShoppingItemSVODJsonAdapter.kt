/*
 * Reads and writes ShoppingItemSVOD as a JSON object with the keys "vodGroupId", "name" and
 * "entryCount". One Long adapter serves both numeric fields, so anything that changes how Long
 * values are read affects both. Every field is required. A JSON null throws unexpectedNull during
 * reading, and an absent key throws missingProperty when the object is built after endObject.
 * Unknown keys are skipped, a repeated key overwrites its earlier value, and toJson always emits
 * all three fields in declaration order.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShoppingItemSVODJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingItemSVOD>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vodGroupId", "name", "entryCount")

    /**
     * This adapter is also used for entryCount, even though the name passed to it is "vodGroupId".
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "vodGroupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * The capacity 38 is the 21-character prefix, plus the 16-character "ShoppingItemSVOD", plus
     * one for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ShoppingItemSVOD").append(')')
    }

    override fun fromJson(reader: JsonReader): ShoppingItemSVOD {
        var vodGroupId: Long? = null
        var name: String? = null
        var entryCount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vodGroupId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("vodGroupId", "vodGroupId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                // This reuses longAdapter, so entryCount follows the same Long parsing as
                // vodGroupId.
                2 -> entryCount = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("entryCount", "entryCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in the order vodGroupId, name, entryCount, so only the first
        // absent one is reported.
        return ShoppingItemSVOD(
            vodGroupId = vodGroupId ?: throw Util.missingProperty("vodGroupId", "vodGroupId",
                reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            entryCount = entryCount ?: throw Util.missingProperty("entryCount", "entryCount",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShoppingItemSVOD?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vodGroupId")
        longAdapter.toJson(writer, value.vodGroupId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("entryCount")
        longAdapter.toJson(writer, value.entryCount)
        writer.endObject()
    }
}
