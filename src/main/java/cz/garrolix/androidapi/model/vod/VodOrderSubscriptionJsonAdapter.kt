/*
 * Converts VodOrderSubscription objects to and from JSON with Moshi, in the same way as the
 * VodOrder adapter. fromJson reads the four known keys through nested adapters and clears one mask
 * bit per key found. It builds the object through a cached reflective constructor that applies
 * defaults for the keys left out. toJson writes all four properties in a fixed order.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodOrderSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VodOrderSubscription>() {
    /**
     * Index order matters: price is bit 0 through priceListItemName at bit 3 in the mask built by
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "duration",
        "priceListItem", "priceListItemName")

    private val nullableVodPriceAdapter: JsonAdapter<VodPrice?> = moshi.adapter(VodPrice::class.java,
        emptySet(), "price")

    /**
     * Shared by duration and priceListItemName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "duration")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "priceListItem")

    @Volatile
    private var constructorRef: Constructor<VodOrderSubscription>? = null

    /**
     * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VodOrderSubscription").append(')')
    }

    override fun fromJson(reader: JsonReader): VodOrderSubscription {
        var price: VodPrice? = null
        var duration: String? = null
        var priceListItem: Int? = null
        var priceListItemName: String? = null
        // For JSON with only duration and priceListItem, bits 1 and 2 are cleared, leaving
        // 0xFFFFFFF9, so price and priceListItemName take their constructor defaults, which are
        // null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    price = nullableVodPriceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    priceListItem = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // A key seen twice keeps its last value; its bit is already cleared.
                    priceListItemName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<VodOrderSubscription>? = constructorRef
        return if (localConstructor == null) {
            // Parameters follow the four properties, then the int mask and the marker type;
            // newInstance passes null for the marker.
            val constructor = VodOrderSubscription::class.java.getDeclaredConstructor(
                VodPrice::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(price, duration, priceListItem, priceListItemName, mask, null)
        } else {
            localConstructor.newInstance(price, duration, priceListItem, priceListItemName, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VodOrderSubscription?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullableVodPriceAdapter.toJson(writer, value.price)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        writer.name("priceListItem")
        nullableIntAdapter.toJson(writer, value.priceListItem)
        writer.name("priceListItemName")
        nullableStringAdapter.toJson(writer, value.priceListItemName)
        writer.endObject()
    }
}
