/*
 * Describes the EPG screen: it creates a NewEpgFragment on demand and sets the main activity
 * chrome for it, hiding the toolbar, locking the left drawer and keeping the fragment among the
 * cached fragments.
 */
package cz.garrolix.android.screenmanager.screens

import com.google.auto.factory.AutoFactory
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.fragment.NewEpgFragment
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screenmanager.ScreenType

@AutoFactory
@MyActivityScope
class EpgScreen : Screen<NewEpgFragment>() {
    override val tag: ScreenType = ScreenType.EPG
    override fun newFragmentInstance(): NewEpgFragment = NewEpgFragment()
    /**
     * A getter, so each read builds a new six-icon set; HOME is included here, unlike on the home
     * screen.
     */
    override val toolbarIcons: MutableSet<MainActivityViewModel.ToolbarIcon>
        get() = mutableSetOf(
            MainActivityViewModel.ToolbarIcon.HOME,
            MainActivityViewModel.ToolbarIcon.EPG,
            MainActivityViewModel.ToolbarIcon.ABOUT,
            MainActivityViewModel.ToolbarIcon.DEBUG,
            MainActivityViewModel.ToolbarIcon.SETTINGS,
            MainActivityViewModel.ToolbarIcon.SIGN_OUT
    )
    override val isLeftDrawerOpenable: Boolean = false
    override val isPersistent = true
    override val isToolbarDisplayed: Boolean = false
}
