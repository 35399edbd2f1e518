/*
 * Moshi adapter that turns a comma-separated language string into Locale objects for fields marked
 * @StringsToLocales; a JSON null becomes an empty list and any other token is rejected.
 */
package cz.garrolix.androidapi.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import org.json.JSONException
import java.util.Locale

class StringsToLocalesJsonAdapter {
    @FromJson @StringsToLocales fun fromJson(reader: JsonReader): List<Locale> =
            when (reader.peek()) {
                JsonReader.Token.NULL -> {
                    // The null still has to be consumed so the reader moves past it.
                    reader.skipValue()
                    emptyList()
                }
                JsonReader.Token.STRING -> reader.nextString()
                        .split(",")
                        .map { it ->
                            val properLanguageCode = when (it) {
                                "cze" -> "cs"
                                "slo" -> "sk"
                                else -> it
                            }
                            Locale(properLanguageCode)
                        }
                        .toList()
                else -> throw JSONException("@StringsToLocales can be made only from string")
            }

    @ToJson fun toJson(@StringsToLocales locales: List<Locale>) : String = throw JSONException("Not implemented")
}
