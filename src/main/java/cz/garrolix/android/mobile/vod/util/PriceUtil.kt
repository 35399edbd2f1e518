/*
 * Provides static helpers that parse subscription duration strings into SubscriptionDuration and
 * map three currency codes to display symbols.
 */
package cz.garrolix.android.mobile.vod.util

import kotlin.jvm.JvmStatic

class PriceUtil {

    companion object {
        // Parses a count followed by a period unit (d, m or y), e.g. "3m".
        @JvmStatic
        fun convertSubscriptionDuration(subscription: String): SubscriptionDuration {
            // The pattern is unanchored and greedy. "3m" gives the groups "3" and "m", but "3mo"
            // gives the unit "mo" and throws.
            Regex("(\\d+)(.+)").find(subscription)?.let { mResult ->
                if (mResult.groupValues.size == 3) {
                    // A run of digits beyond the Int range makes toInt throw
                    // NumberFormatException.
                    val howMany = mResult.groupValues[1].toInt()
                    val length = mResult.groupValues[2]
                    return SubscriptionDuration(howMany, when (length) {
                        "d" -> SubscriptionDuration.Period.DAY
                        "m" -> SubscriptionDuration.Period.MONTH
                        "y" -> SubscriptionDuration.Period.YEAR
                        else -> throw IllegalArgumentException("Invalid subscription string $subscription")
                    })
                }
            }

            // This line is reached when no digit is found, as in "m" or an empty string.
            throw IllegalArgumentException("Invalid subscription string $subscription")
        }

        @JvmStatic
        fun currencyCodeToSymbol(code: String): String = when (code.toLowerCase()) {
            "pln" -> "zł"
            "eur" -> "€"
            "czk" -> "Kč"
            else -> code
        }
    }
}
