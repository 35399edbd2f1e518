/*
 * Reads and writes Price as a JSON object with three required keys, price, vatPercent and
 * currency, passing each value to Moshi's adapter for primitive double or String. fromJson gathers
 * values into nullable locals while it scans the object and builds the Price only once the object
 * is closed, so key order in the input does not matter.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options = JsonReader.Options.of(
        "price", "vatPercent", "currency")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "price")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "currency")

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Price").append(')') }

    override fun fromJson(reader: JsonReader): Price {
        var price: Double? = null
        var vatPercent: Double? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options (0 price, 1 vatPercent, 2
            // currency), or -1 for any other key, whose name and value are skipped; a repeated key
            // overwrites the earlier value, and a JSON null for a known key throws at once.
            when (reader.selectName(options)) {
                0 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                1 -> vatPercent = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vatPercent", "vatPercent", reader)
                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing key throws here, after
        // endObject, instead of getting a default.
        return Price(
            price = price ?: throw Util.missingProperty("price", "price", reader),
            vatPercent = vatPercent ?: throw Util.missingProperty("vatPercent", "vatPercent", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price"); doubleAdapter.toJson(writer, value.price)
        writer.name("vatPercent"); doubleAdapter.toJson(writer, value.vatPercent)
        writer.name("currency"); stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

}
