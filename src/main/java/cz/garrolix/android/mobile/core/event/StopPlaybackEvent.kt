package cz.garrolix.android.mobile.core.event

/**
 * Event fired to stop the playback currently in the player.
 */
class StopPlaybackEvent
