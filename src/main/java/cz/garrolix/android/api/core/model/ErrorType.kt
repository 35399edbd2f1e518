/*
 * Lists the error kinds the API can report, each bound by Moshi's @Json annotation to the exact
 * JSON string, spaces included, such as "device limit reached". Moshi's standard enum adapter
 * throws on a string not listed here.
 */
package cz.garrolix.android.api.core.model

import com.squareup.moshi.Json

@Suppress("unused")
enum class ErrorType {
    /**
     * UNKNOWN matches only the literal string "unknown". Nothing shown makes it a fallback for
     * unrecognised values.
     */
    @Json(name = "unknown")
    UNKNOWN,

    @Json(name = "not logged")
    NOT_LOGGED,

    @Json(name = "bad type")
    BAD_TYPE,

    @Json(name = "bad login")
    BAD_LOGIN,

    @Json(name = "bad network")
    BAD_NETWORK,

    @Json(name = "bad product")
    BAD_PRODUCT,

    @Json(name = "bad pin")
    BAD_PIN,

    @Json(name = "bad time")
    BAD_TIME,

    @Json(name = "bad duration")
    BAD_DURATION,

    @Json(name = "bad detail")
    BAD_DETAIL,

    @Json(name = "inactive")
    INACTIVE,

    @Json(name = "disabled")
    DISABLED,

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
