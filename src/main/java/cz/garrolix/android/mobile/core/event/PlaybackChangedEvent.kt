package cz.garrolix.android.mobile.core.event

import cz.garrolix.android.mobile.core.media.MediaPlayback

/**
 * Event fired when media playback has changed, carrying the current [playback].
 */
class PlaybackChangedEvent(val playback: MediaPlayback)
