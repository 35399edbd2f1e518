/*
 * Passes its cause to DrmStartPlaybackException as a distinct subtype.
 */
package cz.garrolix.android.mobile.media.player

class DrmNotSupportedByDeviceException(throwable: Throwable) : DrmStartPlaybackException(throwable)
