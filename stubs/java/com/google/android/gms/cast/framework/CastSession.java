// Stand-in for the Cast SDK's CastSession (play-services-cast-framework; no cast device here): one connection to the stand-in cast device.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {

    private final String mSessionId;
    private final RemoteMediaClient mRemoteMediaClient;

    CastSession(String sessionId, RemoteMediaClient remoteMediaClient) {
        mSessionId = sessionId;
        mRemoteMediaClient = remoteMediaClient;
    }

    String getSessionId() {
        return mSessionId;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return mRemoteMediaClient;
    }

    @Override
    public String toString() {
        return "CastSession{" + mSessionId + "}";
    }
}
