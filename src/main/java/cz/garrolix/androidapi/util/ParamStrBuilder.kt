/*
 * Joins map entries into a key=value&key=value string, URL-encoding only the values.
 */
package cz.garrolix.androidapi.util

class ParamStrBuilder {

    fun createParamStr(paramMap: Map<String, String>): String {
        return paramMap.map {
            entry -> entry.key + "=" + MiscUtils.urlEncode(entry.value)
        }.joinToString("&")
    }
}
