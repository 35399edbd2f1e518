/*
 * Describes the dialog screen that shows one shopping item. The whole `VodShoppingItem` is handed
 * to the fragment as a Parcelable, and the toolbar shows that item's name with a back arrow.
 */
package cz.garrolix.android.screenmanager.screens

import android.os.Bundle

import com.google.auto.factory.AutoFactory

import cz.garrolix.android.activity.MainActivityViewModel.ToolbarNavigationButtonIcon
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItem
import cz.garrolix.android.screenmanager.DialogScreen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemFragment
import cz.garrolix.android.util.ToolbarTitle

@AutoFactory
@MyActivityScope
class VodShoppingItemScreen(private val vodShoppingItem: VodShoppingItem) : DialogScreen<VodShoppingItemFragment>() {

    public override val tag = ScreenType.VOD_SHOPPING_ITEM

    override val arguments
        get() = Bundle().apply {
            // The item is parcelled rather than referenced by id, so the fragment gets the data
            // itself under `vod_shopping_item`.
            putParcelable("vod_shopping_item", vodShoppingItem)
        }

    override fun newFragmentInstance() = VodShoppingItemFragment.newInstance(arguments)

    /**
     * The title is read from the nested `shoppingItem.data.name` each time the property is read.
     */
    override val toolbarTitle: ToolbarTitle get() = ToolbarTitle(vodShoppingItem.shoppingItem.data.name)

    override val toolbarNavigationButtonIcon get() = ToolbarNavigationButtonIcon.BACK_ARROW

}
