/*
 * Holds one process-wide, nullable media player control that any code can read or replace.
 */
package cz.garrolix.android.containers

import cz.garrolix.android.ui.VideoControllerView

/**
 * Container for [VideoControllerView.MediaPlayerControl].
 */
object MediaPlayerControlContainer {

    var player: VideoControllerView.MediaPlayerControl? = null
}
