/*
 * Describes the order status dialog screen, built from an origin ScreenType and an order status
 * string, which it packs into the fragment's arguments, and titled with a resource string.
 */
package cz.garrolix.android.screenmanager.screens

import android.content.res.Resources
import android.os.Bundle
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import cz.garrolix.android.R
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.screenmanager.DialogScreen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.vod.shopping.OrderStatusFragment
import cz.garrolix.android.util.ToolbarTitle

@AutoFactory
@MyActivityScope
class OrderStatusScreen(
        @Provided private val resources: Resources,
        private val originScreen: ScreenType,
        private val orderStatus: String
) : DialogScreen<OrderStatusFragment>() {
    override fun newFragmentInstance(): OrderStatusFragment =
            OrderStatusFragment.newInstance(arguments)

    override val tag: ScreenType = ScreenType.ORDER_COMPLETE

    /**
     * Builds a new Bundle on each read, storing the origin under ORIGIN_SCREEN as a Serializable
     * enum and the status under ORDER_STATUS; newFragmentInstance passes this Bundle to the
     * fragment.
     */
    override val arguments
        get() = Bundle().apply {
            putSerializable("ORIGIN_SCREEN", originScreen)
            putString("ORDER_STATUS", orderStatus)
        }

    override val toolbarTitle: ToolbarTitle
        get() = ToolbarTitle(resources.getString(R.string.order_status))
}
