/*
 * Describes an API failure by category, with optional detail text and a cause. The message is the
 * category's name alone, so the detail can be read only through its property.
 */
package cz.garrolix.android.api.core.exception

import com.squareup.moshi.Json

/**
 * Exception identifying what kind of failure an API call ran into.
 */
@Deprecated("Old")
class ApiCallException @JvmOverloads constructor(val type: Type, val detail: String? = null,
                                                 override val cause: Throwable? = null) : Exception(type.toString(), cause) {

    /**
     * Types of exceptions.
     */
    enum class Type {
        CONNECTION_FAILED,
        API_NOT_CONSISTENT,
        TIMEOUT,
        @Json(name = "unknown")
        UNKNOWN,
        @Json(name = "bad type")
        BAD_TYPE,
        @Json(name = "not logged")
        NOT_LOGGED,
        @Json(name = "bad login")
        BAD_LOGIN,
        @Json(name = "inactive")
        INACTIVE,
        @Json(name = "device limit reached")
        DEVICE_LIMIT_REACHED,
        @Json(name = "pairing limit reached")
        PAIRING_LIMIT_REACHED,
        @Json(name = "invalid token")
        INVALID_TOKEN,
        @Json(name = "not linked")
        NOT_LINKED,
        @Json(name = "over limit")
        OVER_LIMIT,
        @Json(name = "deprecated")
        DEPRECATED,
        @Json(name = "invalid item")
        INVALID_ITEM,
        @Json(name = "not allowed")
        NOT_ALLOWED,
        @Json(name = "failed")
        FAILED
    }

    /**
     * Lets Kotlin callers pass a cause without a detail, since the primary constructor's second
     * parameter is the detail.
     */
    constructor(type: Type, cause: Throwable) : this(type, null, cause)
}
