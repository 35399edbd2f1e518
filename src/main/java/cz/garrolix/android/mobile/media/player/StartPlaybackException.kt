/*
 * Declared as thrown by MediaPlayer.play; it always wraps a cause and is open for DRM subtypes.
 */
package cz.garrolix.android.mobile.media.player

open class StartPlaybackException(throwable: Throwable): Exception(throwable)
