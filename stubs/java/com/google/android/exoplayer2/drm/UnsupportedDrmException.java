// Stand-in for ExoPlayer's drm.UnsupportedDrmException: the device can't provide the DRM scheme asked for.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {

    UnsupportedDrmException(String message, Throwable cause) {
        super(message, cause);
    }
}
