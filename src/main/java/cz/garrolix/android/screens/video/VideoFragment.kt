/*
 * Hosts the video player screen: it inflates the player layout, binds the controller and info
 * views, and turns event-bus messages into calls on the ModernMediaController. Fullscreen, Pip and
 * info-overlay state is kept in VideoViewModel LiveData. Live and time-shift start requests pass
 * through a channel-lock check before they reach the player. PlaybackChangedEvent and
 * PlaybackCompletedEvent write the view model's playback, and its observer then posts toolbar and
 * drawer refresh events. Fullscreen state is shared by click handlers, lock-screen and force
 * events, and a delayed task that goes back to fullscreen five seconds after leaving it. The bus
 * is registered only between onStart and onStop, and onDestroyView clears the static codec
 * listener that onViewCreated installs.
 */
package cz.garrolix.android.screens.video

import android.media.MediaCrypto
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.exoplayer2.mediacodec.InitCodecListener
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.squareup.otto.Subscribe

import cz.garrolix.android.R
import cz.garrolix.android.dependencies.ComponentUtil
import cz.garrolix.android.event.ForceFullscreenModeInVideoEvent
import cz.garrolix.android.event.FullscreenModeAllowedEvent
import cz.garrolix.android.event.FullscreenModeChangedEvent
import cz.garrolix.android.event.PipActionsRefreshEvent
import cz.garrolix.android.event.RightDrawerOpenableChangedEvent
import cz.garrolix.android.event.ToolbarIconsChangedEvent
import cz.garrolix.android.event.ToolbarTitleChangedEvent
import cz.garrolix.android.media.ModernMediaController
import cz.garrolix.android.media.toPlaybackInfo
import cz.garrolix.android.mobile.core.containers.CastingStatus
import cz.garrolix.android.mobile.core.containers.PlaylistContainer
import cz.garrolix.android.mobile.core.containers.ServerDataContainer
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.mobile.core.event.LockScreenEvent
import cz.garrolix.android.mobile.core.event.MusicNoisyEvent
import cz.garrolix.android.mobile.core.event.PausePlaybackEvent
import cz.garrolix.android.mobile.core.event.PauseVideoOnMobileDataActiveEvent
import cz.garrolix.android.mobile.core.event.PlayLiveEvent
import cz.garrolix.android.mobile.core.event.playbackType
import cz.garrolix.android.mobile.core.event.PlayPVREvent
import cz.garrolix.android.mobile.core.event.PlayTimeShiftEvent
import cz.garrolix.android.mobile.core.event.PlaybackChangedEvent
import cz.garrolix.android.mobile.core.event.PlaybackCompletedEvent
import cz.garrolix.android.mobile.core.event.ResumePlaybackEvent
import cz.garrolix.android.mobile.core.event.SchedulePlaybackEvent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.event.ShowMobileDataDialogEvent
import cz.garrolix.android.mobile.core.event.ShowPinDialogEvent
import cz.garrolix.android.mobile.core.event.StartPlaybackEvent
import cz.garrolix.android.mobile.core.event.StopPlaybackEvent
import cz.garrolix.android.mobile.core.event.StreamQualityChangeEvent
import cz.garrolix.android.mobile.core.event.UserLogoutEvent
import cz.garrolix.android.mobile.core.media.MediaPlayback
import cz.garrolix.android.mobile.core.util.DeviceType
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.mobile.vod.event.PlayVodEvent
import cz.garrolix.android.preferences.AppPreferences
import cz.garrolix.android.ui.VideoControllerView
import cz.garrolix.android.util.DeviceTypeUtil
import cz.garrolix.android.util.VideoInfoFormatter
import cz.garrolix.android.utils.ScheduledTask
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.android.videoinfo.VideoInfo
import cz.garrolix.android.videoinfo.VideoInfoChangeListener
import cz.garrolix.androidapi.model.Channel
import cz.garrolix.androidapi.model.Program

import javax.inject.Inject

import timber.log.Timber

