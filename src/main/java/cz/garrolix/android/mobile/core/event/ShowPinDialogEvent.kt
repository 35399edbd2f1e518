package cz.garrolix.android.mobile.core.event

import cz.garrolix.android.mobile.core.media.MediaPlayback

/**
 * Event fired to display a PIN dialog to the user before the [playback] can be played.
 */
class ShowPinDialogEvent(val playback: MediaPlayback)
