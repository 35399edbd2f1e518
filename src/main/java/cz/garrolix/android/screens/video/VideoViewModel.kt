/*
 * Holds the video screen's UI state as LiveData and turns playback commands into events posted on
 * the main-thread bus. The playback methods never call a player directly: they post start, pause,
 * resume or stop events for whatever subscribes to the bus. The state starts windowed, unlocked
 * and out of picture-in-picture, with fullscreen allowed and no playback.
 */
package cz.garrolix.android.screens.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cz.garrolix.android.mobile.core.event.PausePlaybackEvent
import cz.garrolix.android.mobile.core.event.PlaybackEvent
import cz.garrolix.android.mobile.core.event.ResumePlaybackEvent
import cz.garrolix.android.mobile.core.event.StartPlaybackEvent
import cz.garrolix.android.mobile.core.event.StopPlaybackEvent
import cz.garrolix.android.mobile.core.media.MediaPlayback
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.preferences.AppPreferences

import javax.inject.Inject

class VideoViewModel @Inject constructor(
        private val bus: MainThreadBus,
        private val appPreferences: AppPreferences): ViewModel() {

    val playback = MutableLiveData<MediaPlayback>()
    val isInFullscreenMode = MutableLiveData<Boolean>()
    val isFullscreenModeAllowed = MutableLiveData<Boolean>()
    val isScreenLocked = MutableLiveData<Boolean>()
    val isVideoInfoDisplayed = MutableLiveData<Boolean>()
    val isInPipMode = MutableLiveData<Boolean>()

    init {
        playback.value = null
        isInFullscreenMode.value = false
        isFullscreenModeAllowed.value = true
        isScreenLocked.value = false
        // Video info visibility starts from the saved preference rather than from a fixed default.
        isVideoInfoDisplayed.value = appPreferences.isDisplayVideoInfo
        isInPipMode.value = false
    }

    fun play(playbackEvent: PlaybackEvent) {
        // The caller's event is wrapped in a start event rather than posted as it is.
        bus.post(StartPlaybackEvent(playbackEvent))
    }

    fun pause() {
        bus.post(PausePlaybackEvent())
    }

    fun resume() {
        bus.post(ResumePlaybackEvent())
    }

    fun stop() {
        bus.post(StopPlaybackEvent())
    }
}
