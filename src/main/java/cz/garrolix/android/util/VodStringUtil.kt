/*
 * Builds localized display strings for a VOD shopping item from Android resources: a subscription
 * price with its billing period, and a line listing how many movies and channels the item
 * contains. Both methods read the item's nested order and content data and return plain strings,
 * with the price falling back to an empty string when data is missing or unusable.
 */
package cz.garrolix.android.util

import android.content.res.Resources
import cz.garrolix.android.R
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItem
import cz.garrolix.android.mobile.vod.util.PriceUtil
import cz.garrolix.android.mobile.vod.util.SubscriptionDuration
import timber.log.Timber
import java.text.DecimalFormat
import javax.inject.Inject

class VodStringUtil @Inject constructor(private val resources: Resources) {

    /**
     * Creates string for subscription item price
     */
    fun createSubscriptionPriceString(item: VodShoppingItem): String {
        // Returns "" early when either the price or the duration is absent.
        val price = item.vodOrder.subscription?.price ?: return ""
        try {
            val duration = item.vodOrder.subscription?.duration ?: return ""
            val subscriptionDuration = PriceUtil.convertSubscriptionDuration(duration)
            // "#.##" keeps at most two decimals and drops trailing zeros, so 9.50 formats as "9.5"
            // and 10.00 as "10".
            val formattedPrice = DecimalFormat("#.##").format(price.price.toDouble())
            val currencySymbol = PriceUtil.currencyCodeToSymbol(price.currency)
            val periodStringId = when (subscriptionDuration.period) {
                SubscriptionDuration.Period.DAY -> R.plurals.day
                SubscriptionDuration.Period.MONTH -> R.plurals.month
                SubscriptionDuration.Period.YEAR -> R.plurals.year
            }
            // The non-breaking space keeps amount and symbol together; howMany serves as both
            // plural quantity and format argument.
            return formattedPrice + '\u00A0' + currencySymbol + " / " + resources.getQuantityString(periodStringId,
                    subscriptionDuration.howMany, subscriptionDuration.howMany)

        } catch (e: Exception) {
            // Any conversion or formatting failure is logged and returned as "" rather than
            // thrown.
            Timber.e("Unknown subscription data")
            e.printStackTrace()

            return ""
        }

    }

    /**
     * Creates string about what content is included in shopping item
     */
    fun createShoppingItemContentString(item: VodShoppingItem): String {
        val builder = StringBuilder(resources.getString(R.string.contains) + " ")
        val content = item.shoppingItem.data.content
        if (content.svod != null) {
            val movieCount = content.svod!!.entryCount.toInt()
            builder.append("$movieCount " + resources.getQuantityString(R.plurals.movie, movieCount, movieCount))
            // The connector is added only when channels follow the movies.
            if (content.channelPackage != null) {
                builder.append(" " + resources.getString(R.string.and) + " ")
            }
        }
        if (content.channelPackage != null) {
            val channelCount = content.channelPackage!!.channels.size
            builder.append("$channelCount " + resources.getQuantityString(R.plurals.channel, channelCount, channelCount))
        }
        return builder.toString()
    }

}
