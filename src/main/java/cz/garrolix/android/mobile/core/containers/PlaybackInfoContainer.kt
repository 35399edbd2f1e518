/*
 * Keeps one process-wide reference to the last playback. clear() sets it back to null.
 */
package cz.garrolix.android.mobile.core.containers

import cz.garrolix.android.mobile.core.media.MediaPlayback

/**
 * Holds the last used playback.
 */

object PlaybackInfoContainer {
    var lastPlayback: MediaPlayback? = null

    fun clear() {
        lastPlayback = null
    }
}
