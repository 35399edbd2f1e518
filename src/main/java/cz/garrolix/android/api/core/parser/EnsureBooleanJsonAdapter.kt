/*
 * Reads @AsBoolean JSON values leniently. A real boolean, the strings "true" or "false", or the
 * numbers 0 or 1 become a Boolean, and anything else raises JSONException.
 */
package cz.garrolix.android.api.core.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import org.json.JSONException

/**
 * Moshi adapter for ensuring that given value needs to be a non-null [Boolean] and convert it as such.
 */
class EnsureBooleanJsonAdapter {

    @FromJson
    @AsBoolean
    @Throws(JSONException::class)
    fun fromJson(reader: JsonReader): Boolean {
        val token = reader.peek()
        return when (token) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // The match is case-sensitive. "TRUE" or "yes" yields null from the inner when, and
            // the elvis operator turns that null into the exception.
            JsonReader.Token.STRING -> reader.nextString()?.let {
                when (it) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
            } ?: throw JSONException("@AsBoolean accepts only true and false")
            // A fractional number such as 1.5 makes nextInt itself throw. A whole number such as 2
            // reaches the else branch.
            JsonReader.Token.NUMBER -> when (reader.nextInt()) {
                0 -> false
                1 -> true
                else -> throw JSONException("@AsBoolean accepts only 0 and 1")
            }
            else -> throw JSONException("@AsBoolean can be made only from Boolean/String/Number")
        }
    }

    @ToJson
    @Throws(JSONException::class)
    fun toJson(@AsBoolean value: Boolean): Boolean {
        throw JSONException("Not implemented")
    }
}
