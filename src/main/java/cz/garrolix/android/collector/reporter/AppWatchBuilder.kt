/*
 * Builds an AppWatch record from one playback report's action, mode, reason, playback info,
 * duration, position and audio track. Action, mode and the derived type go through
 * Util.changeToLowerString, while the reason's underscore-separated name becomes camel case.
 * Broadcast info also fills the channel event id and start; VOD info leaves them null.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.model.flowType.AppWatch
import cz.garrolix.android.collector.util.Util
import javax.inject.Inject

class AppWatchBuilder @Inject constructor() {

    /**
     * Throws if contentId is null. A null reason becomes the string "null".
     */
    fun createAppWatch(
        action: PlaybackReporter.Action?, mode: PlaybackReporter.Mode?, reason: PlaybackReporter.ReportReason?,
        playbackInfo: ReporterPlaybackInfo, duration: Long, position: Long,
        audioTrack: String?): AppWatch = AppWatch(
            action = Util.changeToLowerString(action),
            mode = Util.changeToLowerString(mode),
            duration = duration,
            reportReason = reason.toString().toCamelCase(),
            type = Util.changeToLowerString(getType(playbackInfo)),
            content = playbackInfo.contentId!!,
            channelEvent = if (playbackInfo is ReporterPlaybackInfo.Broadcast)
                playbackInfo.eventId else null,
            channelEventStart = if (playbackInfo is ReporterPlaybackInfo.Broadcast)
                playbackInfo.eventStartMs else null,
            position = position,
            audioLanguage = audioTrack
        )

    private fun getType(info: ReporterPlaybackInfo): PlaybackReporter.Type {
        // The when has no else, so a new ReporterPlaybackInfo subtype needs a branch here.
        return when(info) {
            is ReporterPlaybackInfo.Broadcast -> PlaybackReporter.Type.CHANNEL
            is ReporterPlaybackInfo.Vod -> PlaybackReporter.Type.VOD
        }
    }


    /**
     * Example: "SEEK_START" splits into "SEEK" and "START", which become "seek" and "Start",
     * joined as "seekStart".
     */
    private fun String.toCamelCase(): String = this.split("_").mapIndexed { i, s ->
        s.beginWithUpperCase(i == 0)
    }.joinToString(separator = "")

    private fun String.beginWithUpperCase(firstWord: Boolean): String {
        return when (this.length) {
            // Empty pieces from doubled or edge underscores add nothing.
            0 -> ""
            // One-letter words stay lowercase even after the first, so "A_B" gives "ab".
            1 -> this.toLowerCase()
            else -> {
                val firstCh = if (firstWord) this[0].toLowerCase() else this[0].toUpperCase()
                return "$firstCh${this.substring(1).toLowerCase()}"
            }
        }
    }
}
