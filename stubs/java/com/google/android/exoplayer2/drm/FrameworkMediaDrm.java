// Stand-in for ExoPlayer's drm.FrameworkMediaDrm: ExoMediaDrm over the platform's android.media.MediaDrm.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {

    private final MediaDrm mediaDrm;

    private FrameworkMediaDrm(MediaDrm mediaDrm) {
        this.mediaDrm = mediaDrm;
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
            throw new UnsupportedDrmException("DRM scheme not supported by the device: " + uuid, null);
        }
        try {
            return new FrameworkMediaDrm(new MediaDrm(uuid));
        } catch (Exception e) {
            throw new UnsupportedDrmException("MediaDrm could not be created for " + uuid, e);
        }
    }

    @Override
    public byte[] openSession() throws Exception {
        return mediaDrm.openSession();
    }

    @Override
    public void closeSession(byte[] sessionId) {
        mediaDrm.closeSession(sessionId);
    }

    @Override
    public KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, String mimeType,
                                    HashMap<String, String> optionalParameters) throws NotProvisionedException {
        // The key type is fixed to streaming; ExoPlayer's version takes it as an argument, so
        // offline licences can't be requested through this stub.
        MediaDrm.KeyRequest request = mediaDrm.getKeyRequest(sessionId, initData, mimeType,
                MediaDrm.KEY_TYPE_STREAMING, optionalParameters);
        return new KeyRequest(request.getData(), request.getDefaultUrl());
    }

    @Override
    public void provideKeyResponse(byte[] sessionId, byte[] response) throws Exception {
        mediaDrm.provideKeyResponse(sessionId, response);
    }

    @Override
    public ProvisionRequest getProvisionRequest() {
        MediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
        return new ProvisionRequest(request.getData(), request.getDefaultUrl());
    }

    @Override
    public void provideProvisionResponse(byte[] response) throws Exception {
        mediaDrm.provideProvisionResponse(response);
    }
}
