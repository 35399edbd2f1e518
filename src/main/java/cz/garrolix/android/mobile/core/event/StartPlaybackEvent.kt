package cz.garrolix.android.mobile.core.event

/**
 * Event fired to start playing scheduled media playback in the player.
 * @param playbackEvent represents a playback the user wants to play
 * @see [SchedulePlaybackEvent]
 */
class StartPlaybackEvent(val playbackEvent: PlaybackEvent)
