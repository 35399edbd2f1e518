/*
 * Describes the dialog screen listing the shopping items of one video-on-demand entry. Only the
 * entry id is passed to the fragment, and the toolbar title is a fixed string resource.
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
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemsFragment
import cz.garrolix.android.util.ToolbarTitle

@AutoFactory
@MyActivityScope
class VodShoppingItemsScreen(private val entryId: Long,
                             @Provided
                             private val resources: Resources): DialogScreen<VodShoppingItemsFragment>() {

    public override val tag = ScreenType.VOD_SHOPPING_ITEMS

    override val arguments
        get() = Bundle().apply {
            // This uses the same `entry_id` key as `VodEntryScreen`.
            putLong("entry_id", entryId)
        }

    override fun newFragmentInstance() = VodShoppingItemsFragment.newInstance(arguments)

    /**
     * The string is looked up on each read, so it follows the current resources.
     */
    override val toolbarTitle get() = ToolbarTitle(resources.getString(R.string.vod_shopping_items_item_shopping))

}