// TODO who will take care of released player? Player should be stopped when moving the app to inactive state to prevent consuming resources (CPU)
@MyActivityScope
class VideoFragment: Fragment() {
    companion object {
        /**
         * Stores the bundle as the fragment's arguments, so the framework hands them back when it
         * recreates the fragment.
         */
        @JvmStatic fun newInstance(bundle: Bundle): VideoFragment {
            val f = VideoFragment()
            f.arguments = bundle
            return f
        }
        @JvmStatic
        var TAG = VideoFragment::class.simpleName!!

        /**
         * The controller stays visible for this long after fullscreen is left; then the delayed
         * task in the fullscreen observer tries to enter fullscreen again.
         */
        private val DELAY_WHILE_FULLSCREEN_INACTIVE_MS: Long = 5*1000
    }

    /**
     * Set by the injection in onCreate and used there to obtain the VideoViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var bus: MainThreadBus
    @Inject
    lateinit var deviceTypeUtil: DeviceTypeUtil
    /**
     * A single delayed task shared by the fullscreen and Pip observers, onForceFullscreen,
     * onHiddenChanged and onPause; each of them cancels it, and the fullscreen observer cancels it
     * before it schedules it again.
     */
    @Inject
    lateinit var fullscreenModeInactiveTask: ScheduledTask
    @Inject
    lateinit var netInfo: NetInfo
    @Inject
    lateinit var videoInfoFormatter: VideoInfoFormatter

    @BindView(R.id.videoSurfaceContainer)
    lateinit var rootView: FrameLayout
    @BindView(R.id.fullscreen_content_controls)
    lateinit var controllerView: VideoControllerView
    @BindView(R.id.videoSurface)
    lateinit var videoView: ModernMediaController
    /**
     * Holds the three info text lines; its visibility follows isVideoInfoDisplayed.
     */
    @BindView(R.id.video_info_text_layout)
    lateinit var videoInfo: LinearLayout
    @BindView(R.id.video_info_text_custom)
    lateinit var videoInfoCustom: TextView
    @BindView(R.id.video_info_text_codec)
    lateinit var videoInfoCodec: TextView
    @BindView(R.id.video_info_text_exo)
    lateinit var videoInfoExo: TextView

    lateinit var viewModel: VideoViewModel

    /**
     * Remembers the listener this fragment placed in the static
     * MediaCodecRenderer.initCodecListener, so onDestroyView clears the static only while it still
     * holds this fragment's listener.
     */
    private var codecListener: InitCodecListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because viewModelFactory must be set before the view model is
        // requested below.
        ComponentUtil.getActivitySubcomponent(this).inject(this)
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same VideoViewModel and its LiveData outlive view
        // recreation and configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VideoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        controllerView.setLayoutInflater(getLayoutInflater())
        controllerView.setAnchorView(controllerView)
        // Links the controller to the player; onResumePlayback and the mobile-data dialog also
        // drive playback through controllerView.doPauseResume.
        videoView.setMediaController(controllerView)
        // Runs after binding because every observer touches bound views.
        observeData()

        // TODO fetch current program and change player view accordingly
        // TODO handle video locked via external channels

        rootView.setOnClickListener { view -> toggleFullscreen() }
        // A click on the surface container or on the controller flips fullscreen. toggleFullscreen
        // reads the current value with !!, so isInFullscreenMode must already hold a value.
        controllerView.setOnClickListener(View.OnClickListener { view -> toggleFullscreen() })

        // The formatter's text for each VideoInfo goes to the custom line, while videoInfoExo is
        // handed to the player for its own output.
        videoView.setVideoInfoChangeListener(object: VideoInfoChangeListener {

            override fun onVideoInfoChange(videoInfo: VideoInfo) {
                videoInfoCustom.setText(videoInfoFormatter.formatVideoInfo(videoInfo))
            }

        }, videoInfoExo)

