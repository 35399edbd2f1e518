/*
 * Reads JSON null as an empty string for @EmptyStringFallback fields, and writing passes the value
 * through unchanged.
 */
package cz.garrolix.androidapi.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class EmptyStringFallbackJsonAdapter {
    @FromJson
    @EmptyStringFallback
    fun fromJson(data: String?): String {
        return data ?: ""
    }

    @ToJson
    fun toJson(@EmptyStringFallback value: String?): String? {
        return value
    }
}
