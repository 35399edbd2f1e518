/*
 * Integer error codes for DRM playback failures, exposed as public constants.
 */
package cz.garrolix.android.mobile.media;

public class ErrorConstants {

    public static final int ERROR_DRM_NOT_SUPPORTED_BY_PLAYER = 1633001681;

    public static final int ERROR_DRM_CANNOT_BE_PLAYED = 1005361704;
}
