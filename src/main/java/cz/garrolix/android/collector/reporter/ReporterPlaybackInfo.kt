/*
 * Describes the content being reported, either a broadcast or a VOD entry, with contentId taken
 * from the channel id or the VOD entry id.
 */
package cz.garrolix.android.collector.reporter

sealed class ReporterPlaybackInfo(val contentId: String?) {
    data class Broadcast(val collectorMode: PlaybackReporter.Mode, val channelId: String?, val eventId: String?, val eventStartMs: Long?, val eventEndMs: Long?): ReporterPlaybackInfo(channelId) {
        /**
         * Null if either bound is null; for example, start 1000 and end 4000 give 3000.
         */
        val duration: Long?
            get() { return (eventEndMs ?: return null) - (eventStartMs ?: return null) }
    }
    data class Vod(val vodEntryId: String): ReporterPlaybackInfo(vodEntryId)
}
