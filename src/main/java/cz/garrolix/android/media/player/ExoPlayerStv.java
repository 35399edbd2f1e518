/*
 * Wraps ExoPlayer behind the AbstractModernPlayer contract, building a new ExoPlayer on each play
 * call from a DASH, HLS or generic extractor media source chosen from the URI, with a DRM session
 * manager only for DASH. The instance listens to its own player: STATE_ENDED becomes a completion
 * callback, the first READY after a play, resume or seek becomes a prepared callback (after the
 * chosen audio language is applied), and playback errors are sorted into DRM or generic error
 * callbacks. A repeating task started by play and resume, and cancelled by pause, stop and
 * release, pushes bitrate and buffer info to an optional listener. The bitrate comes from chunk
 * data collected while HLS segments load. init places the render surface in a parent layout.
 */
package cz.garrolix.android.media.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;

import cz.garrolix.android.media.player.exo.DashMediaSourceFactory;
import cz.garrolix.android.media.player.exo.DrmSessionManagerFactory;
import cz.garrolix.android.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.media.player.exo.ExtractorMediaSourceFactory;
import cz.garrolix.android.media.player.exo.HlsMediaSourceFactory;
import cz.garrolix.android.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.mobile.media.ErrorConstants;
import cz.garrolix.android.util.Preconditions;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.videoinfo.ChunkInfo;
import cz.garrolix.android.videoinfo.ChunkInfoCache;
import cz.garrolix.android.videoinfo.LastVideoInfoContainer;
import cz.garrolix.android.videoinfo.VideoInfoChangeListener;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Modern player that uses ExoPlayer (com.google.android.exoplayer2).
 */
public class ExoPlayerStv extends AbstractModernPlayer implements ExoPlayer.EventListener {

    /**
     * Index into the track groups of the audio renderer. getRequestedLanguage turns it into a
     * preferred language at the next prepared READY. play resets it to 0 when
     * clearAudioTrackSelection is set.
     */
    private int mSelectedAudioIndex = 0;

    private final DrmSessionManagerFactory mDrmSessionManagerFactory;
    private final ExoPlayerFactoryStv mExoPlayerFactoryStv;
    private final SurfaceRenderView mSurfaceRenderView;
    private final HlsMediaSourceFactory mHlsMediaSourceFactory;
    private final DashMediaSourceFactory mDashMediaSourceFactory;
    private final ExtractorMediaSourceFactory mExtractorMediaSourceFactory;
    /**
     * Drives the periodic video info updates. It is started by play and resume, and cancelled by
     * pause, stop and release.
     */
    private final ScheduledTask mInfoTask;
    /**
     * Source of aspect ratio ids. init applies the current id and toggleAspectRatio moves to the
     * next one.
     */
    private AspectRatioList mAspectRatioList = new AspectRatioList();
    /**
     * Replaced on every play. It is null before the first play and after release, which is why
     * most public methods check it first.
     */
    private SimpleExoPlayer mPlayer;
    /**
     * Means the next STATE_READY should be reported as prepared. initPlayer, resume and seekTo set
     * it. onPlayerStateChanged clears it once it fires, and pause, stop and release clear it too.
     */
    private boolean mIsPrepared;

    private OnCompletionListener mOnCompletionListener;

    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;

    private VideoInfoChangeListener mVideoInfoChangeListener;
    private TextView mDebugTextView = null;
    private DebugTextViewHelper mDebugTextViewHelper;
    /**
     * Used as both the initial delay and the period of the info task. Only
     * setVideoInfoChangeListener sets it, and it must be > 0 there. Until then it stays 0.
     */
    private int mBitrateUpdateInterval;

    /**
     * Looked up by adjusted playback position to find the bitrate of the current chunk. It is
     * filled only by HLS load completions and cleared on each HLS play.
     */
    private final ChunkInfoCache mChunkInfoCache;
    /**
     * Keeps the latest bitrate, buffer length and dimensions, so every listener callback receives
     * the combined values even when only one of them changed.
     */
    private final LastVideoInfoContainer mLastVideoInfoContainer;

