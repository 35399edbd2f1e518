/*
 * Holds a parsed subscription length, such as three months.
 */
package cz.garrolix.android.mobile.vod.util

data class SubscriptionDuration(
        val howMany: Int,
        val period: Period
) {
    enum class Period {
        DAY,
        MONTH,
        YEAR
    }
}
