package cz.garrolix.androidapi

import cz.garrolix.androidapi.util.MiscUtils
import okhttp3.Request
import okhttp3.RequestBody

/**
 * For creating API requests
 * @param baseRequestUrl https URL of the API server depending on the API type ("api" or "vod-api")
 */
@Suppress("MemberVisibilityCanPrivate")
class ApiRequestBuilder(private val baseRequestUrl: String) {

    private var request: String? = null
    /**
     * Only "lang" has a default, read once when the builder is created.
     */
    private val defaultParamValues: Map<String, String> = mapOf(
            "lang" to MiscUtils.getSystemLanguageISO639()
    )
    /**
     * mutableMapOf keeps insertion order, so query params appear in the order first added. Setting
     * a name again replaces its value in place.
     */
    private val params = mutableMapOf<String, String>()
    private var postRequestBody: RequestBody? = null

    /**
     * Adds request to URL which returns result e.g. "epg.getEvent" or "epg.getEvents"
     */
    fun request(request: String): ApiRequestBuilder {
        this.request = request
        return this
    }

    /**
     * Adds param to be included in the URL
     *
     * @param name param name
     * @param value param value. If null, then the default value (if specified) will be used
     */
    @JvmOverloads
    fun param(name: String, value: Any? = null): ApiRequestBuilder {
        // A null value with no default adds nothing and keeps any earlier value for that name.
        if (value == null) {
            // value is null, use default if exists
            val defaultValue = defaultParamValues[name]
            if (defaultValue != null) {
                params[name] = defaultValue
            }
        } else {
            // value is not null
            params[name] = value.toString()
        }

        return this
    }

    /**
     * Adds param to be included in the URL if condition is true
     *
     * @param condition if true, param will be added
     * @param name param name
     * @param value param value. If null, then the default value will be used
     */
    fun paramIf(condition: Boolean, name: String, value: Any? = null): ApiRequestBuilder {
        if (condition) {
            param(name, value)
        }
        return this
    }

    /**
     * Adds params to be included in the URL
     *
     * @param pairs map of param names and values
     */
    fun params(pairs: Map<String, Any?>): ApiRequestBuilder {
        pairs.forEach {
            param(it.key, it.value)
        }
        return this
    }

    /**
     * Adds params to be included in the URL if condition is true
     *
     * @param condition if true, params will be added
     * @param pairs map of param names and values
     */
    fun paramsIf(condition: Boolean, pairs: Map<String, Any?>): ApiRequestBuilder {
        if (condition) {
            this.params(pairs)
        }
        return this
    }

    /**
     * Adds data to POST request body
     */
    fun addPostBodyData(requestBody: RequestBody): ApiRequestBuilder {
        postRequestBody = requestBody
        return this
    }

    fun build(): Request {
        // The request name is appended directly, so baseRequestUrl must end with "/". With an
        // empty base, request must be a full URL.
        val urlBuilder = StringBuilder(baseRequestUrl)
        if (request != null) {
            urlBuilder.append(request)
        }

        // "?" is added only when there is at least one param.
        if (params.isNotEmpty()) {
            urlBuilder.append("?")
            val encodedParams = mutableListOf<String>()
            params.forEach {
                // Only values are encoded; names go in as they are. For example, id=5 and lang=en
                // give "?id=5&lang=en".
                encodedParams.add(it.key + "=" + MiscUtils.urlEncode(it.value))
            }
            urlBuilder.append(encodedParams.joinToString("&"))
        }

        val requestBuilder = Request.Builder()
                .url(urlBuilder.toString())
        // Without a body, OkHttp builds a GET request.
        if (postRequestBody != null) {
            requestBuilder.post(postRequestBody!!)
        }
        return requestBuilder.build()
    }
}
