/*
 * Describes the playback screen. Its title, toolbar icons and right drawer availability are
 * computed on each read from the playback currently held by the VideoFragment's view model, so
 * they change with what is playing, and reading them creates the fragment if none is cached. The
 * screen is unique in the back stack and its content overlaps the toolbar. Hiding it posts a
 * connectivity event, and destroying it stops playback in the left drawer, posts a home button
 * event and releases the player.
 */
package cz.garrolix.android.screenmanager.screens

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.mobile.core.event.HomeButtonEvent
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent
import cz.garrolix.android.mobile.core.media.MediaPlayback
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.screenmanager.MainActivityScreenManager
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.video.VideoFragment
import cz.garrolix.android.util.ToolbarTitle
import cz.garrolix.android.utils.netinfo.NetInfo
import javax.inject.Inject

@AutoFactory
@MyActivityScope
class VideoScreen @Inject
constructor(
        @Provided private val screenManager: MainActivityScreenManager,
        @Provided private val netInfo: NetInfo,
        @Provided private val bus: MainThreadBus
) : Screen<VideoFragment>() {
    override fun newFragmentInstance(): VideoFragment = VideoFragment()
    override val tag: ScreenType = ScreenType.VIDEO
    // Null playback gives the default title; VOD uses the VOD entry name; other playback without a
    // program uses the channel title alone; otherwise the program title is paired with the channel
    // title.
    override val toolbarTitle: ToolbarTitle
        get() {
            val playback = retrieveFragmentInstance().viewModel.playback.value
            return when {
                playback == null -> MainActivityViewModel.Default.toolbarTitle
                playback.type == MediaPlayback.Type.VOD -> ToolbarTitle(playback.vodInfo!!.name!!)
                playback.program == null -> ToolbarTitle(playback.channel.title!!)
                else -> ToolbarTitle(playback.program!!.title!!, playback.channel.title)
            }
        }
    override val toolbarIcons: Set<MainActivityViewModel.ToolbarIcon>
        get() {
            val playback = retrieveFragmentInstance().viewModel.playback.value
            val set = mutableSetOf(
                    MainActivityViewModel.ToolbarIcon.HOME,
                    MainActivityViewModel.ToolbarIcon.EPG,
                    MainActivityViewModel.ToolbarIcon.ABOUT,
                    MainActivityViewModel.ToolbarIcon.DEBUG,
                    MainActivityViewModel.ToolbarIcon.SETTINGS,
                    MainActivityViewModel.ToolbarIcon.SHARE,
                    MainActivityViewModel.ToolbarIcon.SIGN_OUT
            )
            // PROGRAMS is added only for LIVE_VIDEO, LIVE_RADIO and TS, giving eight icons; null,
            // PVR and VOD keep the base seven.
            when (playback?.type) {
                null -> {
                }
                MediaPlayback.Type.LIVE_VIDEO, MediaPlayback.Type.LIVE_RADIO, MediaPlayback.Type.TS -> {
                    set.add(MainActivityViewModel.ToolbarIcon.PROGRAMS)
                }
                MediaPlayback.Type.PVR, MediaPlayback.Type.VOD -> {
                }
            }
            return set
        }
    override val isUnique: Boolean = true
    override val isToolbarOverlapping: Boolean = true

    // Follows the same split as the icons: true only for the three types that also get PROGRAMS.
    override val isRightDrawerOpenable: Boolean
        get() {
            val playback = retrieveFragmentInstance().viewModel.playback.value
            when (playback?.type) {
                null -> return false
                MediaPlayback.Type.LIVE_VIDEO, MediaPlayback.Type.LIVE_RADIO, MediaPlayback.Type.TS -> return true
                MediaPlayback.Type.PVR, MediaPlayback.Type.VOD -> return false
            }
        }

    override fun onHide() {
        bus.postToMain(NetworkChangeEvent(netInfo.isConnected))
    }

    // Stops left drawer playback and posts HomeButtonEvent before releasing the player; the last
    // step goes through retrieveFragmentInstance, which creates a fragment if none is cached.
    override fun onDestroy() {
        screenManager.getLeftDrawerFragment().onStopPlayback()
        bus.postToMain(HomeButtonEvent())
        retrieveFragmentInstance().releasePlayer()
    }
}
