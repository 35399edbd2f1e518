/*
 * Reads and writes AddShoppingOrderItemResponse as a two-key JSON object with Moshi, using a Long
 * adapter for the required orderItemId and a nullable String adapter for errorDetail. fromJson
 * collects both values in locals during one pass over the object and then constructs the response.
 * toJson writes both keys in a fixed order.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddShoppingOrderItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddShoppingOrderItemResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("orderItemId",
            "errorDetail")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "orderItemId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorDetail")

    /**
     * 50 is the exact length of the result: 21 prefix characters, 28 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("AddShoppingOrderItemResponse")
            .append(')') }

    override fun fromJson(reader: JsonReader): AddShoppingOrderItemResponse {
        var orderItemId: Long? = null
        var errorDetail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for orderItemId is rejected at once, and an absent key is caught
                // after the loop by missingProperty, so both cases throw but with different
                // messages.
                0 -> orderItemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderItemId",
                        "orderItemId", reader)
                // errorDetail accepts null and stays null when the key is absent.
                1 -> errorDetail = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddShoppingOrderItemResponse(
                orderItemId = orderItemId ?: throw Util.missingProperty("orderItemId",
                        "orderItemId", reader),
                errorDetail = errorDetail
        )
    }

    override fun toJson(writer: JsonWriter, value: AddShoppingOrderItemResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderItemId")
        longAdapter.toJson(writer, value.orderItemId)
        writer.name("errorDetail")
        nullableStringAdapter.toJson(writer, value.errorDetail)
        writer.endObject()
    }
}