    /**
     * All collaborators are injected. The info container is created once here, so its values carry
     * over between plays except where the HLS branch clears them.
     */
    @Inject
    ExoPlayerStv(Context context, SurfaceRenderView surfaceRenderView, HlsMediaSourceFactory hlsMediaSourceFactory, DashMediaSourceFactory dashMediaSourceFactory, ExtractorMediaSourceFactory extractorMediaSourceFactory, ExoPlayerFactoryStv exoPlayerFactoryStv, DrmSessionManagerFactory drmSessionManagerFactory, ScheduledTask infoTask, ChunkInfoCache chunkInfoCache) {
        super(context);
        mSurfaceRenderView = surfaceRenderView;
        mHlsMediaSourceFactory = hlsMediaSourceFactory;
        mDashMediaSourceFactory = dashMediaSourceFactory;
        mExtractorMediaSourceFactory = extractorMediaSourceFactory;
        mExoPlayerFactoryStv = exoPlayerFactoryStv;
        mDrmSessionManagerFactory = drmSessionManagerFactory;
        mInfoTask = infoTask;
        mChunkInfoCache = chunkInfoCache;
        mLastVideoInfoContainer = new LastVideoInfoContainer();
    }

    /**
     * Adds the surface view at child index 0, so it draws behind the parent's other children. It
     * is centred at its own size, and the current aspect ratio is applied to it.
     */
    public void init(FrameLayout parent) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        mSurfaceRenderView.setLayoutParams(lp);
        parent.addView(mSurfaceRenderView, 0);
        mSurfaceRenderView.setAspectRatio(mAspectRatioList.getCurrentAspectRatioId());
    }

    @Override
    protected boolean playerNotNull() {
        return mPlayer != null;
    }

    /**
     * Records the URI so selectAudioTrack can restart the same stream, then builds a fresh player
     * (which releases the old one) and starts the info task.
     */
    @Override
    public void play(@NonNull Uri uri, boolean hasDrm, int seekTo, boolean clearAudioTrackSelection) {
        Timber.d("play - uri: " + uri + ", hasDrm: " + hasDrm + ", seekTo: " + seekTo + ", clearAudioTrackSelection: " + clearAudioTrackSelection );
        Preconditions.checkNotNull(uri, "uri");
        mUri = uri;
        // selectAudioTrack passes false here so the index it just stored survives the restart.
        if (clearAudioTrackSelection) {
            mSelectedAudioIndex = 0;
        }
        initPlayer(uri, hasDrm, seekTo);
        startVideoInfoRepeatingTask();
    }

    /**
     * Setting mIsPrepared makes the next READY fire onPrepared again, which also reapplies the
     * audio language preference.
     */
    @Override
    public void resume() {
        Timber.d("resume");
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
            mIsPrepared = true;
        }
        startVideoInfoRepeatingTask();
    }

    /**
     * A seek also starts playback and re-arms the prepared callback for the next READY state.
     */
    @Override
    public void seekTo(int msec) {
        Timber.d("seekTo " + msec);
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
            mPlayer.setPlayWhenReady(true);
            mIsPrepared = true;
        }
    }

    /**
     * Keeps the player and its buffer. Only playWhenReady is dropped and the info updates stop.
     */
    @Override
    public void pause() {
        Timber.d("pause");
        mIsPrepared = false;
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
        mInfoTask.cancel();
    }

    /**
     * The URI is forgotten only when a player existed. After this a restart from selectAudioTrack
     * would have no URI.
     */
    @Override
    public void stop() {
        Timber.d("stop");
        mIsPrepared = false;
        if (mPlayer != null) {
            mPlayer.stop();
            mUri = null;
        }
        mInfoTask.cancel();
    }

    /**
     * Frees the ExoPlayer and everything bound to it. The debug helper is dropped too, so the next
     * player gets a new helper bound to it rather than to the released one.
     */
    @Override
    public void release(boolean clearTargetState) {
        Timber.d("release");
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mIsPrepared = false;
            mInfoTask.cancel();
            stopDebugTextViewHelper();

            if(mSurfaceRenderView != null) {
                // Sets the holder's pixel format to TRANSLUCENT and then back to OPAQUE, so it
                // ends OPAQUE after two format changes.
                mSurfaceRenderView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                mSurfaceRenderView.getHolder().setFormat(PixelFormat.OPAQUE);
            }
        }
    }

    /**
     * Reports the intent to play (playWhenReady), not the actual state, so it is also true while
     * the player is buffering.
     */
    @Override
    public boolean isPlaying() {
        Timber.d("isPlaying");
        return (mPlayer != null) ? mPlayer.getPlayWhenReady() : false;
    }

    @Override
    public int getPosition() {
        Timber.d("getPosition");
        // The millisecond position is cast to int, which only holds up to about 24.8 days of
        // position.
        return (mPlayer != null) ? (int) mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        Timber.d("getDuration");
        if (mPlayer == null) {
            return 0;
        }
        long duration = mPlayer.getDuration();
        // ExoPlayer reports C.TIME_UNSET when the duration is unknown, and that maps to 0 here.
        return (duration == C.TIME_UNSET) ? 0 : (int) duration;
    }

    @Override
    public List<Locale> listAudioTracks() {
        Timber.d("listAudioTracks");
        // not supported by this player
        return Collections.emptyList();
    }

    /**
     * Maps the language of the playing audio format to a track group index. No audio format, no
     * audio renderer or no matching group all read as 0.
     */
    @Override
    public int getSelectedAudioTrack() {
        Timber.d("getSelectedAudioTrack");
        int currentLanguageIndex = getCurrentLanguageIndex();
        Timber.d("current language index: " + currentLanguageIndex);
        return (currentLanguageIndex == -1) ? 0 : currentLanguageIndex;
    }

    /**
     * The new index is compared with the track actually playing, not with mSelectedAudioIndex.
     * When nothing is playing, the index is only stored and takes effect at the next prepared
     * READY.
     */
    @Override
    public void selectAudioTrack(int index) {
        Timber.d("selectAudioTrack - index: " + index);
        boolean changed = index != getSelectedAudioTrack();
        Timber.d("audio track changed: " + changed);
        if (changed) {
            mSelectedAudioIndex = index;
            if (isPlaying()) {
                // If we change language track during playback, we need
                // to restart playback for this change to take effect
                Timber.d("restarting playback");
                // Rebuilds the player at the current position and keeps the new index.
                play(mUri, false, getPosition(), false);
            }
        }
    }

    /**
     * The list advances even when there is no view, and the returned id always matches the list's
     * new position.
     */
    @Override
    public int toggleAspectRatio() {
        Timber.d("toggleAspectRatio");
        int aspectId = mAspectRatioList.getNextAspectRatioId();
        if (mSurfaceRenderView != null) {
            mSurfaceRenderView.setAspectRatio(aspectId);
        }
        return aspectId;

    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * Must be called before play or resume for updates to start, because the task starts only if a
     * listener is already set. The debug view is attached when the next player is built.
     */
    public void setVideoInfoChangeListener(@NonNull VideoInfoChangeListener videoInfoChangeListener, int bitrateUpdateIntervalMs, @NonNull TextView debugTextView) {
        Preconditions.checkArgument(bitrateUpdateIntervalMs > 0, "bitrateUpdateIntervalMs must be > 0");
        mBitrateUpdateInterval = bitrateUpdateIntervalMs;
        mVideoInfoChangeListener = Preconditions.checkNotNull(videoInfoChangeListener);
        mDebugTextView = Preconditions.checkNotNull(debugTextView);
    }

    /**
     * Needs a non-null mPlayer. It is only called from the info task after isPlaying. Subtracts
     * the current period's offset within the window, for example position 10000 with offset 4000
     * gives 6000. The result is the key for the chunk cache lookup.
     */
    private long getCurrentPosition() {
        long position = mPlayer.getCurrentPosition();
        Timeline timeline = mPlayer.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            Timeline.Period period = new Timeline.Period();

            // Ignore the time before the beginning of the live window
            position -= timeline.getPeriod(mPlayer.getCurrentPeriodIndex(), period).getPositionInWindowMs();

        }

        return position;
    }
    /**
     * Nothing is scheduled without a listener. Each tick checks playing state and the listener
     * again before reading the player.
     */
    private void startVideoInfoRepeatingTask() {
        if (mVideoInfoChangeListener != null) {
            mInfoTask.runDelayedRepeating(() -> {
                if (isPlaying() && mVideoInfoChangeListener != null) {
                    long position = getCurrentPosition();
                    Timber.d("position: " + position);
                    ChunkInfo chunkInfo = mChunkInfoCache.getChunkInfo(position);
                    // When no chunk covers the position, the bitrate from the previous update is
                    // kept.
                    if (chunkInfo != null) {
                        mLastVideoInfoContainer.setBitrate(chunkInfo.getBitrate());
                    }
                    // Buffered minus current position, with integer division to whole seconds. For
                    // example 12500 - 3000 = 9500 ms gives 9.
                    mLastVideoInfoContainer.setBufferRemainingSeconds((int)((mPlayer.getBufferedPosition() - mPlayer.getCurrentPosition())/1000L));
                    mVideoInfoChangeListener.onVideoInfoChange(mLastVideoInfoContainer.getVideoInfo());
                }
            }, mBitrateUpdateInterval, mBitrateUpdateInterval);
        }
    }

    /**
     * ExoPlayer is initialized for each play call
     */
    private void initPlayer(Uri uri, boolean hasDrm, int seekTo) {
        Timber.d("initPlayer - uri: " + uri + ", hasDrm: " + hasDrm + ", seekTo: " + seekTo);
        // Ensures only one ExoPlayer exists at a time and drops the debug helper bound to the old
        // one.
        release(true);

        MediaSource mediaSource;
        final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
        if (Util.isDash(uri)) {
            // Framework DRM needs API level 18. On older devices, or without hasDrm, DASH plays
            // with no DRM manager.
            if (hasDrm && com.google.android.exoplayer2.util.Util.SDK_INT >= 18) {
                try {
                    drmSessionManager = mDrmSessionManagerFactory.create(uri.toString());
                } catch (UnsupportedDrmException e) {
                    // The error goes out with a null player, and mPlayer stays null because
                    // release already ran.
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(null, 1, ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED);
                    }
                    return;
                }

                // A null manager from the factory ends the play silently, with no player and no
                // error callback.
                if (drmSessionManager == null) {
                    return;
                }
            } else {
                drmSessionManager = null;
            }

            mediaSource = mDashMediaSourceFactory.create(uri);
        } else if (Util.isHlsOrDash(uri.toString())) {
            drmSessionManager = null;
            mediaSource = mHlsMediaSourceFactory.create(uri);
            mLastVideoInfoContainer.clear();
            mChunkInfoCache.clear();
            // Each completed load adds its bitrate info to the cache, where the info task later
            // looks it up by position.
            mHlsMediaSourceFactory.setOnLoadCompleteListener(bitrateInfo -> {
                mChunkInfoCache.add(bitrateInfo);
            });
        } else {
            drmSessionManager = null;
            // Every other URI goes to the generic extractor source, and no chunk info is collected
            // for it.
            mediaSource = mExtractorMediaSourceFactory.create(uri);
        }

        mPlayer = mExoPlayerFactoryStv.create(drmSessionManager);
        // The DRM manager (null when none) is baked into the new player. prepare keeps the
        // position (resetPosition false) and resets state (resetState true), and the optional seek
        // is applied before playback is requested.
        mPlayer.prepare(mediaSource, false, true);
        mPlayer.setVideoSurfaceHolder(mSurfaceRenderView.getHolder());
        if (seekTo > 0) {
            mPlayer.seekTo(seekTo);
        }
        mPlayer.setPlayWhenReady(true);
        mPlayer.addListener(this);
        mPlayer.setVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

                if (mPlayer != null) {
                    Format videoFormat = mPlayer.getVideoFormat();
                    if (videoFormat != null) {
                        // The height is divided by the pixel aspect ratio so the view shows the
                        // display shape. For example 1440x1080 with ratio 1.333 gives 1440x810,
                        // which is 16:9. The listener still receives the raw width and height.
                        ExoPlayerStv.this.mSurfaceRenderView.setVideoSize(width, (int)(height / videoFormat.pixelWidthHeightRatio));
                        VideoInfoChangeListener videoInfoChangeListener = mVideoInfoChangeListener;
                        if (videoInfoChangeListener != null) {
                            mLastVideoInfoContainer.setDimensions(width, height);
                            videoInfoChangeListener.onVideoInfoChange(mLastVideoInfoContainer.getVideoInfo());
                        }
                    }
                }
            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });
        startDebugTextViewHelper();
        // Set last, so the first READY of this player fires onPrepared and applies the language.
        mIsPrepared = true;
    }

    /**
     * A helper is created only when none exists. Since release nulls it, each new player gets its
     * own helper.
     */
    private void startDebugTextViewHelper() {
        if (mDebugTextView != null) {
            if (mDebugTextViewHelper == null) {
                mDebugTextViewHelper = new DebugTextViewHelper(mPlayer, mDebugTextView);
            }

            mDebugTextViewHelper.start();
        }
    }

    private void stopDebugTextViewHelper() {
        if (mDebugTextViewHelper != null) {
            mDebugTextViewHelper.stop();
            mDebugTextViewHelper = null;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Timber.d("onLoadingChanged - isLoading: " + isLoading);
    }

    /**
     * Returns the first renderer of audio type, or -1 when there is none. Needs a non-null
     * mPlayer.
     */
    private int getAudioRendererIndex() {
        Timber.d("getAudioRendererIndex");
        int rendererCount = mPlayer.getRendererCount();
        for (int i = 0; i < rendererCount; i++) {
            if (mPlayer.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    private String getCurrentLanguage() {
        Timber.d("getCurrentLanguage");
        if (mPlayer == null) {
            return null;
        }
        Format format = mPlayer.getAudioFormat();
        return (format == null) ? null : format.language;
    }

    /**
     * Relies on the factory's selector being a DefaultTrackSelector, because the cast fails for
     * any other type.
     */
    private TrackGroupArray getTrackGroups(int audioRendererIndex) {
        TrackSelector trackSelector = mExoPlayerFactoryStv.getTrackSelector();
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector)trackSelector;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = defaultTrackSelector.getCurrentMappedTrackInfo();

        return mappedTrackInfo.getTrackGroups(audioRendererIndex);
    }

    /**
     * Returns the first group whose first format has the playing language. For example, groups en,
     * cs, cs while cs plays give 1. -1 means no language, no audio renderer or no match.
     */
    private int getCurrentLanguageIndex() {
        Timber.d("getCurrentLanguageIndex");
        String currentLanguage = getCurrentLanguage();
        Timber.d("current language: " + currentLanguage);
        if (currentLanguage == null) {
            return -1;
        }

        int audioRendererIndex = getAudioRendererIndex();
        Timber.d("audio renderer index: " + audioRendererIndex);
        if (audioRendererIndex == -1) {
            return -1;
        }

        TrackGroupArray trackGroups = getTrackGroups(audioRendererIndex);
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            Format format = group.getFormat(0);
            if (format == null) {
                continue;
            }
            if (currentLanguage.equals(format.language)) {
                return groupIndex;
            }
        }

        return -1;
    }

    /**
     * Turns mSelectedAudioIndex into a language through the first format of that group. An index
     * past the end, or a group with no format, gives null.
     */
    @Nullable
    private String getRequestedLanguage(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        int audioRendererIndex = getAudioRendererIndex();
        Timber.d("audio renderer index: " + audioRendererIndex + ", mSelectedAudioIndex: " + mSelectedAudioIndex);
        if (audioRendererIndex == -1) {
            return null;
        }

        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(audioRendererIndex);
        if (mSelectedAudioIndex < trackGroups.length) {
            TrackGroup group = trackGroups.get(mSelectedAudioIndex);
            Format format = group.getFormat(0);
            return (format != null) ? format.language : null;
        }

        return null;
    }

    /**
     * Runs just before onPrepared. A null language is passed to the selector as the preferred
     * audio language.
     */
    private void setLanguageTrack() {
        TrackSelector trackSelector = mExoPlayerFactoryStv.getTrackSelector();
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector)trackSelector;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = defaultTrackSelector.getCurrentMappedTrackInfo();
        String language = getRequestedLanguage(mappedTrackInfo);
        Timber.d("setting language track to: " + language);
        defaultTrackSelector.setParameters(defaultTrackSelector.getParameters().withPreferredAudioLanguage(language));
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Timber.d("onPlayerStateChanged - playWhenReady: " + playWhenReady + ", playbackState: " + playbackState);

        // STATE_ENDED wins over everything else. onPrepared fires once, on the first READY after
        // mIsPrepared was set. The language preference is applied before the listener runs.
        if (mOnCompletionListener != null && playbackState == ExoPlayer.STATE_ENDED) {
            mOnCompletionListener.onCompletion(this);
        } else if (mIsPrepared && mOnPreparedListener != null && playbackState == ExoPlayer.STATE_READY) {
            // Cleared before the language change and the callback, so later READY transitions such
            // as after rebuffering do not fire again. With no prepared listener the flag stays set
            // and no language is applied.
            mIsPrepared = false;
            setLanguageTrack();
            mOnPreparedListener.onPrepared(this);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Timber.d("onTimelineChanged - timeline: " + timeline + ", manifest: " + manifest);
    }

    /**
     * Matches the exact message of the IllegalStateException that ExoPlayer raises when
     * DRM-protected media is played without a DrmSessionManager.
     */
    private boolean isDrmError(ExoPlaybackException e) {
        Throwable cause = e.getCause();
        return (cause instanceof IllegalStateException)
                && "Media requires a DrmSessionManager".equals(cause.getMessage());
    }

    private boolean isDrmVendorError(ExoPlaybackException e) {
        Throwable cause = e.getCause();
        if (cause instanceof DrmSession.DrmSessionException) {
            DrmSession.DrmSessionException drmSessionException = (DrmSession.DrmSessionException) cause;
            /* this is what the exception looks like:
      com.google.android.exoplayer2.drm.DrmSession$DrmSessionException: android.media.MediaDrm$MediaDrmStateException: Failed to handle key response: DRM vendor-defined error: -1
          at com.google.android.exoplayer2.drm.OfflineLicenseHelper$2.run(OfflineLicenseHelper.java:307)
          at android.os.Handler.handleCallback(Handler.java:751)
          at android.os.Handler.dispatchMessage(Handler.java:95)
          at android.os.Looper.loop(Looper.java:154)
          at android.os.HandlerThread.run(HandlerThread.java:61)
          at com.google.android.exoplayer2.util.Util.postOrRun(Util.java:1182)
      Caused by: android.media.MediaDrm$MediaDrmStateException: Failed to handle key response: DRM vendor-defined error: -1
          at android.media.MediaDrm.provideKeyResponse(Native Method)
          at com.google.android.exoplayer2.drm.FrameworkMediaDrm.provideKeyResponse(FrameworkMediaDrm.java:464)
          at com.google.android.exoplayer2.drm.OfflineLicenseHelper$2.run(OfflineLicenseHelper.java:297)
            */
            String message = drmSessionException.getMessage();
            // Matches by message prefix, so any vendor-defined error code counts.
            return message != null &&
                    message.startsWith("android.media.MediaDrm$MediaDrmStateException: Failed to handle key response: DRM vendor-defined error");
        }

        return false;
    }

    private boolean isDrmSessionException(ExoPlaybackException e) {
        Throwable cause = e.getCause();
        return (cause instanceof DrmSession.DrmSessionException);
    }

    /**
     * DRM-related failures are reported with extra code 1 and the DRM constant, and all others
     * with 0 and the exception. With no error listener the error is only logged.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Timber.d("onPlayerError: " + e);
        if (mOnErrorListener != null) {
            if (isDrmError(e) || isDrmVendorError(e) || isDrmSessionException(e)) {
                mOnErrorListener.onError(this, 1, ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED);
            } else {
                mOnErrorListener.onError(this, 0, e);
            }
        }
    }

    /**
     * Position jumps are only logged and do not change the chunk cache or the info task.
     */
    @Override
    public void onPositionDiscontinuity() {
        Timber.d("onPositionDiscontinuity");
    }

    /**
     * Track changes are only logged. The audio language is applied from onPlayerStateChanged at
     * the prepared READY instead.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        Timber.d("onTracksChanged - trackGroupArray: " + trackGroupArray + ", trackSelectionArray: " + trackSelectionArray);
    }
}
