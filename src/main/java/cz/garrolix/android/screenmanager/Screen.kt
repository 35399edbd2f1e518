package cz.garrolix.android.screenmanager

import android.os.Bundle
import androidx.fragment.app.Fragment
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.util.ToolbarTitle

/**
 * Class representing a new main content fragment.
 */
abstract class Screen<T : Fragment> {

    /**
     * Lazily created fragment instance
     */
    private var fragmentInstance: T? = null

    /**
     * Retrieves an instance of a main content fragment.
     */
    fun retrieveFragmentInstance(): T =
            fragmentInstance ?: newFragmentInstance().also { fragmentInstance = it }

    /**
     * Creates a new instance of a main content fragment.
     */
    protected abstract fun newFragmentInstance(): T

    /**
     * Arguments that should be used for creating a main content fragment.
     */
    protected open val arguments: Bundle
            get() = Bundle()

    /**
     * How should the toolbar title be displayed in a Screen.
     */
    open val toolbarTitle: ToolbarTitle
            get() = MainActivityViewModel.Default.toolbarTitle

    /**
     * Should toolbar be displayed in a Screen.
     */
    open val isToolbarDisplayed: Boolean
            get() = MainActivityViewModel.Default.isToolbarDisplayed

    /**
     * Which navigation button should be used in a Screen.
     */
    open val toolbarNavigationButtonIcon: MainActivityViewModel.ToolbarNavigationButtonIcon
            get() = MainActivityViewModel.Default.toolbarNavigationButtonIcon

    /**
     * What a navigation button should do in a Screen.
     */
    open val toolbarNavigationButtonAction: MainActivityViewModel.ToolbarNavigationButtonAction
            get() = MainActivityViewModel.Default.toolbarNavigationButtonAction

    /**
     * Which toolbar icons (menu) should be displayed in a Screen.
     */
    open val toolbarIcons: Set<MainActivityViewModel.ToolbarIcon>
            get() = MainActivityViewModel.Default.toolbarIcons

    /**
     * Should screen content overlap toolbar in a Screen.
     */
    open val isToolbarOverlapping: Boolean
            get() = MainActivityViewModel.Default.isToolbarOverlapping

    /**
     * Should left drawer be openable in a Screen.
     */
    open val isLeftDrawerOpenable: Boolean
            get() = MainActivityViewModel.Default.isLeftDrawerOpenable

    /**
     * Should right drawer be openable in a Screen.
     */
    open val isRightDrawerOpenable: Boolean
            get() = MainActivityViewModel.Default.isRightDrawerOpenable

    /**
     * If there only should be one instance of this screen in the backstack.
     */
    open val isUnique: Boolean = false

    /**
     * If the fragment should be persisted in the cached fragments
     */
    open val isPersistent: Boolean = false

    /**
     * A tag for identifying the type of a Screen.
     */
    abstract val tag: ScreenType

    /**
     * Called before a new fragment is added to the stack.
     */
    open fun onBeforeCreate() {}

    /**
     * Called after a new fragment is added to the stack.
     */
    open fun onCreate() {}

    /**
     * Called before a fragment is displayed.
     */
    open fun onBeforeShow() {}

    /**
     * Called after a fragment is displayed.
     */
    open fun onShow() {}

    /**
     * Called immediately before a fragment is hidden.
     */
    open fun onHide() {}

    /**
     * Called immediately after a fragment is hidden.
     */
    open fun onAfterHide() {}

    /**
     * Called before a fragment is removed from the stack.
     */
    open fun onDestroy() {}

    /**
     * Called after a fragment is removed from the stack.
     */
    open fun onAfterDestroy() {}
}
