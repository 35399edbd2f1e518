// Stand-in for ExoPlayer's drm.DrmSession: an open DRM session whose keys have been loaded.
package com.google.android.exoplayer2.drm;

public final class DrmSession {

    /** Why a session could not be opened or its keys not loaded. */
    public static class DrmSessionException extends Exception {
        public DrmSessionException(Throwable cause) {
            super(cause);
        }
    }

    final byte[] sessionId;

    DrmSession(byte[] sessionId) {
        this.sessionId = sessionId;
    }
}
