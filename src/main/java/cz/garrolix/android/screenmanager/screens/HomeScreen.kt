/*
 * Describes the home screen, whose HomeScreenFragment is created lazily through the base class
 * cache. The toolbar shows the app name, the navigation button opens the left drawer, and show and
 * hide events are forwarded to the fragment.
 */
package cz.garrolix.android.screenmanager.screens

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.home.HomeScreenFragment
import cz.garrolix.android.util.ToolbarTitle

@AutoFactory
class HomeScreen(
        @Provided private val resources: Resources
) : Screen<Fragment>() {
    override fun newFragmentInstance(): Fragment = HomeScreenFragment()
    override val tag: ScreenType = ScreenType.HOME
    /**
     * Five icons, leaving out HOME.
     */
    override val toolbarIcons: MutableSet<MainActivityViewModel.ToolbarIcon>
        get() = mutableSetOf(
            MainActivityViewModel.ToolbarIcon.EPG,
            MainActivityViewModel.ToolbarIcon.ABOUT,
            MainActivityViewModel.ToolbarIcon.DEBUG,
            MainActivityViewModel.ToolbarIcon.SETTINGS,
            MainActivityViewModel.ToolbarIcon.SIGN_OUT
    )
    override val toolbarNavigationButtonAction = MainActivityViewModel.ToolbarNavigationButtonAction.OPEN_LEFT_DRAWER
    /**
     * Resolved from resources on every read rather than stored.
     */
    override val toolbarTitle: ToolbarTitle
        get() = ToolbarTitle(resources.getString(R.string.app_name))

    /**
     * retrieveFragmentInstance creates the fragment if none exists yet; the safe cast skips the
     * call when the cached instance is not a HomeScreenFragment.
     */
    override fun onShow() {
        val fragment = retrieveFragmentInstance() as? HomeScreenFragment
        fragment?.onShow()
    }

    override fun onHide() {
        val fragment = retrieveFragmentInstance() as? HomeScreenFragment
        fragment?.onHide()
    }
}
