// Stand-in for the Cast SDK's SessionManagerListener (play-services-cast-framework; no cast device here): session events of the stand-in cast device.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {

    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);

    void onSessionResuming(T session, String sessionId);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionResumeFailed(T session, int error);

    void onSessionSuspended(T session, int reason);
}
