// Stand-in for the Cast SDK's RemoteMediaClient (play-services-cast-framework; no cast device here): the stand-in cast device's player, which keeps what the app loads and reports its state and position.
package com.google.android.gms.cast.framework.media;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device plays nothing: it keeps the loaded MediaInfo, the player state and the position,
 * which advances with the clock while playing. It does not read the stream, so the duration is
 * unknown (-1). Its memory (a preferences file) outlives the app's process, as a real device's
 * does. Listeners are called on the main thread.
 */
public class RemoteMediaClient {

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface MediaChannelResult extends Result {
    }

    private static final String KEY_MEDIA = "media";
    private static final String KEY_STATE = "state";
    private static final String KEY_IDLE_REASON = "idle_reason";
    private static final String KEY_POSITION = "position";
    private static final String KEY_POSITION_AT = "position_at";

    private final SharedPreferences mMemory;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> mListeners = new ArrayList<>();
    private final Map<ProgressListener, Runnable> mProgressTickers = new LinkedHashMap<>();

    private MediaInfo mMediaInfo;
    private int mPlayerState;
    private int mIdleReason;
    /** Position at mPositionAt (wall clock, ms). */
    private long mPositionMs;
    private long mPositionAt;

    /** The device behind the stand-in's CastContext; memory is its preferences file. */
    public RemoteMediaClient(SharedPreferences memory) {
        mMemory = memory;
        mPlayerState = memory.getInt(KEY_STATE, MediaStatus.PLAYER_STATE_IDLE);
        mIdleReason = memory.getInt(KEY_IDLE_REASON, MediaStatus.IDLE_REASON_NONE);
        mPositionMs = memory.getLong(KEY_POSITION, 0);
        mPositionAt = memory.getLong(KEY_POSITION_AT, System.currentTimeMillis());
        String media = memory.getString(KEY_MEDIA, null);
        try {
            mMediaInfo = media != null ? MediaInfo.fromJson(new JSONObject(media)) : null;
        } catch (JSONException e) {
            mMediaInfo = null;
            mPlayerState = MediaStatus.PLAYER_STATE_IDLE;
        }
    }

    public void addListener(Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /** The listener hears the position every periodMs while the device plays. */
    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        if (listener == null || mProgressTickers.containsKey(listener)) {
            return false;
        }
        Runnable ticker = new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
                }
                mHandler.postDelayed(this, periodMs);
            }
        };
        mProgressTickers.put(listener, ticker);
        mHandler.postDelayed(ticker, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        Runnable ticker = mProgressTickers.remove(listener);
        if (ticker != null) {
            mHandler.removeCallbacks(ticker);
        }
    }

    /** Buffers, then plays or pauses (autoplay) from the start; the result follows the load. */
    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        notifySendingRequest();
        mMediaInfo = mediaInfo;
        mIdleReason = MediaStatus.IDLE_REASON_NONE;
        setPosition(0);
        setState(MediaStatus.PLAYER_STATE_BUFFERING);
        post(Listener::onMetadataUpdated);
        boolean autoplay = options == null || options.getAutoplay();
        mHandler.post(() -> {
            if (mMediaInfo == mediaInfo && mPlayerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                setState(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
            }
        });
        return result(CommonStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> play() {
        notifySendingRequest();
        if (mMediaInfo == null) {
            return result(CommonStatusCodes.ERROR);
        }
        setPosition(getApproximateStreamPosition());
        setState(MediaStatus.PLAYER_STATE_PLAYING);
        return result(CommonStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> pause() {
        notifySendingRequest();
        if (mMediaInfo == null) {
            return result(CommonStatusCodes.ERROR);
        }
        setPosition(getApproximateStreamPosition());
        setState(MediaStatus.PLAYER_STATE_PAUSED);
        return result(CommonStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> seek(long positionMs) {
        notifySendingRequest();
        if (mMediaInfo == null) {
            return result(CommonStatusCodes.ERROR);
        }
        setPosition(Math.max(0, positionMs));
        setState(mPlayerState);
        return result(CommonStatusCodes.SUCCESS);
    }

    /** Unloads the media: the device goes idle (canceled). */
    public PendingResult<MediaChannelResult> stop() {
        notifySendingRequest();
        if (mMediaInfo == null) {
            return result(CommonStatusCodes.ERROR);
        }
        mMediaInfo = null;
        mIdleReason = MediaStatus.IDLE_REASON_CANCELED;
        setPosition(0);
        setState(MediaStatus.PLAYER_STATE_IDLE);
        return result(CommonStatusCodes.SUCCESS);
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    /** Null while nothing has been loaded since the last stop. */
    public MediaStatus getMediaStatus() {
        return mMediaInfo != null ? new MediaStatus(mIdleReason) : null;
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    public boolean isPlaying() {
        return mPlayerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return mPlayerState == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public long getApproximateStreamPosition() {
        if (mMediaInfo == null) {
            return 0;
        }
        return isPlaying() ? mPositionMs + (System.currentTimeMillis() - mPositionAt) : mPositionMs;
    }

    /** The device does not read the stream, so it never knows its duration. */
    public long getStreamDuration() {
        return -1;
    }

    private void setPosition(long positionMs) {
        mPositionMs = positionMs;
        mPositionAt = System.currentTimeMillis();
    }

    /** Keeps the device's memory and tells the listeners (later, on the main thread). */
    private void setState(int state) {
        mPlayerState = state;
        String media = null;
        try {
            media = mMediaInfo != null ? mMediaInfo.toJson().toString() : null;
        } catch (JSONException ignored) {
            // An unwritable MediaInfo is kept in memory only.
        }
        mMemory.edit()
                .putString(KEY_MEDIA, media)
                .putInt(KEY_STATE, mPlayerState)
                .putInt(KEY_IDLE_REASON, mIdleReason)
                .putLong(KEY_POSITION, mPositionMs)
                .putLong(KEY_POSITION_AT, mPositionAt)
                .apply();
        post(Listener::onStatusUpdated);
    }

    /** Runs later on the main thread, for the listeners still registered by then. */
    private void post(ListenerCall call) {
        for (Listener l : new ArrayList<>(mListeners)) {
            mHandler.post(() -> {
                if (mListeners.contains(l)) {
                    call.on(l);
                }
            });
        }
    }

    private interface ListenerCall {
        void on(Listener listener);
    }

    private void notifySendingRequest() {
        for (Listener l : new ArrayList<>(mListeners)) {
            l.onSendingRemoteMediaRequest();
        }
    }

    private PendingResult<MediaChannelResult> result(int statusCode) {
        return new DeviceResult(mHandler, new Status(statusCode));
    }
}
