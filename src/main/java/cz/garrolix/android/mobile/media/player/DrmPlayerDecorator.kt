/*
 * Decorates a MediaPlayer with a DRM session. play first ends any earlier session. For DRM content
 * it then takes the registration from drmInfo, starts heartbeat posts and remembers the stop URL
 * before handing the call to the wrapped player. stop and release end the session before
 * delegating, and the other members forward unchanged. Ending a session cancels the heartbeats
 * held in drmHeartbeatDisposables, posts once to drmStopUrl and then nulls it. These two fields
 * are all the session state.
 */
package cz.garrolix.android.mobile.media.player

import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.drm.DrmRegistrationResult
import cz.garrolix.android.drm.getHeartbeatInfo
import cz.garrolix.android.drm.HttpPostUtil
import cz.garrolix.android.mobile.core.util.Util
import cz.garrolix.androidapi.model.Channel
import cz.garrolix.androidapi.model.DrmRegistration
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DrmPlayerDecorator(
    private val mediaPlayer: MediaPlayer,
    private val drmInfo: DrmInfo,
    private val httpPostUtil: HttpPostUtil
) : MediaPlayer {

    /**
     * Takes only the player to wrap, so drmInfo and httpPostUtil come from the implementation.
     */
    interface Factory {
        fun create(mediaPlayer: MediaPlayer): DrmPlayerDecorator
    }

    private var drmStopUrl: String? = null
    /**
     * Reused across sessions: clearDrm calls clear, which disposes the subscriptions but, unlike
     * dispose, keeps the container accepting new ones.
     */
    private var drmHeartbeatDisposables: CompositeDisposable = CompositeDisposable()

    private fun handleDrmHeartbeats(drmRegistration: DrmRegistration) {
        // No heartbeat info means no heartbeats. With an interval of 30, the first post goes out
        // at 30 s and then every 30 s. retry resubscribes after a failure, which restarts the
        // interval from zero.
        drmRegistration.info.getHeartbeatInfo()?.let { heartbeatInfo ->
            drmHeartbeatDisposables.add(
                Observable.interval(heartbeatInfo.heartbeatInterval.toLong(), TimeUnit.SECONDS)
                    .map { httpPostUtil.sendPost(heartbeatInfo.heartbeatUrl) }
                    .compose(Util.applySchedulers())
                    .doOnError { Timber.w(it, "heartbeat post failed") }
                    .retry()
                    .subscribe {
                        Timber.d("heartbeatSuccess: $it")
                    }
            )
        }
    }

    private fun clearDrm() {
        drmHeartbeatDisposables.clear()

        drmStopUrl?.let { stopUrl ->
            sendDrmStop(stopUrl)
        }

        // Nulling the URL means a repeated clearDrm, such as stop followed by release, sends the
        // stop post only once.
        drmStopUrl = null
    }

    private fun sendDrmStop(stopUrl: String) {
        // Fire and forget: the subscription is not added to drmHeartbeatDisposables, so clearDrm
        // never cancels it, and failures are only logged.
        Completable.fromAction {
            httpPostUtil.sendPost(stopUrl)
        }.compose(Util.applyCompletableSchedulers()).subscribe({}, { Timber.w(it, "drm stop post failed") })
    }

    @Throws(DrmRegistrationFailedException::class, StartPlaybackException::class)
    override fun play(url: String?, seekTo: Int, channel: Channel?, isProgressive: Boolean, hasDrm: Boolean, clearAudioTrackSelection: Boolean, playback: Any?) {
        // Runs even when hasDrm is false, so a non-DRM stream never inherits heartbeats or a stop
        // post from the previous one.
        clearDrm()
        if (hasDrm) {
            // A missing or failed registration throws before the wrapped player is called. By then
            // clearDrm has already ended the previous session.
            val registrationResult = drmInfo.drmRegistrationResult
                ?: throw DrmRegistrationFailedException(Throwable("drm-registration info not available"))
            val drmRegistration = when (registrationResult) {
                is DrmRegistrationResult.Error -> throw DrmRegistrationFailedException(registrationResult.throwable)
                is DrmRegistrationResult.Success -> registrationResult.drmRegistration
            }
            handleDrmHeartbeats(drmRegistration)
            // The stop URL and heartbeats are set only after a successful registration.
            drmStopUrl = drmRegistration.info.stopUrl
        }
        mediaPlayer.play(url, seekTo, channel, isProgressive, hasDrm, clearAudioTrackSelection, playback)
    }

    override fun release() {
        clearDrm()
        mediaPlayer.release()
    }

    override fun stop() {
        clearDrm()
        mediaPlayer.stop()
    }

    /**
     * From here on members only forward, so pause and seek leave the heartbeats running.
     */
    override fun getCurrentPositionMs(): Int {
        return mediaPlayer.getCurrentPositionMs()
    }

    override fun getDuration(): Int {
        return mediaPlayer.getDuration()
    }

    override fun getSelectedAudioTrack(): Int {
        return mediaPlayer.getSelectedAudioTrack()
    }

    override val supportsSeamlessAudioTrackSwitch: Boolean
        get() = mediaPlayer.supportsSeamlessAudioTrackSwitch

    override fun isError(): Boolean {
        return mediaPlayer.isError()
    }

    override fun isIdle(): Boolean {
        return mediaPlayer.isIdle()
    }

    override fun isPaused(): Boolean {
        return mediaPlayer.isPaused()
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying()
    }

    override fun listAudioTracks(): List<Locale>? {
        return mediaPlayer.listAudioTracks()
    }

    override fun pause() {
        mediaPlayer.pause()
    }

    override fun resume() {
        mediaPlayer.resume()
    }

    override fun seek(positionMs: Int) {
        mediaPlayer.seek(positionMs)
    }

    override fun selectAudioTrack(index: Int) {
        mediaPlayer.selectAudioTrack(index)
    }

    override fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        mediaPlayer.setOnCompletionListener(listener)
    }

    override fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        mediaPlayer.setOnErrorListener(listener)
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        mediaPlayer.setOnPreparedListener(listener)
    }

    override fun toggleAspectRatio(): Int {
        return mediaPlayer.toggleAspectRatio()
    }
}
