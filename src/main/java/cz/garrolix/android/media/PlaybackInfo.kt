/*
 * Closed set of what the player can play: a live channel, a time-shifted program or a recording
 * from a start second, or a VOD entry with poster, name and trailer flag. Because it is sealed, a
 * when over it can be exhaustive.
 */
package cz.garrolix.android.media

import cz.garrolix.androidapi.model.Channel
import cz.garrolix.androidapi.model.Program
import cz.garrolix.androidapi.model.Record

sealed class PlaybackInfo {
    data class LivePlayback(val channel: Channel) : PlaybackInfo()
    data class TimeShiftPlayback(val program: Program, val startSecond: Int) : PlaybackInfo()
    data class RecordPlayback(val record: Record, val startSecond: Int) : PlaybackInfo()
    data class VodPlayback(val vodEntryId: Int,
                           val vodEventId: Long,
                           val isSeries: Boolean,
                           val startSecond: Int,
                           val poster: String?,
                           val trailer: Boolean,
                           val name: String?
    ) : PlaybackInfo()
}
