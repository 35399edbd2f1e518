// Stand-in for ExoPlayer's drm.DefaultDrmSessionManager: opens a session and fetches its licence through the callback.
package com.google.android.exoplayer2.drm;

import android.media.NotProvisionedException;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DefaultDrmSessionManager<T> implements DrmSessionManager<T> {

    private final UUID uuid;
    private final ExoMediaDrm<T> mediaDrm;
    private final MediaDrmCallback callback;
    private final HashMap<String, String> optionalKeyRequestParameters;

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                    HashMap<String, String> optionalKeyRequestParameters) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
    }

    @Override
    public DrmSession acquireSession(List<byte[]> drmInitData, String mimeType) throws DrmSession.DrmSessionException {
        byte[] initData = null;
        for (byte[] psshBox : drmInitData) {
            // A PSSH box: size (4), type "pssh" (4), version and flags (4), then the system id.
            if (psshBox.length >= 28) {
                ByteBuffer systemId = ByteBuffer.wrap(psshBox, 12, 16);
                if (uuid.equals(new UUID(systemId.getLong(), systemId.getLong()))) {
                    initData = psshBox;
                }
            }
        }
        // Failures are thrown from acquireSession here, whereas ExoPlayer's manager hands back a
        // session in its error state for the player to report.
        if (initData == null) {
            throw new DrmSession.DrmSessionException(new IllegalStateException("Media does not support uuid: " + uuid));
        }
        byte[] sessionId = null;
        try {
            sessionId = openSession();
            ExoMediaDrm.KeyRequest request = mediaDrm.getKeyRequest(sessionId, initData, mimeType,
                    optionalKeyRequestParameters);
            mediaDrm.provideKeyResponse(sessionId, callback.executeKeyRequest(uuid, request));
            return new DrmSession(sessionId);
        } catch (Exception e) {
            if (sessionId != null) {
                mediaDrm.closeSession(sessionId);
            }
            throw new DrmSession.DrmSessionException(e);
        }
    }

    /** A device that has not been provisioned yet is provisioned first. */
    private byte[] openSession() throws Exception {
        try {
            return mediaDrm.openSession();
        } catch (NotProvisionedException e) {
            mediaDrm.provideProvisionResponse(callback.executeProvisionRequest(uuid, mediaDrm.getProvisionRequest()));
            return mediaDrm.openSession();
        }
    }

    @Override
    public void releaseSession(DrmSession session) {
        // Each acquire opens its own session and release closes it at once; ExoPlayer's manager
        // counts references to a shared session and closes it only on the last release.
        mediaDrm.closeSession(session.sessionId);
    }
}
