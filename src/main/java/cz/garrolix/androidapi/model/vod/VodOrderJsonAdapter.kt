/*
 * Converts VodOrder objects to and from JSON objects with Moshi. fromJson matches each key against
 * a fixed list of names and reads its value with one of four nested adapters taken from the Moshi
 * instance. It records which keys appeared by clearing bits in a mask. It then builds the VodOrder
 * through a reflective constructor that also takes that mask; the constructor is looked up once
 * and cached. toJson writes all eight properties in a fixed order through the same nested
 * adapters.
 */
package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VodOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VodOrder>() {
    /**
     * The position of each name here is the index selectName returns, and index i is cleared as
     * bit i of the mask in fromJson, so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderGroup", "orderName",
        "orderEntries", "catalog", "catalogName", "buyPrice", "rentPrice", "subscription")

    /**
     * One Int adapter serves orderGroup, orderEntries and catalog; the name passed here only
     * labels errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "orderGroup")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderName")

    private val nullableVodPriceAdapter: JsonAdapter<VodPrice?> =
            moshi.adapter(VodPrice::class.java, emptySet(), "buyPrice")

    private val nullableVodOrderSubscriptionAdapter: JsonAdapter<VodOrderSubscription?> =
            moshi.adapter(VodOrderSubscription::class.java, emptySet(), "subscription")

    /**
     * Filled on the first fromJson call; if two threads race, each looks the constructor up and
     * stores an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<VodOrder>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("VodOrder").append(')')
    }

    override fun fromJson(reader: JsonReader): VodOrder {
        var orderGroup: Int? = null
        var orderName: String? = null
        var orderEntries: Int? = null
        var catalog: Int? = null
        var catalogName: String? = null
        var buyPrice: VodPrice? = null
        var rentPrice: VodPrice? = null
        var subscription: VodOrderSubscription? = null
        // Every bit starts set, and each key read clears its bit. The constructor uses its default
        // value for each parameter whose bit stays set. For JSON holding only orderName and
        // buyPrice, bits 1 and 5 are cleared, giving 0xFFFFFFDD.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the constructor gets null
                    // rather than its default.
                    orderGroup = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    orderName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    orderEntries = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    catalog = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    catalogName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    buyPrice = nullableVodPriceAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    rentPrice = nullableVodPriceAdapter.fromJson(reader)
                    // -0x41 is 0xFFFFFFBF, clearing bit 6 the same way as the hex masks above;
                    // -0x81 below clears bit 7.
                    mask = mask and -0x41
                }
                7 -> {
                    subscription = nullableVodOrderSubscriptionAdapter.fromJson(reader)
                    mask = mask and -0x81
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<VodOrder>? = constructorRef
        return if (localConstructor == null) {
            // Parameters are the eight property types, then the int mask and the
            // default-constructor marker, which is passed as null.
            val constructor = VodOrder::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, VodPrice::class.java, VodPrice::class.java,
                VodOrderSubscription::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(orderGroup, orderName, orderEntries, catalog, catalogName,
                buyPrice, rentPrice, subscription, mask, null)
        } else {
            localConstructor.newInstance(orderGroup, orderName, orderEntries, catalog, catalogName,
                buyPrice, rentPrice, subscription, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VodOrder?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written in a fixed order whether or not their values are null.
        writer.beginObject()
        writer.name("orderGroup")
        nullableIntAdapter.toJson(writer, value.orderGroup)
        writer.name("orderName")
        nullableStringAdapter.toJson(writer, value.orderName)
        writer.name("orderEntries")
        nullableIntAdapter.toJson(writer, value.orderEntries)
        writer.name("catalog")
        nullableIntAdapter.toJson(writer, value.catalog)
        writer.name("catalogName")
        nullableStringAdapter.toJson(writer, value.catalogName)
        writer.name("buyPrice")
        nullableVodPriceAdapter.toJson(writer, value.buyPrice)
        writer.name("rentPrice")
        nullableVodPriceAdapter.toJson(writer, value.rentPrice)
        writer.name("subscription")
        nullableVodOrderSubscriptionAdapter.toJson(writer, value.subscription)
        writer.endObject()
    }
}
