/*
 * Wraps an API call failure as one of a fixed set of types, with an optional detail text and
 * cause. The exception message is the type's constant name. The @Json names let Moshi read a type
 * from an error string, so "bad login" becomes BAD_LOGIN.
 */
package cz.garrolix.androidapi.exception

import com.squareup.moshi.Json

class ApiCallException @JvmOverloads constructor(
        val type: Type,
        val detail: String? = null,
        override val cause: Throwable? = null
) : Exception(type.toString(), cause) {

    constructor(type: Type, cause: Throwable) : this(type, null, cause)

    enum class Type {
        CONNECTION_FAILED,
        API_NOT_CONSISTENT,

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
        @Json(name = "bad category")
        BAD_CATEGORY
    }

}
