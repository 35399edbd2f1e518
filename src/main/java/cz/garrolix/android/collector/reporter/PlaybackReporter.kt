/*
 * Turns playback events into analytics messages sent through collectorApi. A StalledState event
 * becomes one "streamError" flow; any other event goes to the converter, and each AppWatch it
 * returns is sent as an "appWatch" flow. A repeating ScheduledTask fires every reportDelayMs,
 * reads the current info and position from playbackAndPositionProvider, and feeds a Timeout event
 * back into report. Shutdown, StopBeforeStart and End cancel that task, while events flagged
 * shouldStartSendingReport start it.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.collector.model.flowType.AppWatch
import cz.garrolix.android.collector.model.flowType.StreamError
import cz.garrolix.android.collector.util.Util
import cz.garrolix.android.utils.ScheduledTask

import javax.inject.Inject

import timber.log.Timber

/**
 * When disableScheduledSend is true, the repeating task is never started or cancelled here, so
 * only events passed in explicitly produce messages.
 */
class PlaybackReporter(
    private val collectorApi: CollectorApi,
    private val converter: PlaybackEventToAppWatchConverter,
    private val disableScheduledSend: Boolean = false
) {
    /**
     * Must be assigned before the repeating task first fires, because reading an unset lateinit
     * property throws.
     */
    lateinit var playbackAndPositionProvider: () -> CurrentPlaybackAndPosition

    /**
     * When non-null, this value is given to the converter instead of the time measured by the
     * task.
     */
    var timeSinceLastReportTest: Long? = null
    private var reportPlayback = ScheduledTask()
    var reportDelayMs = 60_000L // interval in millis for sending reports

    @Inject constructor(
        collectorApi: CollectorApi,
        converter: PlaybackEventToAppWatchConverter
    ) : this(collectorApi, converter, false)

    fun report(collectorPlaybackEvent: CollectorPlaybackEvent) {
        report(collectorPlaybackEvent.info, collectorPlaybackEvent.event)
    }

    fun report(playbackInfo: ReporterPlaybackInfo, event: ReporterPlaybackEvent) {
        Timber.d("playbackInfo: $playbackInfo")
        Timber.d("event: $event")

        // Stalled events bypass the converter and produce only a stream error, never AppWatch
        // messages.
        if(event is ReporterPlaybackEvent.StalledState) {
            reportStalledState(playbackInfo, event)
        } else {
            processEvent(playbackInfo, event)
        }

        // The cancel check runs before the start check, so for a single event a cancel is applied
        // first and any start follows it.
        if ((event is ReporterPlaybackEvent.Shutdown || event is ReporterPlaybackEvent.StopBeforeStart || event is ReporterPlaybackEvent.End) && !disableScheduledSend) {
            reportPlayback.cancel()
        }
        if (event.shouldStartSendingReport && !disableScheduledSend) {
            runSendingReport()
        }
    }

    fun reportAudioLanguageSwitch(
        currentLanguage: String,
        position: Long
    ) {
        // No playback info exists here, so the converter is given null for it.
        processEvent(null, ReporterPlaybackEvent.AudioLanguageSwitch(currentLanguage, position))
        if (!disableScheduledSend) {
            runSendingReport()
        }
    }

    /**
     * Vod reports send null for mode and channel event, because only Broadcast carries them.
     */
    private fun reportStalledState(playbackInfo: ReporterPlaybackInfo, stalledState: ReporterPlaybackEvent.StalledState): Unit =
        when(playbackInfo) {
            is ReporterPlaybackInfo.Broadcast -> {
                processStalledStreamReport(
                    Type.CHANNEL,
                    playbackInfo.collectorMode,
                    playbackInfo.channelId,
                    playbackInfo.eventId,
                    ErrorCode.STALLED,
                    stalledState.position
                )
            }
            is ReporterPlaybackInfo.Vod -> {
                processStalledStreamReport(
                    Type.VOD,
                    null,
                    playbackInfo.vodEntryId,
                    null,
                    ErrorCode.STALLED,
                    stalledState.position
                )
            }
        }

    private fun processStalledStreamReport(
        type: Type,
        mode: Mode?,
        content: String?,
        channelEvent: String?,
        errorCode: ErrorCode,
        position: Long
    ) {
        // Type, mode and error code are lower-cased through Util before being placed in the
        // StreamError.
        val streamError = StreamError(
            Util.changeToLowerString(type),
            Util.changeToLowerString(mode),
            content,
            channelEvent,
            Util.changeToLowerString(errorCode),
            position
        )
        val flow = Flow("streamError", streamError)
        collectorApi.processMessage(flow)
    }

    private fun processEvent(playbackInfo: ReporterPlaybackInfo?, event: ReporterPlaybackEvent) {
        converter.createAppWatchListFromEvent(
            playbackInfo,
            event,
            getTimeSinceLastReport(),
            reportDelayMs
        ).forEach {
            sendAppWatch(it)
        }
    }

    private fun sendAppWatch(appWatch: AppWatch) {
        val flow = Flow("appWatch", appWatch)
        collectorApi.processMessage(flow)
        Timber.d("send message in PlaybackReporter $appWatch")
    }

    private fun getTimeSinceLastReport(): Long =
        timeSinceLastReportTest ?: getRealTimeSinceLastReport()

    /**
     * The remainder keeps the result below reportDelayMs; for example, 150_000 with the default
     * 60_000 gives 30_000. A reportDelayMs of zero would make this throw ArithmeticException.
     */
    private fun getRealTimeSinceLastReport(): Long =
        reportPlayback.timeSpentFromLastTaskMs % reportDelayMs

    private fun runSendingReport() {
        // The first run and each later repeat both wait reportDelayMs, and each run re-enters
        // report with a Timeout event at the provider's position.
        reportPlayback.runDelayedRepeating(reportDelayMs, reportDelayMs, Runnable {
            playbackAndPositionProvider().let { (info, playbackPosition) ->
                report(info, ReporterPlaybackEvent.Timeout(playbackPosition))
            }
        })
    }

    enum class Type {
        CHANNEL,
        VOD
    }

    enum class Mode {
        LIVE,
        TIMESHIFT,
        PVR
    }

    enum class Action {
        PLAY,
        PAUSE,
        SEEK
    }

    enum class ReportReason {
        PLAY,
        PAUSE,
        SEEK,
        TIMEOUT,
        SWITCH,
        SHUTDOWN,
        AUDIO_LANGUAGE_SWITCH,
        END
    }

    enum class ErrorCode {
        STALLED,
        RESTART,
        UNEXPECTED_QUIT
    }

}
