package cz.garrolix.android.mobile.core.event

/**
 * Event fired to request playback of the given media in the player.
 * @param playbackEvent represents a playback the user wants to play
 */
class RequestPlaybackEvent @JvmOverloads constructor(val playbackEvent: PlaybackEvent, val forceFullscreen: Boolean = true)
