package cz.garrolix.android.mobile.core.event

/**
 * Event fired to pause the current playback.
 */
class PausePlaybackEvent
