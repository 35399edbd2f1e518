/*
 * Gives dialog-style screens a plain toolbar: no action icons, a cross navigation button that goes
 * back, and both side drawers locked.
 */
package cz.garrolix.android.screenmanager

import androidx.fragment.app.Fragment

import cz.garrolix.android.activity.MainActivityViewModel

/**
 * Subclasses still supply the fragment and the rest of Screen, and can override any of these
 * defaults again.
 */
abstract class DialogScreen<T : Fragment> : Screen<T>() {

    override val toolbarIcons: Set<MainActivityViewModel.ToolbarIcon>
        get() = emptySet()

    override val toolbarNavigationButtonIcon: MainActivityViewModel.ToolbarNavigationButtonIcon
        get() = MainActivityViewModel.ToolbarNavigationButtonIcon.CROSS

    override val toolbarNavigationButtonAction: MainActivityViewModel.ToolbarNavigationButtonAction
        get() = MainActivityViewModel.ToolbarNavigationButtonAction.GO_BACK

    override val isLeftDrawerOpenable: Boolean
        get() = false

    override val isRightDrawerOpenable: Boolean
        get() = false
}
