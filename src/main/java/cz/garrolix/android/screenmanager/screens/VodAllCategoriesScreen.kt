/*
 * Describes the screen listing all VOD categories, with a resource-based title and six toolbar
 * icons. Before its fragment is added, it asks the screen manager to clear history while keeping a
 * video screen if one exists.
 */
package cz.garrolix.android.screenmanager.screens

import android.content.res.Resources
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.screenmanager.MainActivityScreenManager
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment
import cz.garrolix.android.util.ToolbarTitle

@AutoFactory
@MyActivityScope
class VodAllCategoriesScreen(
        @Provided private val screenManager: MainActivityScreenManager,
        @Provided private val resources: Resources
) : Screen<VodAllCategoriesEntriesFragment>() {
    override fun newFragmentInstance() = VodAllCategoriesEntriesFragment()
    override val tag = ScreenType.VOD_ALL_CATEGORIES
    override val toolbarTitle: ToolbarTitle
        get() = ToolbarTitle(resources.getString(R.string.tab_vod_tooltip))
    /**
     * Same six icons as the EPG screen.
     */
    override val toolbarIcons: Set<MainActivityViewModel.ToolbarIcon>
        get() = mutableSetOf(
            MainActivityViewModel.ToolbarIcon.HOME,
            MainActivityViewModel.ToolbarIcon.EPG,
            MainActivityViewModel.ToolbarIcon.ABOUT,
            MainActivityViewModel.ToolbarIcon.DEBUG,
            MainActivityViewModel.ToolbarIcon.SETTINGS,
            MainActivityViewModel.ToolbarIcon.SIGN_OUT
    )

    /**
     * Runs before the new fragment is added, so the history is trimmed first. With a video screen
     * registered, clearHistory gets a one-element list holding it; without one, it gets an empty
     * list.
     */
    override fun onBeforeCreate() {
        val videoScreen = screenManager.getScreen(ScreenType.VIDEO)
        val earlyBackStackScreens = if (videoScreen == null) emptyList() else listOf(videoScreen)
        screenManager.clearHistory(earlyBackStackScreens)
    }
}
