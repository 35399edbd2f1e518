/*
 * DRM start-playback failure for a failed registration step, wrapping its cause.
 */
package cz.garrolix.android.mobile.media.player

class DrmRegistrationFailedException(throwable: Throwable) : DrmStartPlaybackException(throwable)
