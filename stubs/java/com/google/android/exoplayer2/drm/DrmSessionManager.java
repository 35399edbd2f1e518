// Stand-in for ExoPlayer's drm.DrmSessionManager: hands the player a DRM session for protected media.
package com.google.android.exoplayer2.drm;

import java.util.List;

public interface DrmSessionManager<T> {

    /**
     * Opens a session for media whose DRM init data (PSSH boxes) is given, and loads its keys.
     * Blocks while the licence is fetched.
     */
    DrmSession acquireSession(List<byte[]> drmInitData, String mimeType) throws DrmSession.DrmSessionException;

    void releaseSession(DrmSession session);
}
