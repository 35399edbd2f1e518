/*
 * Holds the main activity's UI state: toolbar look and navigation, drawer availability, fullscreen
 * and picture-in-picture flags, the disconnected overlay, and mobile-data warning state. Each
 * value is a MutableLiveData that init seeds from the matching constant in Default. Because every
 * field gets a value at construction, an observer receives a current value as soon as it
 * subscribes, never an unset one. Callers change state by writing these fields directly.
 */
package cz.garrolix.android.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.garrolix.android.util.ToolbarTitle
import javax.inject.Inject

class MainActivityViewModel @Inject constructor() : ViewModel() {
    /**
     * Sets which glyph the toolbar's navigation button shows. ToolbarNavigationButtonAction
     * separately sets what pressing it does.
     */
    enum class ToolbarNavigationButtonIcon {
        NONE, BACK_ARROW, CROSS, MENU
    }

    enum class ToolbarNavigationButtonAction {
        NONE, GO_BACK, OPEN_LEFT_DRAWER
    }

    enum class ToolbarIcon {
        HOME, EPG, PROGRAMS, SHARE, ABOUT, DEBUG, SETTINGS, SIGN_OUT
    }

    class Default {
        companion object {
            @JvmStatic var isToolbarDisplayed = true
                private set
            @JvmStatic val toolbarTitle = ToolbarTitle(ToolbarTitle.Action.KEEP)
            @JvmStatic val toolbarNavigationButtonIcon = ToolbarNavigationButtonIcon.MENU
            @JvmStatic val toolbarNavigationButtonAction = ToolbarNavigationButtonAction.OPEN_LEFT_DRAWER
            /**
             * Starts as an empty set. The property's type is a read-only Set, and init hands this
             * same instance to every view model's toolbarIcons.
             */
            @JvmStatic val toolbarIcons: Set<ToolbarIcon> = mutableSetOf()
            @JvmStatic val isToolbarOverlapping = false
            @JvmStatic val isInFullscreenMode = false
            @JvmStatic val isInPipMode = false
            @JvmStatic var isLeftDrawerOpenable = true
                private set
            @JvmStatic val isRightDrawerOpenable = false
            @JvmStatic val isDisconnectedOverlayVisible = false
            @JvmStatic val isOnMobileData = false
            @JvmStatic val canDisplayMobileDataWarningDialog = false
        }
    }

    val isToolbarDisplayed = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<ToolbarTitle>()
    val toolbarNavigationButtonIcon = MutableLiveData<ToolbarNavigationButtonIcon>()
    val toolbarNavigationButtonAction = MutableLiveData<ToolbarNavigationButtonAction>()
    val toolbarIcons = MutableLiveData<Set<ToolbarIcon>>()
    val isToolbarOverlapping = MutableLiveData<Boolean>()
    val isInFullscreenMode = MutableLiveData<Boolean>()
    val isInPipMode = MutableLiveData<Boolean>()
    val isLeftDrawerOpenable = MutableLiveData<Boolean>()
    val isRightDrawerOpenable = MutableLiveData<Boolean>()
    val isDisconnectedOverlayVisible = MutableLiveData<Boolean>()
    /**
     * Is seeded from Default.isOnMobileData, even though the names differ.
     */
    val wasOnMobileData = MutableLiveData<Boolean>()
    val canDisplayMobileDataWarningDialog = MutableLiveData<Boolean>()

    /**
     * LiveData.value may only be set on the main thread, so this view model must be constructed
     * there.
     */
    init {
        isToolbarDisplayed.value = Default.isToolbarDisplayed
        toolbarTitle.value = Default.toolbarTitle
        toolbarNavigationButtonIcon.value = Default.toolbarNavigationButtonIcon
        toolbarNavigationButtonAction.value = Default.toolbarNavigationButtonAction
        toolbarIcons.value = Default.toolbarIcons
        isToolbarOverlapping.value = Default.isToolbarOverlapping
        isInFullscreenMode.value = Default.isInFullscreenMode
        isInPipMode.value = Default.isInPipMode
        isLeftDrawerOpenable.value = Default.isLeftDrawerOpenable
        isRightDrawerOpenable.value = Default.isRightDrawerOpenable
        isDisconnectedOverlayVisible.value = Default.isDisconnectedOverlayVisible
        wasOnMobileData.value = Default.isOnMobileData
        canDisplayMobileDataWarningDialog.value = Default.canDisplayMobileDataWarningDialog
    }
}
