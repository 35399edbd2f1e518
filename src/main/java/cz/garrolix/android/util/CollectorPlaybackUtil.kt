/*
 * Turns media playback state into reports for the collector, sent through the injected
 * PlaybackReporter. sendStartToCollector stores the active playback and its audio language, and
 * reports a start only when the new playback differs from the stored one. sendShutDownToCollector
 * can report a shutdown and always clears that record, so the next start is reported again. Each
 * report is built from a playback: a VOD program id, or a broadcast mode, channel, program and
 * start and end times. Audio switches use the stored playback, and stall reports read the shared
 * player's current position.
 */
package cz.garrolix.android.util

import cz.garrolix.android.collector.reporter.CurrentPlaybackAndPosition
import cz.garrolix.android.collector.reporter.PlaybackReporter
import cz.garrolix.android.collector.reporter.ReporterPlaybackEvent
import cz.garrolix.android.collector.reporter.ReporterPlaybackInfo
import cz.garrolix.android.containers.MediaPlayerControlContainer
import cz.garrolix.android.mobile.core.media.MediaPlayback
import cz.garrolix.android.preferences.PreferenceUtil2

import java.util.MissingResourceException

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class CollectorPlaybackUtil @Inject constructor(
    private val playbackReporter: PlaybackReporter,
    preferenceUtil2: PreferenceUtil2
) {

    private var activePlayback: MediaPlayback? = null // null == report not started
    /**
     * Three-letter language code taken from getLanguageIndex at start; it is cleared by reset.
     */
    private var audioTrack: String? = null

    init {
        // The preference is read in seconds and stored as milliseconds, so 30 becomes a 30000 ms
        // report delay.
        playbackReporter.reportDelayMs = preferenceUtil2.debugCollectorPlaybackTimeoutPeriodS * 1000L
    }

    fun getReporterPlaybackInfoObj(mediaPlayback: MediaPlayback) =
        getReporterPlaybackInfo(mediaPlayback)

    /**
     * VOD needs a non-null programId, and any other type must map to a mode in
     * getPlaybackReportMode; the !! throws otherwise.
     */
    private fun getReporterPlaybackInfo(mediaPlaybackObj: MediaPlayback): ReporterPlaybackInfo {
        return if (mediaPlaybackObj.type == MediaPlayback.Type.VOD) {
            ReporterPlaybackInfo.Vod(mediaPlaybackObj.programId!!)
        } else {
            // A time shift's start and end win over the program's. Both may be null.
            val playbackStart =
                mediaPlaybackObj.timeShift?.startTime?.millis ?: mediaPlaybackObj.program?.startTime?.millis
            val playbackEnd =
                mediaPlaybackObj.timeShift?.endTime?.millis ?: mediaPlaybackObj.program?.endTime?.millis

            ReporterPlaybackInfo.Broadcast(
                getPlaybackReportMode(mediaPlaybackObj.type)!!,
                mediaPlaybackObj.channelId,
                mediaPlaybackObj.programId,
                playbackStart,
                playbackEnd
            )
        }

    }

    fun sendToCollector(
        mediaPlayback: MediaPlayback?,
        reporterPlaybackEvent: ReporterPlaybackEvent
    ) {
        // A null playback sends nothing.
        mediaPlayback ?: return
        val reporterPlaybackInfo = getReporterPlaybackInfo(mediaPlayback)
        playbackReporter.report(
            reporterPlaybackInfo,
            reporterPlaybackEvent
        )
    }

    /**
     * The language is looked up on the stored active playback, so before a start or after shutdown
     * nothing is reported.
     */
    fun sendSwitchAudioLanguage(index: Int, position: Long) {
        Timber.d("sendSwitch audio")
        getLanguageIndex(index, activePlayback)?.let {
            playbackReporter.reportAudioLanguageSwitch(it, position)
        }
    }

    fun sendStartToCollector(mediaPlayback: MediaPlayback, index: Int, position: Long) {

        var reportPosition = position

        // Positions of 5000 or less report as 0: 4200 becomes 0, while 5001 stays 5001.
        if (position <= 5000) {
            reportPosition = 0
        }

        // A repeated start for the same playback is dropped, and the stored playback and audio
        // track keep their earlier values.
        if (isEqual(activePlayback, mediaPlayback)) {
            return
        }

        activePlayback = mediaPlayback
        audioTrack = getLanguageIndex(index, mediaPlayback)

        Timber.i("switch to program argument: program: %s", mediaPlayback.programId)

        sendToCollector(
            mediaPlayback,
            ReporterPlaybackEvent.Start(audioTrack, reportPosition)
        )
    }

    /**
     * The shutdown report needs both arguments, but the reset runs even when either is null.
     */
    @JvmOverloads
    fun sendShutDownToCollector(playback: MediaPlayback? = null, position: Long? = null) {
        if (playback != null && position != null) {
            playbackReporter.report(getReporterPlaybackInfo(playback), ReporterPlaybackEvent.Shutdown(position))
        }
        reset()
    }

    private fun reset() {
        activePlayback = null
        audioTrack = null
    }

    fun sendStalledStateToCollector(mediaPlayback: MediaPlayback?) {
        sendToCollector(mediaPlayback, ReporterPlaybackEvent.StalledState(getPosition()))
    }

    private fun compare(mb1: MediaPlayback, mb2: MediaPlayback): Boolean {
        // Broadcasts match on channel and program; a null programId never matches, so such starts
        // are always reported.
        return mb1.channelId == mb2.channelId && mb1.programId != null && mb1.programId == mb2.programId
    }

    private fun compareVod(mb1: MediaPlayback, mb2: MediaPlayback): Boolean {
        // Missing VOD ids count as 0, so two VODs without ids are treated as equal.
        return mb1.vodInfo?.id ?: 0 == mb2.vodInfo?.id ?: 0
    }

    private fun isEqual(mb1: MediaPlayback?, mb2: MediaPlayback): Boolean {
        return mb1 != null &&
                if (mb1.type != MediaPlayback.Type.VOD && mb2.type != MediaPlayback.Type.VOD) {
                    compare(mb1, mb2)
                } else if (mb1.type == MediaPlayback.Type.VOD && mb2.type == MediaPlayback.Type.VOD) {
                    compareVod(mb1, mb2)
                } else {
                    false
                }
    }

    /**
     * Any type outside these groups gives null, which makes the !! in getReporterPlaybackInfo
     * throw.
     */
    private fun getPlaybackReportMode(type: MediaPlayback.Type): PlaybackReporter.Mode? {
        return when (type) {
            MediaPlayback.Type.LIVE_VIDEO, MediaPlayback.Type.LIVE_RADIO -> PlaybackReporter.Mode.LIVE
            MediaPlayback.Type.TS -> PlaybackReporter.Mode.TIMESHIFT
            MediaPlayback.Type.PVR -> PlaybackReporter.Mode.PVR
            else -> null
        }
    }

    /**
     * With no player in the shared holder, the position is 0.
     */
    private fun getPosition(): Long {
        val player = MediaPlayerControlContainer.player
        return player?.currentPosition?.toLong() ?: 0
    }

    private fun getLanguageIndex(
        programIndex: Int,
        mediaPlaybackObj: MediaPlayback?
    ): String? {
        val channel = mediaPlaybackObj?.channel ?: return null
        val languages = channel.languages

        // A null language list, a negative or out-of-range index, or a null entry all give null.
        if (languages != null && 0 <= programIndex && programIndex < languages.size) {
            // If the three-letter code lookup throws MissingResourceException, it is logged and
            // null is returned.
            try {
                val lang = languages[programIndex]

                if (lang != null) {
                    return lang.isO3Language
                }
            } catch (e: MissingResourceException) {
                Timber.e(e, "MissingResourceException")
            }
        }
        return null
    }

    /**
     * Gives the reporter a callback it can query for the current playback and position; this class
     * never calls it.
     */
    fun setPlaybackAndPositionProvider(playbackAndPositionProvider: () -> CurrentPlaybackAndPosition) {
        playbackReporter.playbackAndPositionProvider = playbackAndPositionProvider
    }
}
