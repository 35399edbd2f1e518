/*
 * Reads @AsBoolean values leniently from a JSON boolean, the strings true or false, or the numbers
 * 0 and 1. Any other token or value throws JSONException.
 */
package cz.garrolix.androidapi.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import org.json.JSONException

class EnsureBooleanJsonAdapter {

    @FromJson
    @AsBoolean
    fun fromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // Matching is exact and case-sensitive, so "True" or "1" throws.
            JsonReader.Token.STRING -> when (reader.nextString()) {
                "true" -> true
                "false" -> false
                else -> throw JSONException("@AsBoolean accepts only true and false")
            }
            // The number is read as an Int, so 1 gives true, 0 gives false and 2 throws; a value
            // such as 1.5 fails inside nextInt.
            JsonReader.Token.NUMBER -> when (reader.nextInt()) {
                0 -> false
                1 -> true
                else -> throw JSONException("@AsBoolean accepts only 0 and 1")
            }
            else -> throw JSONException("@AsBoolean can be made only from Boolean/String/Number")
        }
    }

    @ToJson
    fun toJson(@AsBoolean value: Boolean): Boolean {
        throw JSONException("Not implemented")
    }
}
