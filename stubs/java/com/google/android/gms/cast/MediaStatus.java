// Stand-in for the Cast SDK's MediaStatus (play-services-cast; no cast device here): the player states and why the stand-in cast device went idle.
package com.google.android.gms.cast;

public class MediaStatus {

    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;

    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;

    private final int mIdleReason;

    public MediaStatus(int idleReason) {
        mIdleReason = idleReason;
    }

    public int getIdleReason() {
        return mIdleReason;
    }
}
