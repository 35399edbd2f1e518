/*
 * Splits comma lists, where null gives an empty list, and turns language codes into Locales,
 * rewriting cze and slo as cs and sk.
 */
package cz.garrolix.androidapi.util.extensions

import java.util.Locale

fun String?.splitList(): List<String> {
    return this?.split(",") ?: emptyList()
}
val Collection<String>.locales: List<Locale>
    get() = this.map {
        val properLanguageCode = when (it) {
            "cze" -> "cs"
            "slo" -> "sk"
            else -> it
        }
        Locale(properLanguageCode)
    }
