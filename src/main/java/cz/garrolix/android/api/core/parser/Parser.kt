/*
 * Parses a JSON string into a model class. It first narrows to the object under a top-level key if
 * one is given, then uses a Moshi instance carrying the lenient boolean adapters, the DateTime
 * adapter and Kotlin reflection support.
 */
package cz.garrolix.android.api.core.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import org.json.JSONException
import org.json.JSONObject

class Parser {
    companion object {

        /**
         * @param responseBody JSON String to parse
         * @param modelClass Class by which the String should be parsed
         * @param key Key for initial object inside [responseBody]
         */
        @JvmStatic
        @JvmOverloads
        fun <T> parse(responseBody: String, modelClass: Class<T>, key: String? = null): T {
            return try {
                var responseBodyCopy = responseBody
                // With body {"user":{...}} and key "user", only the inner object is parsed.
                // getJSONObject throws if the key is missing or its value is not an object.
                if (key != null) {
                    val jsonObject = JSONObject(responseBodyCopy)
                    responseBodyCopy = jsonObject.getJSONObject(key).toString()
                }
                // A new Moshi instance is built on every call. Adapters added before
                // KotlinJsonAdapterFactory take precedence for the types they handle.
                val moshi = Moshi.Builder()
                        .add(EnsureBooleanJsonAdapter())
                        .add(EnsureNullableBooleanJsonAdapter())
                        .add(DateTimeJsonAdapter())
                        .add(KotlinJsonAdapterFactory())
                        .build()
                // A body of JSON null makes fromJson return null, which is turned into an
                // exception here.
                moshi.adapter(modelClass).fromJson(responseBodyCopy) ?: throw JSONException("Parsing result is null")
            } catch (throwable: Throwable) {
                // Every failure, including the missing-key and null cases, is rethrown as
                // JsonDataException with the original as its cause.
                throw JsonDataException("Could not parse ${modelClass.simpleName} object", throwable)
            }
        }

    }
}