        // The listener sits in a static field on the renderer. Posting through the view makes the
        // text update run on the UI thread, whichever thread creates the codec.
        MediaCodecRenderer.initCodecListener = object: InitCodecListener {

            override fun onCreateCodec(codecName: String?, codecInfo: MediaCodecInfo?, crypto: MediaCrypto?) {
                videoInfoCodec.post { videoInfoCodec.setText(videoInfoFormatter.formatCodecInfo(codecName, codecInfo, crypto)) }
            }

        }
        codecListener = MediaCodecRenderer.initCodecListener

    }

    private fun toggleFullscreen()
    {
        // Posts the negation of the current value. For example, false becomes true, and the
        // fullscreen observer then hides the controller and announces fullscreen on the bus.
        viewModel.isInFullscreenMode.postValue(!viewModel.isInFullscreenMode.value!!)
    }

    private fun observeData()
    {
        // Any playback change, including null after completion, makes the drawer, title and
        // toolbar icons refresh through the bus; the playback value itself is not read here.
        viewModel.playback.observe(viewLifecycleOwner, Observer<MediaPlayback?>{ playback ->
            bus.post(RightDrawerOpenableChangedEvent())
            bus.post(ToolbarTitleChangedEvent())
            bus.post(ToolbarIconsChangedEvent())
        })

        viewModel.isInFullscreenMode.observe(viewLifecycleOwner, Observer<Boolean>{ inFullscreenMode ->
            val isInPipMode = viewModel.isInPipMode.value!!

            // Fullscreen changes are ignored during Pip; the Pip observer hides the controller on
            // entry and posts false on exit.
            if (isInPipMode) return@Observer

            if (inFullscreenMode!!) {
                controllerView.setVisibility(View.GONE)
                // TODO hide app UI
                bus.post(FullscreenModeChangedEvent(true))

            } else {
                // Leaving fullscreen shows the controller and restarts the timer. Five seconds
                // later the task posts true again, but only if fullscreen is allowed at that
                // moment, so the controls hide again without interaction.
                controllerView.setVisibility(View.VISIBLE)
                // TODO show app UI
                fullscreenModeInactiveTask.cancel()
                // re-enter fullscreen after a period of inactivity, if still allowed
                fullscreenModeInactiveTask.runDelayed(DELAY_WHILE_FULLSCREEN_INACTIVE_MS) {
                    val isAllowed = viewModel.isFullscreenModeAllowed.value!!
                    // The allowed flag is read when the task fires, not when it is scheduled.
                    if (isAllowed)
                        viewModel.isInFullscreenMode.postValue(true)
                }

                bus.post(FullscreenModeChangedEvent(false))
            }

        })

        // Entering Pip cancels the pending return to fullscreen and hides the controller. Leaving
        // Pip shows the controller and posts false; by then isInPipMode is false, so the
        // fullscreen observer takes its else branch and schedules the five-second task.
        viewModel.isInPipMode.observe(viewLifecycleOwner, Observer<Boolean>{ inPipMode ->
            if (inPipMode!!) {
                fullscreenModeInactiveTask.cancel()
                controllerView.setVisibility(View.GONE)

            } else {
                controllerView.setVisibility(View.VISIBLE)
                viewModel.isInFullscreenMode.postValue(false)
            }
        })

        viewModel.isVideoInfoDisplayed.observe(viewLifecycleOwner, { videoInfoDisplayed ->
            videoInfo.visibility = if (videoInfoDisplayed!!) View.VISIBLE else View.GONE
        })

        // Each time fullscreen becomes allowed, fullscreen is first left. The observer of false
        // then schedules the delayed return to fullscreen.
        viewModel.isFullscreenModeAllowed.observe(viewLifecycleOwner, { isAllowed ->
            if (isAllowed) viewModel.isInFullscreenMode.postValue(false)
        })
    }

    /**
     * Looks up the program now airing on the channel in the program guide and passes it to the
     * full overload.
     */
    private fun checkChannelLock(playbackType: MediaPlayback.Type, channel: Channel, onIfUnlocked: ()->Unit)
    {
        checkChannelLock(playbackType, channel, ServerDataContainer.programGuide.getCurrentProgramOnChannel(channel), onIfUnlocked)
    }

    /**
     * Calls onIfUnlocked only for Locked.NONE. For PIN it builds a MediaPlayback from the given
     * type, channel and program and posts a ShowPinDialogEvent instead. The other two lock values
     * post a notice message, so nothing is played from here in those three cases.
     */
    private fun checkChannelLock(playbackType: MediaPlayback.Type?, channel: Channel, program: Program?, onIfUnlocked: ()->Unit)
    {
        //TODO refactor
        when (channel.locked!!) {
            Channel.Locked.NONE -> {
                // all ok, start playback
                onIfUnlocked()
            }
            Channel.Locked.PIN -> {
                val playback = MediaPlayback.Builder()
                        .type(playbackType)
                        .channel(channel)
                        .program(program)
                        .build()
                bus.post(ShowPinDialogEvent(playback))
            }
            Channel.Locked.NETWORK_NOT_ALLOWED -> bus.post(ShowMessageEvent(ShowMessageEvent.Type.NOTICE, getString(R.string.error_network_not_allowed)))
            Channel.Locked.NO_ACCESS -> bus.post(ShowMessageEvent(ShowMessageEvent.Type.NOTICE, getString(R.string.error_no_access)))
        }
    }

    /**
     * Checks in order: the preference is enabled, there is a current playback, the player is
     * playing and not casting, and the channel is not lockable. The first failing check returns
     * false, and a playback without a channel passes the last check.
     */
    fun canEnterPipMode(): Boolean
    {
        if (!appPreferences.isPipEnabled()) return false
        if (viewModel.playback.value == null) return false
        if (!videoView.isPlaying || CastingStatus.isCasting) return false

        val channel = viewModel.playback.value?.channel
        if (channel != null && channel.isLockable()) return false

        return true
    }

    fun isPlaying(): Boolean = videoView.isPlaying

    /**
     * Cancels the pending return to fullscreen so it cannot fire while paused; it is scheduled
     * again only when the fullscreen observer next sees false.
     */
    override fun onPause() {
        fullscreenModeInactiveTask.cancel()

        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Subscriptions are live only between here and onStop, so the @Subscribe methods miss
        // events posted while the fragment is stopped.
        bus.register(this)
    }

    override fun onStop() {
        // TODO who will take care of service being killed?
        // TODO if not playing - release ExoPlayer, service, notification

        Timber.d("#E onStop");

        // Three cases: a playing player pauses only when the active device type is MAIN, a player
        // in error is released, and a paused player is left as is.
        if (videoView.isPlaying) {
            // TODO start service, some wake lock?, notification, ...

            // pause playback if app enters background
            // or device sleeps and current playback vice type is MAIN device
            val isDevicePlayingOnMainDevice = deviceTypeUtil.getActiveDeviceType() == DeviceType.MAIN
            if (isDevicePlayingOnMainDevice)
                videoView.pauseFromUi()
        } else if (videoView.isError()) {
            releasePlayer()
        } // if isPaused keep playback

        // Matches the register call in onStart.
        bus.unregister(this)

        super.onStop()
    }

    fun releasePlayer()
    {
        videoView.release()
    }

    /**
     * Hiding disallows fullscreen, reports that fullscreen was left, cancels the timer and hides
     * the controller. Showing the fragment again only restores the controller; fullscreen stays
     * disallowed until another FullscreenModeAllowedEvent arrives.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            bus.post(FullscreenModeAllowedEvent(false))
            bus.post(FullscreenModeChangedEvent(false))

            fullscreenModeInactiveTask.cancel()

            videoView.setDefaultVisibility()
            // TODO hide other player UI elements
            controllerView.setVisibility(View.GONE)

        } else {
            controllerView.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Playback keeps running only while casting; otherwise the player is stopped with the
        // view.
        if (!CastingStatus.isCasting)
            videoView.stop()

        videoView.cancelDisposables()
        videoView.OnDestroy()

        // The identity check keeps the static field untouched if another listener has replaced
        // this fragment's listener since onViewCreated.
        if (MediaCodecRenderer.initCodecListener === codecListener)
            MediaCodecRenderer.initCodecListener = null
        codecListener = null
    }

    // TODO consider moving subscriptions to viewModel
    @Subscribe
    fun onForceFullscreen(event: ForceFullscreenModeInVideoEvent)
    {
        fullscreenModeInactiveTask.cancel()
        // setValue updates at once, unlike the postValue calls elsewhere. The timer is cancelled
        // first so a pending task cannot post into this change.
        viewModel.isInFullscreenMode.value = true
    }

    @Subscribe
    fun onStreamQualityChange(event: StreamQualityChangeEvent) {
        Timber.d("Stream quality has changed.")

        videoView.setStreamQualityChanged()
    }

    @Subscribe
    fun startPlaybackEvent(event: StartPlaybackEvent) {
        // Clears the previous stream's codec text before the new playback creates its codec, so
        // the codec line shows only the new stream.
        videoInfoFormatter.resetCodecInfo()
        videoInfoCodec.text = ""

        val playbackEvent = event.playbackEvent
        // Live and time-shift requests go through the channel-lock check; PVR and Vod events play
        // directly; a scheduled playback goes to the player as is. Any other event type is
        // ignored.
        when (playbackEvent) {

            is PlayLiveEvent -> {
                checkChannelLock(playbackEvent.playbackType, playbackEvent.channel) {
                    videoView.play(playbackEvent.toPlaybackInfo())
                }
            }
            is PlayTimeShiftEvent -> {
                // A time-shift event carries only a program, so the channel is found from the
                // playlist, and the lock check uses type TS.
                val channel = PlaylistContainer.getChannel(playbackEvent.program)
                checkChannelLock(MediaPlayback.Type.TS, channel!!, playbackEvent.program) {
                    videoView.play(playbackEvent.toPlaybackInfo())
                }
            }
            is PlayPVREvent -> videoView.play(playbackEvent.toPlaybackInfo())
            is PlayVodEvent -> videoView.play(playbackEvent.toPlaybackInfo())

            is SchedulePlaybackEvent -> videoView.schedulePlayback(playbackEvent.playback)
        }
    }

    @Subscribe
    fun onPauseVideoOnMobileDataActiveEvent(event: PauseVideoOnMobileDataActiveEvent)
    {
        // Acts only when connected, on mobile data, with warnings enabled and while playing. The
        // player is paused before the dialog is posted.
        if (!netInfo.isConnected()) return
        if (!netInfo.isOnMobileData()) return
        if (!appPreferences.isMobileDataWarnings()) return

        if (videoView.isPlaying) {
            videoView.pause()
            // The first callback pauses again. The second calls the controller's
            // doPauseResume(true), the same call onResumePlayback uses.
            bus.post(ShowMobileDataDialogEvent(
                    {
                        videoView.pause()
                    },
                    {
                        controllerView.doPauseResume(true)
                    }
            ))
        }
    }

    @Subscribe
    fun onPausePlayback(event: PausePlaybackEvent) {
        videoView.pause()

        // The Pip actions are refreshed after each pause, resume, stop, change or completion, so
        // the Pip controls follow the new state.
        postPipActionsRefreshEvent()
    }

    /**
     * Resumes only a paused player, through the controller as the mobile-data dialog does; the Pip
     * refresh is posted either way.
     */
    @Subscribe
    fun onResumePlayback(event: ResumePlaybackEvent) {
        // TODO request audio focus once again, also lose it to mute playback

        if (videoView.isPaused) controllerView.doPauseResume(true)

        postPipActionsRefreshEvent()
    }

    @Subscribe
    fun onStopPlayback(event: StopPlaybackEvent) {
        videoView.stop()

        postPipActionsRefreshEvent()
    }

    @Subscribe
    fun onPlaybackChanged(event: PlaybackChangedEvent) {
        // The playback observer in observeData then posts the drawer, title and icon refresh
        // events.
        viewModel.playback.postValue(event.playback)

        postPipActionsRefreshEvent()
    }

    @Subscribe
    fun onPlaybackCompleted(event: PlaybackCompletedEvent) {
        // With playback null, canEnterPipMode returns false until a new PlaybackChangedEvent
        // arrives.
        viewModel.playback.postValue(null)

        postPipActionsRefreshEvent()
    }

    private fun postPipActionsRefreshEvent()
    {
        bus.post(PipActionsRefreshEvent())
    }

    // pause when audio output becomes noisy (e.g. headphones unplugged)
    @Subscribe
    fun onMusicNoisy(event: MusicNoisyEvent)
    {
        // TODO could send this event to service so it can implement pause logic there (with callback), for now it's OK

        videoView.pause()
    }

    // enter fullscreen while the screen is locked, leave it when unlocked
    @Subscribe
    fun onLockScreen(event: LockScreenEvent) {
        viewModel.isInFullscreenMode.postValue(event.doLock)
    }

    @Subscribe
    fun onFullscreenModeAllowed(event: FullscreenModeAllowedEvent)
    {
        // When true, the observer in observeData leaves fullscreen and restarts the five-second
        // timer.
        viewModel.isFullscreenModeAllowed.postValue(event.isAllowed)
    }

    @Subscribe
    fun onUserLogout(event: UserLogoutEvent)
    {
        Timber.i("User logout")

        // TODO release all resources here but do not release player (or while releasing it we save the event)

        videoView.stopPlayback()

        // Runs after stopPlayback, so the player is stopped before DRM is unregistered at logout.
        videoView.unregisterDrm()
    }

}
