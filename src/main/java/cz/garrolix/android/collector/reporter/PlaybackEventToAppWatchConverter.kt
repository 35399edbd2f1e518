/*
 * Turns a stream of playback events into AppWatch records, where each call reports the interval
 * that the incoming event ends rather than the event itself. createAppWatchListFromEvent compares
 * the new event with the one or two saved before it, picks the interval's action with getAction,
 * and hands off to a seek path, a live content change path or a single-watch path. Those paths
 * draw mode, reason and duration from the helpers below. Shared state is updated only after the
 * watches are built, so helpers still see the previous event as lastEvent. End and Shutdown wipe
 * most of that state, and the next event then only primes it.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.model.flowType.AppWatch

import javax.inject.Inject

import kotlin.NoWhenBranchMatchedException

/**
 * Calls mutate per-instance state, so events must arrive in the order they happened.
 */
class PlaybackEventToAppWatchConverter @Inject constructor(
    private val appWatchBuilder: AppWatchBuilder
) {

    /**
     * lastItem is the event that opened the interval being reported; previousItem is consulted by
     * getAction and getDuration when lastItem is a StopBeforeStart.
     */
    private val previousEvents = TwoItemCollection<ReporterPlaybackEvent>()

    private val lastEvent: ReporterPlaybackEvent?
        get() = previousEvents.lastItem

    /**
     * A null info on a later event keeps the earlier one; only clear resets it.
     */
    private var lastPlaybackInfo: ReporterPlaybackInfo? = null
    /**
     * Start point of every position-based duration; StopBeforeStart never moves it.
     */
    private var lastPosition = 0L
    /**
     * Set to PLAY by a session's first event and overwritten with getAction's result on each
     * reported interval; clear does not reset it.
     */
    private var lastAction: PlaybackReporter.Action? = null
    /**
     * Only Start and AudioLanguageSwitch change it; clear does not reset it.
     */
    private var audioTrack: String? = null

    /**
     * timeSinceLastReport and reportDelayMs are used as durations only where position cannot
     * measure the interval: after a Pause, with an unchanged position, or on a paused Timeout.
     */
    fun createAppWatchListFromEvent(
        playbackInfo: ReporterPlaybackInfo?,
        event: ReporterPlaybackEvent,
        timeSinceLastReport: Long,
        reportDelayMs: Long
    ): List<AppWatch> {
        //current or previous position
        val position = event.currentPosition ?: lastPosition
        // Read before any update, so prevEvent and prevAction describe the interval that this
        // event ends.
        val prevEvent = lastEvent
        val prevAction = lastAction
        // The early return skips saveEventData, so the first StopBeforeStart stays as lastEvent
        // and keeps its lastPosition for the next event.
        val ignore = event is ReporterPlaybackEvent.StopBeforeStart && prevEvent is ReporterPlaybackEvent.StopBeforeStart
        //ignore this event
        if (ignore) return listOf()

        // A StopBeforeStart with no earlier event is dropped unsaved, so a session begins at its
        // first other event.
        if (prevEvent == null && event is ReporterPlaybackEvent.StopBeforeStart) {
            return emptyList()
        }

        val result: List<AppWatch> =
            if (prevEvent != null && event !is ReporterPlaybackEvent.StopBeforeStart && prevAction != null) {
                // Assumes some earlier event of this session supplied a playback info; otherwise
                // this throws.
                val previousPlaybackInfo = lastPlaybackInfo!!
                // The action comes from the event that opened the interval: a previous Pause gives
                // PAUSE even when the current event is Resume.
                val action = getAction(prevEvent, prevAction, previousEvents.previousItem)
                // Stored before building the watches because getDuration reads this field to tell
                // a paused Timeout from a playing one.
                this.lastAction = action
                doCreateAppWatchListFromEvent(
                    previousPlaybackInfo,
                    action,
                    event,
                    playbackInfo,
                    position,
                    timeSinceLastReport,
                    reportDelayMs
                )
            } else {
                //Ignore this event and wait until next one
                if (event !is ReporterPlaybackEvent.StopBeforeStart) lastAction = PlaybackReporter.Action.PLAY
                // A StopBeforeStart is saved but reports nothing; its interval is reported at the
                // next event, with lastAction left untouched.
                listOf()
            }

        //clean playback data after Shutdown or End event
        if (event is ReporterPlaybackEvent.Shutdown || event is ReporterPlaybackEvent.End) {
            // End and Shutdown are not saved, so the following event finds no prevEvent and starts
            // a new session.
            clear()
        } else {
            saveEventData(event)
            //save playbackInfo for next event
            lastPlaybackInfo = playbackInfo ?: lastPlaybackInfo
        }
        return result
    }

    /**
     * Start and Resume map to PLAY, Pause to PAUSE, and events that do not change playback keep
     * lastAction. End and StopBeforeStart recurse once on previousEvent with no further history,
     * so Pause then StopBeforeStart yields PAUSE. That path throws if previousEvent is null or is
     * itself End or StopBeforeStart.
     */
    private fun getAction(
        event: ReporterPlaybackEvent, 
        lastAction: PlaybackReporter.Action, 
        previousEvent: ReporterPlaybackEvent? = null
    ): PlaybackReporter.Action {
        return when (event) {
            is ReporterPlaybackEvent.Start -> PlaybackReporter.Action.PLAY
            is ReporterPlaybackEvent.Pause -> PlaybackReporter.Action.PAUSE
            is ReporterPlaybackEvent.Resume -> PlaybackReporter.Action.PLAY
            is ReporterPlaybackEvent.Seek -> lastAction
            is ReporterPlaybackEvent.End -> getAction(previousEvent!!, lastAction)
            is ReporterPlaybackEvent.Shutdown -> lastAction
            is ReporterPlaybackEvent.StopBeforeStart -> getAction(previousEvent!!, lastAction)
            is ReporterPlaybackEvent.AudioLanguageSwitch -> lastAction
            is ReporterPlaybackEvent.StalledState -> throw IllegalArgumentException()
            is ReporterPlaybackEvent.Timeout -> lastAction
        }
    }

    /**
     * Runs before saveEventData, so this.lastEvent and the lastPosition copy still belong to the
     * event that opened the interval.
     */
    private fun doCreateAppWatchListFromEvent(
        lastPlaybackInfo: ReporterPlaybackInfo,
        action: PlaybackReporter.Action,
        event: ReporterPlaybackEvent,
        playbackInfo: ReporterPlaybackInfo?,
        position: Long,
        timeSinceLastReport: Long,
        reportDelayMs: Long
    ): List<AppWatch> {
        val lastEvent = this.lastEvent

        // Only a StopBeforeStart carries its own end position, which getDuration uses in place of
        // the current position.
        val previousPlaybackLastPosition = (lastEvent as? ReporterPlaybackEvent.StopBeforeStart)?.lastPosition
        val lastMode = getMode(lastPlaybackInfo)
        val lastPosition = lastPosition

        //Catch automatic change of live broadcast on the same channel
        if (playbackInfo is ReporterPlaybackInfo.Broadcast && lastPlaybackInfo is ReporterPlaybackInfo.Broadcast) {
            // Checked first, so a live programme change on the same channel takes precedence over
            // a Seek or any other event.
            if (isAfterLiveAutomaticContentChange(playbackInfo, lastPlaybackInfo)) {
                return createAppWatchListFromAutomaticContentChangeEvent(
                    lastPlaybackInfo, lastMode, lastPosition, position,
                    getReason(event, playbackInfo, lastPlaybackInfo), playbackInfo, audioTrack
                )
            }
        }
        val list: List<AppWatch> = if (event is ReporterPlaybackEvent.Seek) {
            createAppWatchListFromSeekEvent(event, lastMode, lastPlaybackInfo, lastPosition, timeSinceLastReport, audioTrack, action)
        } else {
            val duration = getDuration(event, position, previousPlaybackLastPosition, reportDelayMs, lastPosition, timeSinceLastReport)
            //check if we are in timeshift mode just before getting back to live
            val mode = if (lastMode == PlaybackReporter.Mode.LIVE && action == PlaybackReporter.Action.PAUSE) {
                // Pausing live playback leaves the viewer behind the live edge, so the paused
                // interval counts as TIMESHIFT.
                PlaybackReporter.Mode.TIMESHIFT
            } else {
                lastMode
            }
            val reason = getReason(event, playbackInfo, lastPlaybackInfo)
            listOf(appWatchBuilder.createAppWatch(action, mode, reason, lastPlaybackInfo, duration, lastPosition, audioTrack))
        }
        return list
    }

    /**
     * Non-Broadcast info yields null. A LIVE broadcast whose interval opened with Pause or Seek
     * reports TIMESHIFT; otherwise collectorMode is returned as is.
     */
    private fun getMode(lastInfo: ReporterPlaybackInfo?): PlaybackReporter.Mode? {
        return (lastInfo as? ReporterPlaybackInfo.Broadcast)
            ?.let {
                val lastMode = it.collectorMode

                val isPauseBeforeEnd =
                    lastEvent is ReporterPlaybackEvent.Pause || lastEvent is ReporterPlaybackEvent.Seek
                val playerInLiveMode = lastMode == PlaybackReporter.Mode.LIVE
                (isPauseBeforeEnd && playerInLiveMode).takeIf { it }?.let {
                    PlaybackReporter.Mode.TIMESHIFT
                } ?: lastMode
            }

    }

    /**
     * The reason comes from the event ending the interval, unlike the action. A Start right after
     * StopBeforeStart is SWITCH when contentId differs, otherwise PLAY. End gives END only when
     * nothingMoreToPlay. StopBeforeStart never reaches here, because the caller filters it out.
     * The else branch is needed because a condition-only when is not checked for exhaustiveness.
     */
    private fun getReason(
        event: ReporterPlaybackEvent,
        playbackInfo: ReporterPlaybackInfo?,
        lastPlaybackInfo: ReporterPlaybackInfo
    ): PlaybackReporter.ReportReason {
        return when {
            playbackInfo != null && event is ReporterPlaybackEvent.Start && lastEvent is ReporterPlaybackEvent.StopBeforeStart -> {
                if (contentChanged(playbackInfo, lastPlaybackInfo)) {
                    PlaybackReporter.ReportReason.SWITCH
                } else {
                    PlaybackReporter.ReportReason.PLAY
                }
            }
            event is ReporterPlaybackEvent.Start -> PlaybackReporter.ReportReason.PLAY
            event is ReporterPlaybackEvent.Pause -> PlaybackReporter.ReportReason.PAUSE
            event is ReporterPlaybackEvent.Resume -> PlaybackReporter.ReportReason.PLAY
            event is ReporterPlaybackEvent.Seek -> PlaybackReporter.ReportReason.SEEK
            event is ReporterPlaybackEvent.End -> if (event.nothingMoreToPlay) PlaybackReporter.ReportReason.END else PlaybackReporter.ReportReason.PLAY
            event is ReporterPlaybackEvent.Timeout -> PlaybackReporter.ReportReason.TIMEOUT
            event is ReporterPlaybackEvent.StopBeforeStart -> throw IllegalArgumentException()
            event is ReporterPlaybackEvent.StalledState -> throw IllegalArgumentException()
            event is ReporterPlaybackEvent.AudioLanguageSwitch -> PlaybackReporter.ReportReason.AUDIO_LANGUAGE_SWITCH
            event is ReporterPlaybackEvent.Shutdown -> PlaybackReporter.ReportReason.SHUTDOWN
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun contentChanged(
        playbackInfo: ReporterPlaybackInfo,
        lastPlaybackInfo: ReporterPlaybackInfo
    ): Boolean {
        return playbackInfo.contentId != lastPlaybackInfo.contentId
    }

    private fun getDuration(
        event: ReporterPlaybackEvent,
        position: Long,
        previousPlaybackLastPosition: Long?,
        reportDelayMs: Long,
        lastPosition: Long,
        timeSinceLastReport: Long
    ): Long {
        if (previousEvents.isEmpty()) return 0
        return when {
            // A playing timeout at position 65000 after lastPosition 5000 gives 60000; a paused
            // one counts the whole reportDelayMs.
            event is ReporterPlaybackEvent.Timeout && lastAction != PlaybackReporter.Action.PAUSE -> position - lastPosition
            event is ReporterPlaybackEvent.Timeout -> reportDelayMs
            // After a StopBeforeStart, lastPosition 30000 and a saved end of 42000 give 12000. If
            // a Pause preceded it, the position stood still, so elapsed time is used.
            lastEvent is ReporterPlaybackEvent.StopBeforeStart && previousEvents.previousItem !is ReporterPlaybackEvent.Pause -> previousPlaybackLastPosition!! - lastPosition
            lastEvent is ReporterPlaybackEvent.StopBeforeStart && previousEvents.previousItem is ReporterPlaybackEvent.Pause -> timeSinceLastReport
            lastEvent is ReporterPlaybackEvent.Pause -> timeSinceLastReport
            // An unchanged position falls back to elapsed time; otherwise the position difference
            // is used, which is negative if playback went back.
            position == lastPosition -> timeSinceLastReport
            else -> position - lastPosition
        }
    }

    /**
     * Catched change of live automatic broadcasts while client is playing live content.
     * Generates 2 watches. 1st for the end of previous broadcast and 2nd for the beginning
     * of next broadcast.
     */
    private fun createAppWatchListFromAutomaticContentChangeEvent(
        lastInfo: ReporterPlaybackInfo.Broadcast,
        mode: PlaybackReporter.Mode?,
        lastPosition: Long,
        position: Long,
        reason: PlaybackReporter.ReportReason,
        playbackInfo: ReporterPlaybackInfo.Broadcast,
        audioTrack: String?
    ): List<AppWatch> {
        // lastInfo.duration 3600000 with lastPosition 3500000 closes the old broadcast with
        // 100000. The second watch opens the new one at 0 and uses the current position as its
        // duration. Both watches use the old mode.
        val duration = lastInfo.duration!! - lastPosition
        return listOf(
            appWatchBuilder.createAppWatch(
                action = PlaybackReporter.Action.PLAY,
                mode = mode,
                reason = PlaybackReporter.ReportReason.PLAY,
                playbackInfo = lastInfo,
                duration = duration,
                position = lastPosition,
                audioTrack = audioTrack
            ),
            appWatchBuilder.createAppWatch(
                action = PlaybackReporter.Action.PLAY,
                mode = mode,
                reason = reason,
                playbackInfo = playbackInfo,
                duration = position,
                position = 0,
                audioTrack = audioTrack
            )
        )
    }

    /**
     * Creates two app watches for a seek event:
     * First app watch covers playback up to the seek start.
     * Second app watch covers the seek from its start to its target.
     */
    private fun createAppWatchListFromSeekEvent(
        seekEvent: ReporterPlaybackEvent.Seek,
        mode: PlaybackReporter.Mode?,
        lastInfo: ReporterPlaybackInfo,
        lastPosition: Long,
        timeSinceLastReport: Long,
        audioTrack: String?,
        action: PlaybackReporter.Action
    ): List<AppWatch> {

        // lastPosition 10000, seekFrom 25000 and seekTo 70000 give 15000 of playback and 45000 of
        // seek. After a Pause the first watch uses elapsed time, and a backward seek gives a
        // negative second duration.
        val duration = if(lastEvent !is ReporterPlaybackEvent.Pause) seekEvent.seekFrom - lastPosition
            else timeSinceLastReport
        val seekReason = PlaybackReporter.ReportReason.SEEK

        val appWatch1 = appWatchBuilder.createAppWatch(action, mode, seekReason, lastInfo, duration, lastPosition, audioTrack)
        // Seeking from live leaves playback behind the live edge, so LIVE becomes TIMESHIFT here.
        val appWatch2 = appWatchBuilder.createAppWatch(
            action = PlaybackReporter.Action.SEEK,
            mode = if (mode == PlaybackReporter.Mode.LIVE) PlaybackReporter.Mode.TIMESHIFT else mode,
            reason = seekReason,
            playbackInfo = lastInfo,
            duration = seekEvent.seekTo - seekEvent.seekFrom,
            position = seekEvent.seekFrom,
            audioTrack = audioTrack
        )
        return listOf(appWatch1, appWatch2)
    }

    /**
     * Detects that live playback moved on to the next broadcast of the same channel.
     */
    private fun isAfterLiveAutomaticContentChange(
        playbackInfo: ReporterPlaybackInfo.Broadcast,
        lastPlaybackInfo: ReporterPlaybackInfo.Broadcast
    ): Boolean {
        // A new eventId while timeshifting or on another channel falls through to the ordinary
        // interval path.
        val live = playbackInfo.collectorMode == PlaybackReporter.Mode.LIVE &&
        lastPlaybackInfo.collectorMode == PlaybackReporter.Mode.LIVE
        val sameChannel = playbackInfo.channelId == lastPlaybackInfo.channelId
        val newContent = playbackInfo.eventId != lastPlaybackInfo.eventId
        return live && sameChannel && newContent
    }

    private fun saveEventData(event: ReporterPlaybackEvent) {
        getAudioTrack(event)?.also { audioTrack = it }
        //update lastPosition if present
        if(event !is ReporterPlaybackEvent.StopBeforeStart) {
            // A StopBeforeStart's own lastPosition is read from the saved event instead.
            event.currentPosition?.also { lastPosition = it }
        }
        // Saved last, so helpers during this call still saw the previous event.
        previousEvents.add(event)
    }

    /**
     * The next event resets lastAction to PLAY anyway, while the audio track carries into the new
     * session until a Start or AudioLanguageSwitch replaces it.
     */
    private fun clear() {
        lastPlaybackInfo = null
        previousEvents.clear()
        lastPosition = 0
    }

    private fun getAudioTrack(event: ReporterPlaybackEvent): String? {
        return when(event) {
            is ReporterPlaybackEvent.Start -> event.currentLanguage
            is ReporterPlaybackEvent.AudioLanguageSwitch -> event.currentLanguage
            else -> null
        }
    }
}
