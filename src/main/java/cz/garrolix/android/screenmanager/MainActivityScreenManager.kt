package cz.garrolix.android.screenmanager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.fragment.ChannelsDrawerFragment
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.screenmanager.screens.HomeScreen

import java.util.Stack

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

/**
 * Keeps a stack of screens above homeScreen. Home is never in the stack and is shown whenever the
 * stack is empty. Fragments are added once and then hidden or shown, so a screen under the top
 * keeps its fragment until removed.
 */
@MyActivityScope
class MainActivityScreenManager @Inject constructor(
    private val fragmentManager: FragmentManager,
    @Named("fromProvider")
    private val mainActivityViewModel: MainActivityViewModel,
    val homeScreen: HomeScreen,
    @Named("mainActivityFragmentContainerId")
    private val containerId: Int
) {

    private val screenHistory: Stack<Screen<*>> = Stack()
    /**
     * Suspended screens are hidden but kept outside the stack, one per tag. Suspending under an
     * existing tag overwrites that entry and removes the screen it held.
     */
    private val suspendedScreens: MutableMap<ScreenType, Screen<*>> = mutableMapOf()

    // Add
    fun <T : Fragment> addScreen(screen: Screen<T>) {
        // Whenever a unique screen is added, a preexisting sibling is removed.
        // Ex: when addScreen(VIDEOSCREEN) is called when VIDEOSCREEN is already somewhere in the
        //     screen history, VIDEOSCREEN will be removed and added as if it was never in the
        //     screen history.
        if (screen.isUnique && getScreen(screen.tag) != null) {
            // Remove preexisting sibling
            val removedScreens = Stack<Screen<*>>()

            // Pops until the matching tag, holding the others in order. Example: [A, V, B] plus a
            // unique V pops B, removes V and re-pushes B. After the push below the stack is [A, B,
            // V].
            while (!screenHistory.isEmpty()) {
                val removedScreen = screenHistory.pop()

                if (removedScreen.tag == screen.tag) {
                    // Removed directly, without first hiding the screens above it in the stack.
                    removeScreen(removedScreen)
                    break
                } else {
                    removedScreens.push(removedScreen)
                }
            }

            // Re-add removed screens
            while (!removedScreens.isEmpty()) {
                screenHistory.push(removedScreens.pop())
            }
        }

        // Hide top screen
        val topScreen = if (!screenHistory.isEmpty()) screenHistory.peek() else this.homeScreen

        // Hidden, not removed, so goBack can show the same fragment again.
        hideScreen(topScreen)

        // Show screen
        insertScreen(screen, true)
    }

    // Back
    // This returns whether a screen was popped
    fun goBack(): Boolean {
        if (!screenHistory.isEmpty()) {
            // Remove top screen
            val topScreen = screenHistory.pop()

            // Destroys the fragment; a popped screen cannot be shown again.
            removeScreen(topScreen)

            // Show newly-displayed screen
            if (!screenHistory.isEmpty()) {
                val newTopScreen = screenHistory.peek()

                showScreen(newTopScreen)
            } else {
                showScreen(this.homeScreen)
            }

            return true
        }

        return false
    }

    fun goBackUntil(tag: ScreenType): Screen<*> {
        // Each step destroys the top screen. If the tag is never found, this empties the stack and
        // returns homeScreen.
        while (!screenHistory.isEmpty() && getTopScreen().tag != tag) {
            goBack()
        }

        return getTopScreen()
    }

    // Home
    // This returns whether the screen needed reinitialization
    fun goHome(): Boolean {
        // True only when something sat above home.
        val reinit = !screenHistory.isEmpty()

        // Remove all screens from the history
        clearHistory()

        // Display HomeScreen
        showScreen(this.homeScreen)

        return reinit
    }

    // Suspend top screen
    // This returns whether any screen was supressed
    fun suspendTopScreen(): Boolean {
        if (!screenHistory.isEmpty()) {
            // Remove top screen
            val topScreen = screenHistory.pop()

            // Hidden, not removed, so wakeScreen can show the same fragment without recreating it.
            suspendedScreens.put(topScreen.tag, topScreen)?.let { removeScreen(it) }

            // Hide it
            hideScreen(topScreen)

            // Display/show newly-displayed screen
            if (!screenHistory.isEmpty()) {
                val newTopScreen = screenHistory.peek()

                showScreen(newTopScreen)
            } else {
                showScreen(this.homeScreen)
            }

            return true
        }

        return false
    }

    // Wake screen
    // This returns whether a screen was woken up
    fun wakeScreen(tag: ScreenType): Boolean {
        if (!suspendedScreens.containsKey(tag)) {
            return false
        }

        // Hide top screen, if there is one
        val topScreen = if (!screenHistory.isEmpty()) screenHistory.peek() else this.homeScreen

        hideScreen(topScreen)

        // Awaken suspended screen and show it
        val awakenedScreen = suspendedScreens[tag] as Screen<*>
        suspendedScreens.remove(tag)

        // Goes on top of the stack wherever it sat before. showScreen is used because the fragment
        // is still added, so onBeforeCreate and onCreate do not run again.
        screenHistory.push(awakenedScreen)
        showScreen(awakenedScreen)

        return true
    }

    fun isScreenSuspended(tag: ScreenType): Boolean {
        return suspendedScreens.containsKey(tag)
    }

    // Misc.
    @JvmOverloads
    fun clearHistory(screensToKeep: List<Screen<*>>? = listOf()) {
        val removedScreens = Stack<Screen<*>>()

        while (!screenHistory.isEmpty()) {
            val removedScreen = screenHistory.pop()
            // Screens are kept by tag match. Kept screens keep their order; a null list removes
            // everything, like an empty one.
            val keepScreen = screensToKeep?.firstOrNull { it.tag == removedScreen.tag }

            if (keepScreen != null) {
                removedScreens.push(removedScreen)
            } else {
                removeScreen(removedScreen)
            }
        }

        // Re-add removed screens
        while (!removedScreens.isEmpty()) {
            screenHistory.push(removedScreens.pop())
        }
    }

    fun getTopScreen(): Screen<*> {
        return if (screenHistory.isEmpty()) this.homeScreen else screenHistory.peek()
    }

    fun isScreenOnTop(tag: ScreenType): Boolean {
        return getTopScreen().tag == tag
    }

    // Status methods
    fun getScreen(tag: ScreenType): Screen<*>? {
        return screenHistory.find { it.tag == tag }
    }

    fun hasScreen(tag: ScreenType): Boolean {
        return getScreen(tag) != null
    }

    fun initialize() {
        // Home is added but never pushed, so this must run before any other screen is added or
        // shown.
        insertScreen(this.homeScreen, false)
    }

    fun destroy() {
        clearHistory()
        suspendedScreens.values.forEach { removeScreen(it) }
        suspendedScreens.clear()
        removeScreen(this.homeScreen)
    }

    /**
     * Used to display dialogs, replacing a preexisting one with the same tag
     */
    fun showDialog(fragment: DialogFragment, tag: String) {
        // Check whether there's preexisting dialog
        val preexistingDialog = fragmentManager.findFragmentByTag(tag)

        if (preexistingDialog != null) {
            // Executed before the add so the old dialog with this tag is gone when the new one is
            // added.
            fragmentManager.beginTransaction().remove(preexistingDialog).commit()
            fragmentManager.executePendingTransactions()
        }

        fragmentManager.beginTransaction().add(fragment, tag).commit()
        fragmentManager.executePendingTransactions()
    }

    // Misc. convenience methods
    @Deprecated("To be replaced with ViewModels")
    fun getLeftDrawerFragment(): ChannelsDrawerFragment {
        return fragmentManager.findFragmentById(R.id.left_drawer) as ChannelsDrawerFragment
    }

    // Private
    private fun <T : Fragment> updateMainActivity(screen: Screen<T>) {
        // postValue applies later, so values read straight after this may still belong to the
        // previous screen.
        mainActivityViewModel.isToolbarDisplayed.postValue(screen.isToolbarDisplayed)
        mainActivityViewModel.toolbarTitle.postValue(screen.toolbarTitle)
        mainActivityViewModel.toolbarNavigationButtonIcon.postValue(screen.toolbarNavigationButtonIcon)
        mainActivityViewModel.toolbarNavigationButtonAction.postValue(screen.toolbarNavigationButtonAction)
        mainActivityViewModel.toolbarIcons.postValue(screen.toolbarIcons)
        mainActivityViewModel.isLeftDrawerOpenable.postValue(screen.isLeftDrawerOpenable)
        mainActivityViewModel.isRightDrawerOpenable.postValue(screen.isRightDrawerOpenable)
        mainActivityViewModel.isToolbarOverlapping.postValue(screen.isToolbarOverlapping)
    }

    private fun <T : Fragment> insertScreen(screen: Screen<T>, addToHistory: Boolean) {
        // Hook order: onBeforeCreate, onBeforeShow, fragment add, toolbar update, onCreate,
        // onShow.
        screen.onBeforeCreate()
        screen.onBeforeShow()

        if (addToHistory) {
            // Pushed before the fragment is added, so getScreen already finds it during the add
            // and the hooks.
            screenHistory.push(screen)
        }

        val fragment = screen.retrieveFragmentInstance()

        Timber.d("Creating and displaying %s", screen.tag)
        fragmentManager.beginTransaction().add(
            this.containerId,
            fragment
        ).commit()
        // Executing now makes the add synchronous, so onCreate and onShow run with the fragment
        // already in the container.
        fragmentManager.executePendingTransactions()

        updateMainActivity(screen)

        screen.onCreate()
        screen.onShow()
    }

    /**
     * Leaves screenHistory untouched; callers pop or skip the screen themselves.
     */
    private fun <T : Fragment> removeScreen(screen: Screen<T>) {
        screen.onHide()
        screen.onDestroy()

        val fragment = screen.retrieveFragmentInstance()

        fragmentManager.beginTransaction().remove(fragment).commit()
        fragmentManager.executePendingTransactions()

        screen.onAfterHide()
        screen.onAfterDestroy()
    }

    /**
     * Only show hooks run here; the fragment must already be added.
     */
    private fun <T : Fragment> showScreen(screen: Screen<T>) {
        screen.onBeforeShow()

        val fragment = screen.retrieveFragmentInstance()

        fragmentManager.beginTransaction().show(fragment).commit()
        fragmentManager.executePendingTransactions()

        updateMainActivity(screen)

        screen.onShow()
    }

    private fun <T : Fragment> hideScreen(screen: Screen<T>) {
        screen.onHide()

        val fragment = screen.retrieveFragmentInstance()

        fragmentManager.beginTransaction().hide(fragment).commit()
        fragmentManager.executePendingTransactions()

        screen.onAfterHide()
    }

}
