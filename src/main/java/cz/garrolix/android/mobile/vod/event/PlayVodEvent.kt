/*
 * Playback request for a VOD entry or trailer that carries the full entry data and a start
 * position, delivered as a PlaybackEvent.
 */
package cz.garrolix.android.mobile.vod.event

import cz.garrolix.android.mobile.core.event.PlaybackEvent
import cz.garrolix.androidapi.model.vod.VodEntryFull

class PlayVodEvent(
    val vodEntryId: Long,
    val vodEventId: Long,
    val isSeries: Boolean,
    val vodEntryFull: VodEntryFull,
    val startPosition: Int,
    val isTrailer: Boolean
) : PlaybackEvent()
