/*
 * Converts a ShoppingOrderStatus to and from a JSON object with the keys order, orderItems and
 * payLink. Each value is handed to an adapter that is obtained from the Moshi instance when this
 * adapter is constructed. fromJson collects the three values into locals while it scans the object
 * and builds the status only after the object is closed. toJson writes the same three keys in a
 * fixed order. All three properties are required and non-null on both paths.
 */
package cz.garrolix.androidapi.model.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShoppingOrderStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingOrderStatus>() {

    /**
     * selectName returns the position of a key in this list, so the 0, 1 and 2 branches in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("order", "orderItems", "payLink")

    private val shoppingOrderAdapter: JsonAdapter<ShoppingOrder> =
        moshi.adapter(ShoppingOrder::class.java, emptySet(), "order")

    private val mutableListOfShoppingOrderItemAdapter: JsonAdapter<MutableList<ShoppingOrderItem>> =
        moshi.adapter<MutableList<ShoppingOrderItem>>(
            Types.newParameterizedType(
                MutableList::class.java,
                ShoppingOrderItem::class.java
            ), emptySet(), "orderItems"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "payLink")

    override fun toString(): String = "GeneratedJsonAdapter(${"ShoppingOrderStatus"})"

    override fun fromJson(reader: JsonReader): ShoppingOrderStatus {
        var order: ShoppingOrder? = null
        var orderItems: MutableList<ShoppingOrderItem>? = null
        var payLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull. A key that never
                // appears is reported only after the loop, by missingProperty.
                0 -> order = shoppingOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "order",
                    "order",
                    reader
                )
                1 -> orderItems = mutableListOfShoppingOrderItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderItems", "orderItems", reader)
                2 -> payLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payLink",
                    "payLink",
                    reader
                )
                -1 -> {
                    // selectName returns -1 without consuming an unrecognized name, so both the
                    // name and its value must be skipped to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are absent the error names the
        // first one. For example, an object holding only payLink reports order as missing.
        return ShoppingOrderStatus(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            orderItems = orderItems
                ?: throw Util.missingProperty("orderItems", "orderItems", reader),
            payLink = payLink ?: throw Util.missingProperty("payLink", "payLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShoppingOrderStatus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        shoppingOrderAdapter.toJson(writer, value.order)
        writer.name("orderItems")
        mutableListOfShoppingOrderItemAdapter.toJson(writer, value.orderItems as MutableList<ShoppingOrderItem>)
        writer.name("payLink")
        stringAdapter.toJson(writer, value.payLink)
        writer.endObject()
    }
}
