/*
 * Turns each play event into its matching PlaybackInfo case, copying fields unchanged except for
 * the VOD mapping below. JvmName fixes the facade class name that Java callers see.
 */
@file:JvmName("PlaybackInfoKt")

package cz.garrolix.android.media

import cz.garrolix.android.mobile.core.event.PlayLiveEvent
import cz.garrolix.android.mobile.core.event.PlayPVREvent
import cz.garrolix.android.mobile.core.event.PlayTimeShiftEvent
import cz.garrolix.android.mobile.vod.event.PlayVodEvent

fun PlayLiveEvent.toPlaybackInfo(): PlaybackInfo {
    return PlaybackInfo.LivePlayback(channel)
}

fun PlayTimeShiftEvent.toPlaybackInfo(): PlaybackInfo {
    return PlaybackInfo.TimeShiftPlayback(program, startSecond)
}

fun PlayPVREvent.toPlaybackInfo(): PlaybackInfo {
    return PlaybackInfo.RecordPlayback(record, startSecond)
}

fun PlayVodEvent.toPlaybackInfo(): PlaybackInfo {
    // vodEntryId is converted to Int, startPosition fills startSecond, and poster and name are
    // read from vodEntryFull.vodEntry.
    return PlaybackInfo.VodPlayback(
            vodEntryId.toInt(),
            vodEventId,
            isSeries,
            startPosition,
            vodEntryFull.vodEntry.poster,
            isTrailer,
            vodEntryFull.vodEntry.name
    )
}
