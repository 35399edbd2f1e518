package cz.garrolix.android.collector.reporter

/**
 * Every subtype passes exactly one of its positions up as currentPosition, so readers can take a
 * position without matching on the subtype: Seek passes seekTo, not seekFrom, and End and
 * StopBeforeStart pass lastPosition. Only Shutdown and Timeout can leave it null, because their
 * position defaults to null. shouldStartSendingReport defaults to true. Only StalledState,
 * Shutdown and Timeout set it to false, so those three events never ask for reporting to begin.
 * Any new subtype gets true unless it passes false explicitly.
 */
sealed class ReporterPlaybackEvent(val currentPosition: Long?, val shouldStartSendingReport: Boolean = true) {
    /**
     * Triggered when starting a playback event from the beginning, for example: playing a live channel, playing a broadcast event, playing a VOD event from the start (minute 0)
     * This event can also be triggered for VOD content when user is about to resume a playback and player is already ready and playback started (playWhenReady == true).
     */
    data class Start(val currentLanguage: String?, val position: Long): ReporterPlaybackEvent(position)
    /**
     * Triggered when a playback event is paused by user.
     * Another variants which are also emitting pause events: content is not ready yet and playback cannot start due to some client state (user is in a menu), user left the player due to playback resume after entering a foreground
     */
    data class Pause(val position: Long): ReporterPlaybackEvent(position)
    /**
     * Triggered when a playback event is resumed. This has the exact same timing as seek event, only difference is that [position] is always the last known position.
     */
    data class Resume(val position: Long): ReporterPlaybackEvent(position)
    /**
     * Triggered when a playback event is seeked by user to a different time (potentially outside the allowed buffer range)
     * Also this event is triggered whenever a user returns to an already buffered playback (number of seconds which user is returning is less than allowed buffer size).
     *
     * @param seekFrom last known position
     * @param seekTo new playback position
     */
    data class Seek(val seekFrom: Long, val seekTo: Long, val isSeekToLive: Boolean = false): ReporterPlaybackEvent(seekTo)
    /**
     * Triggered when a playback event naturally ends either with a last ad played or the move to an other asset list will happen immediately (calculation of the [nothingMoreToPlay] flag below)
     * This event is also fired when a playback is explicitly paused/stopped by user right before next asset in an asset list should start playing.
     */
    data class End(val lastPosition: Long, val nothingMoreToPlay: Boolean): ReporterPlaybackEvent(lastPosition)
    /**
     * This event happens when we stop a playback before it actually starts. For example - ad repetition, wrong autoplay, or playback not starting at first but rather at some random position greater than 0. On all these cases, previously send 'StartAction' is being reverted, no more action should be reported for this attempted playback instance.
     */
    data class StopBeforeStart(val lastPosition: Long): ReporterPlaybackEvent(lastPosition)
    /**
     * This event happens when an audio language is switched in random position of an asset. This action would be never generated in time position 0, it would be converted to [Start] action on [createPlaybackEventFromPlayerState] method.
     * There can be multiple audio language events in one one asset.
     * The very first played audio is never reported.
     */
    data class AudioLanguageSwitch(val currentLanguage: String, val position: Long): ReporterPlaybackEvent(position)
    /**
     * This event is triggered when the users playback unexpectedly stalls. This action is triggered only once per stall, no additional events are generated for the whole duration of the seen stall.
     * The stalled state can be entered only from a playback lasting at least [cz.garrolix.android.collector.PlayerStatesConverter.MINIMUM_ACCEPTED_WATCH_DURATION_MS].
     * The stalled state can be exited by pressing pause, seeking to scrub the progress bar, switching to a stream with a different quality or error state, which leads to player re-initialization.
     * Dismissal of an error dialog does not end the stalled state.
     */
    data class StalledState(val position: Long): ReporterPlaybackEvent(position, shouldStartSendingReport = false)
    /**
     * This event is triggered when we stop sending data to QBR endpoint. We should stop sending data and send nothing more.
     */
    data class Shutdown(val position: Long? = null): ReporterPlaybackEvent(position, shouldStartSendingReport = false)
    /**
     * This event is triggered when player in any state will be active for given time and nothing of previous actions occurred.
     */
    data class Timeout(val position: Long? = null): ReporterPlaybackEvent(position, shouldStartSendingReport = false)
}
