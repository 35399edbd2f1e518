/*
 * Builds the main activity's toolbar menu from the icon set that the screen manager posts to the
 * view model for the top screen. updateMenu hides every item except the cast button, then shows
 * and tints each requested icon, which it finds through iconToResourceId. The share icon also gets
 * a new share intent, whose text generateShareUrl builds from the playback of a visible video
 * screen. The cast button is set up only while the video or home screen is on top.
 */
package cz.garrolix.android.screenmanager

import android.content.Intent
import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.ShareActionProvider
import androidx.core.view.MenuItemCompat

import com.facebook.FacebookSdk
import com.google.android.gms.cast.framework.CastButtonFactory

import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.mobile.core.media.MediaPlayback
import cz.garrolix.android.mobile.core.util.StyledResourceProvider
import cz.garrolix.android.preferences.AppPreferences
import cz.garrolix.android.screens.video.VideoFragment
import cz.garrolix.android.util.Util

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

@MyActivityScope
class MainActivityMenuManager @Inject constructor(
    @Named("fromProvider")
    private val mainActivityViewModel: MainActivityViewModel,
    @Named("activity")
    private val styledResourceProvider: StyledResourceProvider,
    private val appPreferences: AppPreferences,
    private val screenManager: MainActivityScreenManager,
    private val resources: Resources
) {

    fun updateMenu(menu: Menu) {
        // This may be null before any screen has posted its icons; then every item except the cast
        // button stays hidden.
        val icons = mainActivityViewModel.toolbarIcons.value

        // Hide all menu items first (except for the Chromecast button)
        for (i in 0 until menu.size()) {
            // The cast item's visibility is left untouched here; only the cast setup below handles
            // it.
            if (menu.getItem(i).itemId != R.id.media_route_menu_item) {
                menu.getItem(i).isVisible = false
            }
        }

        // Now display and color only those which belong
        icons?.let {
            for (icon in icons) {
                val menuItemId = iconToResourceId(icon)

                when (icon) {
                    MainActivityViewModel.ToolbarIcon.DEBUG -> {
                        // The debug item appears only while debug mode is on in the preferences;
                        // otherwise it stays hidden but is still tinted below.
                        menu.findItem(menuItemId).isVisible = appPreferences.isDebugModeEnabled
                    }
                    MainActivityViewModel.ToolbarIcon.SHARE -> {
                        // createShareMenu makes the item visible and rebuilds its share intent, so
                        // the shared link follows the playback at the time of this update.
                        createShareMenu(menu.findItem(menuItemId))
                    }
                    else -> {
                        menu.findItem(menuItemId).isVisible = true
                    }
                }

                menu.findItem(menuItemId).icon?.setColorFilter(
                    styledResourceProvider.getGenericColorResource(
                        R.style.Color_ActionBarItemFilter
                    ),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }

        // Update Chromecast button
        //TODO: Review this!
        if (screenManager.isScreenOnTop(ScreenType.VIDEO) ||
            screenManager.isScreenOnTop(ScreenType.HOME)) {
            // IllegalArgumentException and IllegalStateException are caught first and rethrown;
            // any other RuntimeException is only logged, so the menu update still completes.
            try {
                CastButtonFactory.setUpMediaRouteButton(
                    FacebookSdk.getApplicationContext(),
                    menu,
                    R.id.media_route_menu_item
                )
            } catch (e: IllegalArgumentException) {
                throw e
            } catch (e: IllegalStateException) {
                throw e
            } catch (e: RuntimeException) {
                Timber.e(e, "CastButtonFactory.setUpMediaRouteButton() failed with unexpected exception")
            }
        }
    }

    /**
     * The when is an expression over the enum, so a new ToolbarIcon value will not compile until
     * it is mapped here.
     */
    private fun iconToResourceId(icon: MainActivityViewModel.ToolbarIcon): Int {
        return when (icon) {
            MainActivityViewModel.ToolbarIcon.HOME -> R.id.action_home
            MainActivityViewModel.ToolbarIcon.EPG -> R.id.action_epg
            MainActivityViewModel.ToolbarIcon.PROGRAMS -> R.id.action_programs
            MainActivityViewModel.ToolbarIcon.ABOUT -> R.id.action_about
            MainActivityViewModel.ToolbarIcon.DEBUG -> R.id.action_debug_screen
            MainActivityViewModel.ToolbarIcon.SHARE -> R.id.action_share
            MainActivityViewModel.ToolbarIcon.SETTINGS -> R.id.action_preferences
            MainActivityViewModel.ToolbarIcon.SIGN_OUT -> R.id.action_logout
        }
    }

    private fun generateShareUrl(): String {
        var url = "http://${resources.getString(R.string.sharing_prefix)}/"
        var playback: MediaPlayback? = null

        if (screenManager.hasScreen(ScreenType.VIDEO)) {
            val videoScreen = screenManager.getScreen(ScreenType.VIDEO)
            // hasScreen was just checked, so getScreen finds the video screen in the history; the
            // cast assumes that its fragment is a VideoFragment.
            val videoFragment = videoScreen!!.retrieveFragmentInstance() as VideoFragment

            if (videoFragment.isVisible && videoFragment.viewModel.playback.value != null) {
                playback = videoFragment.viewModel.playback.value!!
            }
        }

        if (playback != null) {
            url += "share/"

            // Live video and radio share the channel; other playback shares its program's event,
            // and with no program the URL ends at share/.
            if (playback.getType() == MediaPlayback.Type.LIVE_VIDEO ||
                playback.getType() == MediaPlayback.Type.LIVE_RADIO
            ) {
                url += "channel/" + Util.urlEncode(playback.channel.id)
            } else if (playback.program != null) {
                url += "event/" + Util.urlEncode(playback.program!!.eventId)
            }
        }

        return url
    }

    private fun createShareMenu(menuItem: MenuItem) {
        menuItem.isVisible = true

        val menuItemCompat = MenuItemCompat.getActionProvider(menuItem) as ShareActionProvider

        // Set default text for a message
        val shareURL = generateShareUrl()

        val shareIntent = Intent()
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareURL)

        menuItemCompat.setShareIntent(shareIntent)
    }
}
