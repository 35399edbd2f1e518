package cz.garrolix.androidapi.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.json.JSONException
import org.json.JSONObject

/**
 * Entry point that turns API response text into model objects.
 */
class Parser {
    companion object {
        /**
         * Parse data into model
         * @param responseBody
         * @param modelClass model class
         * @param key if not null, only the JSON object under this key is parsed
         *
         * @throws JsonDataException, if data can't be parsed into model class
         */
        @JvmStatic
        @JvmOverloads
        fun <T> parse(responseBody: String, modelClass: Class<T>, key: String? = null): T {
            try {
                var res = responseBody
                // JSONObject throws if the key is missing or its value is not an object. The catch
                // below wraps that error too.
                if (null != key) {
                    val json = JSONObject(res)
                    res = json.getJSONObject(key).toString()
                }

                // A new Moshi is built on every call. Added adapters are consulted in order,
                // before the built-in ones.
                val moshi = Moshi.Builder()
                    .add(EnsureBooleanJsonAdapter())
                    .add(EnsureNullableBooleanJsonAdapter())
                    .add(DateTimeJsonAdapter())
                    .add(StringsToLocalesJsonAdapter())
                    .add(NullToEmptyListJsonAdapter.FACTORY)
                    .add(FallbackEnum.ADAPTER_FACTORY)
                    .build()
                val jsonAdapter = moshi.adapter(modelClass)
                return jsonAdapter.fromJson(res)
                    ?: throw JSONException("Parsing result is null")
            } catch (t: Throwable) {
                // Every failure, including a null result, reaches callers as JsonDataException
                // with the cause attached.
                throw JsonDataException("Could not parse ${modelClass.simpleName} object", t)
            }
        }
    }
}
