/*
 * Maps ShoppingItem to and from a JSON object whose keys "id", "code" and "data" are all required
 * and non-null. fromJson takes the keys in any order; when a key repeats, its last value wins.
 * Unknown keys are skipped together with their whole value, including nested objects. The
 * ShoppingItem is built only after endObject, and the first absent field is reported in the order
 * id, code, data. The nested "data" object is read and written by whatever adapter the Moshi
 * instance supplies for ShoppingItemData.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShoppingItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingItem>() {
    /**
     * Indices 0, 1 and 2 must line up with the when branches below; a name not listed here yields
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    private val shoppingItemDataAdapter: JsonAdapter<ShoppingItem.ShoppingItemData> =
        moshi.adapter(ShoppingItem.ShoppingItemData::class.java, emptySet(), "data")

    /**
     * The capacity 34 is the 21-character prefix, plus the 12-character "ShoppingItem", plus one
     * for ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShoppingItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ShoppingItem {
        var id: Long? = null
        var code: String? = null
        var data: ShoppingItem.ShoppingItemData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws unexpectedNull at once; an absent
                // key is caught later by missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                2 -> data = shoppingItemDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShoppingItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShoppingItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The fields are written in the fixed order id, code, data, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("data")
        shoppingItemDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
