/*
 * Describes the screen for a single video-on-demand entry, which the fragment receives through
 * `entry_id`. The `isShoppingDetail` flag switches the chrome. When it is true, there are no
 * toolbar icons, the left drawer cannot open, and the navigation button is a back arrow that goes
 * back. The title comes from the loaded entry detail once the fragment's view model has it.
 */
package cz.garrolix.android.screenmanager.screens

import android.os.Bundle

import com.google.auto.factory.AutoFactory

import cz.garrolix.android.activity.MainActivityViewModel.ToolbarIcon
import cz.garrolix.android.activity.MainActivityViewModel.ToolbarNavigationButtonAction
import cz.garrolix.android.activity.MainActivityViewModel.ToolbarNavigationButtonIcon
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment
import cz.garrolix.android.util.ToolbarTitle

@AutoFactory
@MyActivityScope
class VodEntryScreen(private val entryId: Long,
                     private val isShoppingDetail: Boolean) : Screen<VodEntryFragment>() {

    /**
     * This is an ordinary entry detail with the full toolbar and an openable drawer.
     */
    constructor(entryId: Long) : this(entryId, false)

    public override val tag = ScreenType.VOD_ENTRY

    override val arguments
        get() = Bundle().apply {
            // `VodShoppingItemsScreen` uses the same `entry_id` key for its entry.
            putLong("entry_id", entryId)
            putBoolean("is_shopping_detail", isShoppingDetail)
        }

    override fun newFragmentInstance() = VodEntryFragment.newInstance(arguments)

    override val toolbarIcons: Set<ToolbarIcon>
        get() = if (isShoppingDetail) {
            // A shopping detail gets an empty icon set.
            linkedSetOf()
        } else {
            mutableSetOf(
                ToolbarIcon.HOME,
                ToolbarIcon.EPG,
                ToolbarIcon.ABOUT,
                ToolbarIcon.DEBUG,
                ToolbarIcon.SETTINGS,
                ToolbarIcon.SIGN_OUT
            )
        }

    override val toolbarTitle: ToolbarTitle get() = retrieveFragmentInstance().let {
        // This requires the entry name to be non-null once a detail value is present. Until the
        // detail arrives, the base class title is used.
        it.viewModel.vodEntryDetail.value?.let { detail ->
            ToolbarTitle(detail.vodEntry.name!!)
        } ?: super.toolbarTitle
    }

    /**
     * The left drawer is blocked only in shopping detail mode.
     */
    override val isLeftDrawerOpenable: Boolean
        get() = !isShoppingDetail

    override val toolbarNavigationButtonIcon get() = if (isShoppingDetail) {
        ToolbarNavigationButtonIcon.BACK_ARROW
    } else {
        super.toolbarNavigationButtonIcon
    }

    /**
     * This is paired with the back-arrow icon above, so in shopping mode the button both shows and
     * performs going back.
     */
    override val toolbarNavigationButtonAction get() = if (isShoppingDetail) {
        ToolbarNavigationButtonAction.GO_BACK
    } else {
        super.toolbarNavigationButtonAction
    }

}
