package cz.garrolix.android.mobile.media.player

import cz.garrolix.androidapi.model.Channel
import java.util.Locale

/**
 * Listeners are set one at a time. Passing null to a setter is allowed by its signature.
 */
interface MediaPlayer {

    interface OnPreparedListener {
        fun onPrepared(mp: MediaPlayer)
    }

    interface OnCompletionListener {
        fun onCompletion(mp: MediaPlayer)
    }

    interface OnErrorListener {
        /**
         * errorDetails is untyped and may be null, so handlers must check its type before using
         * it.
         */
        fun onError(mp: MediaPlayer, errorCode: Int, errorDetails: Any?)
    }

    /**
     * Returns the currently playing position in milliseconds.
     */
    fun getCurrentPositionMs(): Int

    /**
     * Returns the duration of the file in milliseconds.
     */
    fun getDuration(): Int

    /**
     * Returns true if the player is currently playing.
     * Always return false, if content was not loaded yet.
     */
    fun isPlaying(): Boolean

    /**
     * Check whether the [MediaPlayer] is paused
     * @return true if the media is loaded but is not playing
     */
    fun isPaused(): Boolean

    /**
     * Check whether the [MediaPlayer] just prepared
     * @return true if prepering has finished but playback has not started yet
     */
    fun isIdle(): Boolean

    fun isError(): Boolean

    fun setOnPreparedListener(listener: OnPreparedListener?)

    fun setOnCompletionListener(listener: OnCompletionListener?)

    fun setOnErrorListener(listener: OnErrorListener?)

    fun getSelectedAudioTrack(): Int

    /**
     * Defaults to false. Implementations that can switch audio tracks seamlessly override this.
     */
    val supportsSeamlessAudioTrackSwitch: Boolean
        get() = false

    fun listAudioTracks(): List<Locale>?

    fun selectAudioTrack(id: Int)

    fun toggleAspectRatio(): Int

    /**
     * Starts or resumes playback.
     */
    fun resume()

    /**
     * Pauses playback. Call [resume] to continue.
     */
    fun pause()

    /**
     * Stops playback.
     */
    fun stop()

    /**
     * Releases the player.
     */
    fun release()

    fun seek(msec: Int)

    /**
     * DRM failures arrive as subtypes of StartPlaybackException, so one catch covers every start
     * failure.
     */
    @Throws(StartPlaybackException::class)
    fun play(
            mediaURL: String?,
            seekTo: Int,
            channel: Channel?,
            isPvr: Boolean,
            externalPlayer: Boolean,
            resetLanguageSelection: Boolean,
            playback: Any?)

}
