/*
 * Shared state for MediaPlayer implementations: video and surface sizes, rotation, a pending seek
 * offset, the application context and two state codes, the current one and the target one. The
 * paused, idle and error queries read only the target state. isPlaying needs both a live
 * underlying player, which the subclass reports through playerNotNull, and a current state of
 * playing. Subclasses call onCompletition and onError to set both states at once.
 */
package cz.garrolix.android.mobile.media.player;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbstractMediaPlayer implements MediaPlayer {

    protected static final int STATE_ERROR = -1;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PREPARED = 2;
    protected static final int STATE_PLAYING = 3;
    protected static final int STATE_PAUSED = 4;
    protected static final int STATE_PLAYBACK_COMPLETED = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerState {}

    protected String url;
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;
    protected int mVideoRotationDegree;
    protected @PlayerState int mCurrentState = STATE_IDLE;
    protected @PlayerState int mTargetState = STATE_IDLE;
    protected int mSeekWhenPrepared;
    protected Context mAppContext;

    public AbstractMediaPlayer(Context context) {
        // Holding the application context rather than the one passed in keeps a short-lived
        // context such as an Activity from being retained by the player.
        mAppContext = context.getApplicationContext();
        mVideoWidth = 0;
        mVideoHeight = 0;
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    protected abstract boolean playerNotNull();

    @Override
    public boolean isPaused() {
        return mTargetState == STATE_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return playerNotNull() && mCurrentState == STATE_PLAYING;
    }

    @Override
    public boolean isIdle() {
        return mTargetState == STATE_IDLE;
    }

    @Override
    public boolean isError() {
        return mTargetState == STATE_ERROR;
    }

    protected void onCompletition() {
        mCurrentState = STATE_PLAYBACK_COMPLETED;
        mTargetState = STATE_PLAYBACK_COMPLETED;
    }

    protected void onError() {
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
    }
}
