// Stand-in for ExoPlayer's SimpleExoPlayer: loads the stream's manifest, opens its DRM session and keeps the clock; it draws and sounds nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    /** Renderer 0 plays video, renderer 1 audio. */
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};
    /** DASH and HLS DRM init data is for ISO BMFF (CENC) media. */
    private static final String DRM_MIME_TYPE = "video/mp4";

    private interface Event {
        void send(Player.EventListener listener);
    }

    private final TrackSelector trackSelector;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    /** Events reach the listeners on the looper of the thread that built the player. */
    private final Handler handler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endOfStream = this::checkEnded;
    private VideoListener videoListener;

    /** Results of a load whose id is no longer current are dropped. */
    private int loadId;
    private boolean loading;
    private boolean released;
    private DrmSession drmSession;

    private int playbackState = Player.STATE_IDLE;
    private boolean playWhenReady;
    private Timeline timeline = Timeline.EMPTY;
    private long durationMs = C.TIME_UNSET;
    private TrackGroupArray[] rendererTrackGroups;
    private TrackSelectionArray trackSelections;
    /** The position was positionMs at elapsed-realtime positionSetAtMs; it advances while ready and playing. */
    private long positionMs;
    private long positionSetAtMs;

    SimpleExoPlayer(TrackSelector trackSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        this.trackSelector = trackSelector;
        this.drmSessionManager = drmSessionManager;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        trackSelector.init(() -> handler.post(this::selectTracks));
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** Nothing is drawn, so the surface is left as it is. */
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    /** Loads the source's URL on a thread of its own; the player is ready once it has loaded and its DRM keys are in. */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        stopLoading();
        if (resetPosition) {
            positionMs = 0;
        }
        if (resetState) {
            resetState();
        }
        setLoading(true);
        setState(Player.STATE_BUFFERING);
        int id = loadId;
        Thread loader = new Thread(() -> load(id, mediaSource), "SimpleExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void load(int id, MediaSource mediaSource) {
        try {
            mediaSource.prepareSource();
            List<byte[]> drmInitData = mediaSource.getDrmInitData();
            DrmSession session = null;
            if (!drmInitData.isEmpty()) {
                if (drmSessionManager == null) {
                    throw new IllegalStateException("Media requires a DrmSessionManager");
                }
                session = drmSessionManager.acquireSession(drmInitData, DRM_MIME_TYPE);
            }
            DrmSession acquired = session;
            handler.post(() -> onLoaded(id, mediaSource, acquired));
        } catch (Exception e) {
            handler.post(() -> onLoadFailed(id, e));
        }
    }

    private void onLoaded(int id, MediaSource mediaSource, DrmSession session) {
        if (id != loadId) {
            if (session != null) {
                drmSessionManager.releaseSession(session);
            }
            return;
        }
        drmSession = session;
        durationMs = mediaSource.getDurationMs();
        timeline = new Timeline(1, durationMs);
        rendererTrackGroups = new TrackGroupArray[]{
                mediaSource.getTrackGroups(C.TRACK_TYPE_VIDEO), mediaSource.getTrackGroups(C.TRACK_TYPE_AUDIO)};
        notifyListeners(l -> l.onTimelineChanged(timeline, null, Player.TIMELINE_CHANGE_REASON_PREPARED));
        selectTracks();
        setLoading(false);
        setState(Player.STATE_READY);
    }

    private void onLoadFailed(int id, Exception e) {
        if (id != loadId) {
            return;
        }
        loadId++;
        setLoading(false);
        setState(Player.STATE_IDLE);
        ExoPlaybackException error = new ExoPlaybackException(e);
        notifyListeners(l -> l.onPlayerError(error));
    }

    private void selectTracks() {
        if (released || rendererTrackGroups == null) {
            return;
        }
        Format oldVideoFormat = getVideoFormat();
        trackSelections = trackSelector.selectTracks(RENDERER_TYPES, rendererTrackGroups);
        TrackGroup[] groups = new TrackGroup[rendererTrackGroups[0].length + rendererTrackGroups[1].length];
        for (int i = 0; i < groups.length; i++) {
            int video = rendererTrackGroups[0].length;
            groups[i] = i < video ? rendererTrackGroups[0].get(i) : rendererTrackGroups[1].get(i - video);
        }
        TrackGroupArray trackGroups = new TrackGroupArray(groups);
        notifyListeners(l -> l.onTracksChanged(trackGroups, trackSelections));
        Format videoFormat = getVideoFormat();
        // The size is reported when a video track with a new format is selected, and
        // onRenderedFirstFrame is never called because nothing is decoded; ExoPlayer reports both
        // from its video renderer once frames are decoded and shown.
        if (videoListener != null && videoFormat != null && videoFormat != oldVideoFormat
                && videoFormat.width > 0 && videoFormat.height > 0) {
            videoListener.onVideoSizeChanged(videoFormat.width, videoFormat.height, 0, videoFormat.pixelWidthHeightRatio);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        rebasePosition();
        this.playWhenReady = playWhenReady;
        scheduleEndCheck();
        notifyListeners(l -> l.onPlayerStateChanged(playWhenReady, playbackState));
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** A loaded stream buffers again after a seek, as it would to fetch the media at the new position. */
    public void seekTo(long positionMs) {
        long target = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        this.positionMs = target;
        this.positionSetAtMs = SystemClock.elapsedRealtime();
        notifyListeners(l -> l.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK));
        if (timeline.isEmpty() || playbackState == Player.STATE_IDLE) {
            notifyListeners(Player.EventListener::onSeekProcessed);
            return;
        }
        setState(Player.STATE_BUFFERING);
        int id = loadId;
        handler.post(() -> {
            if (id != loadId) {
                return;
            }
            if (playbackState == Player.STATE_BUFFERING) {
                setState(Player.STATE_READY);
            }
            notifyListeners(Player.EventListener::onSeekProcessed);
        });
    }

    public void stop() {
        stop(false);
    }

    /** With reset, the stream, its tracks and the position are forgotten too. */
    public void stop(boolean reset) {
        stopLoading();
        setLoading(false);
        if (reset) {
            positionMs = 0;
            resetState();
        }
        if (playbackState != Player.STATE_IDLE) {
            setState(Player.STATE_IDLE);
        }
    }

    /** Stops without telling the listeners; the player can't be used afterwards. */
    public void release() {
        released = true;
        stopLoading();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListener = null;
        playbackState = Player.STATE_IDLE;
    }

    public long getCurrentPosition() {
        long position = positionMs + (isClockRunning() ? SystemClock.elapsedRealtime() - positionSetAtMs : 0);
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** No media is buffered ahead of the playhead. */
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    /** C.TIME_UNSET while unknown: before the load, for live streams and for progressive files. */
    public long getDuration() {
        return durationMs;
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentPeriodIndex() {
        return 0;
    }

    public Format getVideoFormat() {
        return trackSelections == null ? null : trackSelections.get(0);
    }

    public Format getAudioFormat() {
        return trackSelections == null ? null : trackSelections.get(1);
    }

    /**
     * Always two, video then audio; ExoPlayer's default renderers also include text and metadata
     * ones, so the count and indexes differ from the library's.
     */
    public int getRendererCount() {
        return RENDERER_TYPES.length;
    }

    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    private void resetState() {
        durationMs = C.TIME_UNSET;
        rendererTrackGroups = null;
        trackSelections = null;
        if (!timeline.isEmpty()) {
            timeline = Timeline.EMPTY;
            notifyListeners(l -> l.onTimelineChanged(timeline, null, Player.TIMELINE_CHANGE_REASON_RESET));
        }
    }

    private void stopLoading() {
        loadId++;
        if (drmSession != null) {
            drmSessionManager.releaseSession(drmSession);
            drmSession = null;
        }
    }

    private void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            notifyListeners(l -> l.onLoadingChanged(loading));
        }
    }

    private void setState(int state) {
        rebasePosition();
        playbackState = state;
        scheduleEndCheck();
        notifyListeners(l -> l.onPlayerStateChanged(playWhenReady, state));
    }

    private boolean isClockRunning() {
        return playWhenReady && playbackState == Player.STATE_READY;
    }

    private void rebasePosition() {
        positionMs = getCurrentPosition();
        positionSetAtMs = SystemClock.elapsedRealtime();
    }

    private void scheduleEndCheck() {
        handler.removeCallbacks(endOfStream);
        if (isClockRunning() && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endOfStream, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void checkEnded() {
        // Playback ends when the elapsed-time clock reaches the duration, whereas ExoPlayer ends
        // once every renderer has consumed the end of its stream; a stream of unknown length never
        // reaches STATE_ENDED here.
        if (isClockRunning() && durationMs != C.TIME_UNSET && getCurrentPosition() >= durationMs) {
            setState(Player.STATE_ENDED);
        } else {
            scheduleEndCheck();
        }
    }

    private void notifyListeners(Event event) {
        for (Player.EventListener listener : listeners) {
            event.send(listener);
        }
    }
}
