/*
 * Open DRM branch of start-playback failures, extended by specific DRM errors such as
 * registration.
 */
package cz.garrolix.android.mobile.media.player

open class DrmStartPlaybackException(throwable: Throwable) : StartPlaybackException(throwable)
