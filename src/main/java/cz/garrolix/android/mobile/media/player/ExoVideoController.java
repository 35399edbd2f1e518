/*
 * Drives video playback through an ExoPlayer instance that renders into an injected
 * SurfaceRenderView, serving the generic player contract of AbstractMediaPlayer. play() clears
 * cached chunk data and rebuilds the player through initPlayer and finishPlayerInit, checking DRM
 * availability first. It then starts a repeating task that sends bitrate and buffer figures to the
 * VideoInfoChangeListener. ExoPlayer events come back through Player.EventListener: the first
 * READY after play, resume or seek fires the prepared callback, ENDED fires completion, and errors
 * are split into DRM and other failures. The audio language choice is kept as an index into the
 * first audio renderer's track groups and applied as a preferred language on the
 * DefaultTrackSelector. mPlayer is null until play() and again after release(), and many public
 * methods check for that.
 */
package cz.garrolix.android.mobile.media.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.util.Util;

import cz.garrolix.android.exoplayer.drm.DrmAvailabilityState;
import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapper;
import cz.garrolix.android.exoplayer.drm.SimpleExoPlayerDrmWrapper;
import cz.garrolix.android.mobile.media.ErrorConstants;
import cz.garrolix.android.mobile.media.player.exo.DebugMediaSourceListener;
import cz.garrolix.android.mobile.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.mobile.media.player.exo.MediaSourceFactory;
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.utils.Preconditions;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.videoinfo.ChunkInfo;
import cz.garrolix.android.videoinfo.LastVideoInfoContainer;
import cz.garrolix.android.videoinfo.VideoInfoChangeListener;
import cz.garrolix.androidapi.model.Channel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class ExoVideoController extends AbstractMediaPlayer implements Player.EventListener {

    /**
     * Used both as the first delay and as the repeat period of the info task;
     * setVideoInfoChangeListener only accepts values above zero.
     */
    private int mBitrateUpdateInterval; // in milliseconds
    /**
     * Track-group index chosen by selectAudioTrack, or null when no choice is stored; play() can
     * clear it and onPlayerStateChanged reapplies it.
     */
    private Integer selectedAudioTrackIndex = null;
    /**
     * Null until initPlayer creates it and again after release().
     */
    private SimpleExoPlayer mPlayer;
    /**
     * One-shot flag: set whenever playback is started so that the next STATE_READY event calls
     * onPrepared once; cleared there, or by pause, stop and release.
     */
    private boolean mIsPrepared;
    /**
     * Cycles through aspect ratio ids; init applies the current id and toggleAspectRatio advances
     * it.
     */
    private AspectRatioList mAspectRatioList = new AspectRatioList();
    private final SurfaceRenderView mSurfaceRenderView;
    private OnCompletionListener mOnCompletionListener;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private VideoInfoChangeListener mVideoInfoChangeListener;
    private DebugTextViewHelper mDebugTextViewHelper;
    private TextView mDebugTextView = null;
    private final MediaSourceFactory mediaSourceFactory;
    private final ExoPlayerFactoryStv mExoPlayerFactoryStv;
    private final ScheduledTask mInfoTask;
    private final DebugMediaSourceListener debugMediaSourceListener;
    private final Handler exoPlayerHandler;
    private final TrackSelector trackSelector;
    /**
     * Keeps the latest bitrate, buffer length and video dimensions, so each listener update
     * carries all of them even when only one changed.
     */
    private final LastVideoInfoContainer lastVideoInfoContainer;
    private ExoPlayerStvListener mExoPlayerStvListener;
    private SimpleExoPlayerDrmWrapper simpleExoPlayerWrapper;
    private DrmSessionManagerWrapper drmSessionManagerWrapper;
    private boolean isProgressive;
    private boolean isPrepared;
    private boolean hasDrm;
    private Channel channel;

    /**
     * Dependencies arrive by injection; the ExoPlayer itself is not built here but in
     * finishPlayerInit.
     */
    @Inject
    ExoVideoController(Context context,
                       SurfaceRenderView renderView,
                       MediaSourceFactory mediaSourceFactory,
                       ExoPlayerFactoryStv exoPlayerFactoryStv,
                       SimpleExoPlayerDrmWrapper playerWrapper,
                       DrmSessionManagerWrapper drmManagerWrapper,
                       ScheduledTask infoTask,
                       @Named("exoPlayerHandler") Handler exoPlayerHandler,
                       TrackSelector trackSelector,
                       DebugMediaSourceListener debugMediaSourceListener
                       ) {
        super(context);
        mSurfaceRenderView = renderView;
        this.mediaSourceFactory = mediaSourceFactory;
        mExoPlayerFactoryStv = exoPlayerFactoryStv;
        simpleExoPlayerWrapper = playerWrapper;
        drmSessionManagerWrapper = drmManagerWrapper;
        mInfoTask = infoTask;
        this.exoPlayerHandler = exoPlayerHandler;
        this.debugMediaSourceListener = debugMediaSourceListener;
        this.trackSelector = trackSelector;
        lastVideoInfoContainer = new LastVideoInfoContainer();
    }

    public void init(FrameLayout frameLayout) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mSurfaceRenderView.setLayoutParams(lp);
        // Index 0 places the surface beneath the children already in the frame, so they draw over
        // the video.
        frameLayout.addView(mSurfaceRenderView, 0);
        mSurfaceRenderView.setAspectRatio(mAspectRatioList.getCurrentAspectRatioId());
    }

    @Override
    protected boolean playerNotNull() {
        return mPlayer != null;
    }

    @Override
    public void play(String videoUrl,
                     int seekTo, Channel channel,
                     boolean progressive,
                     boolean hasDrm,
                     boolean clearAudioTrackSelection, Object drmParams)
            throws DrmStartPlaybackException
    {
        Timber.d("play - url: " + videoUrl + ", hasDrm: " + hasDrm + ", seekTo: " + seekTo + ", clearAudioTrackSelection: " + clearAudioTrackSelection);

        // Checked before anything is torn down, so a null URL leaves the current player untouched.
        Preconditions.checkNotNull(videoUrl, "url");
        url = videoUrl;
        if (clearAudioTrackSelection)
            selectedAudioTrackIndex = null;

        // Chunk data from the previous stream is dropped first, so the info task cannot report
        // that stream's bitrate for the new one.
        clearChunkInfoCache();
        // Releases any current player and builds a new one; a DRM failure throws from here before
        // the fields below change, so channel and flags keep their earlier values.
        initPlayer(videoUrl, hasDrm, seekTo, hasDrm);
        this.channel = channel;
        isProgressive = progressive;
        this.hasDrm = hasDrm;
        isPrepared = true;
        // Cleared so that values from the previous stream are not reported for this one.
        lastVideoInfoContainer.clear();
        // Starts only when setVideoInfoChangeListener was called beforehand.
        startVideoInfoRepeatingTask();
    }

    private void clearChunkInfoCache() {
        debugMediaSourceListener.clearChunkInfoCache();
    }

    @Override
    public void resume() {
        Timber.d("resume");
        if(mPlayer != null) {
            // Restarting playback re-arms mIsPrepared, so the next READY state reports onPrepared
            // again.
            mPlayer.setPlayWhenReady(true);
            mIsPrepared = true;
        }
        // Runs even without a player; each tick then does nothing because isPlaying() is false.
        startVideoInfoRepeatingTask();
    }

    @Override
    public void seek(int position) {
        Timber.d("seekTo " + position);
        if (mPlayer != null) {
            // The position is in milliseconds, and playback continues after the seek even if it
            // was paused before.
            mPlayer.seekTo(position);
            mPlayer.setPlayWhenReady(true);
            mIsPrepared = true;
        }
    }

    @Override
    public void pause() {
        Timber.d("pause");
        // Disarming the flag keeps a later READY state from firing onPrepared while paused.
        mIsPrepared = false;
        if (mPlayer != null)
            mPlayer.setPlayWhenReady(false);
        // Stops the info updates; resume() schedules them again.
        mInfoTask.cancel();
    }

    @Override
    public void stop() {
        Timber.d("stop");
        mIsPrepared = false;
        // Stopping is skipped once playback has ended; the player object itself is kept until
        // release().
        if (mPlayer != null && mPlayer.getPlaybackState() != Player.STATE_ENDED)
            mPlayer.stop();
        // url is inherited from the superclass and is cleared so that it no longer names a stream.
        url = null;
        mInfoTask.cancel();
    }

    @Override
    public void release() {
        Timber.d("release");
        if (mPlayer != null) {
            // Teardown runs only when a player exists, but the DRM session manager below is
            // released in any case, also when initPlayer calls this before building a new player.
            mPlayer.release();
            mPlayer = null;
            mIsPrepared = false;
            mInfoTask.cancel();
            stopDebugTextViewHelper();

            if (mSurfaceRenderView != null) {
                // Setting a different pixel format and then OPAQUE again makes the SurfaceView set
                // up its surface anew after the player has let go of it.
                mSurfaceRenderView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                mSurfaceRenderView.getHolder().setFormat(PixelFormat.OPAQUE);
            }
        }

        drmSessionManagerWrapper.release();
    }

    @Override
    public boolean isPlaying() {
        // Buffering counts as playing here, since the check needs only playWhenReady and a state
        // other than ENDED; the info task relies on this to skip ticks.
        return mPlayer != null &&
                mPlayer.getPlaybackState() != Player.STATE_ENDED &&
                mPlayer.getPlayWhenReady();
    }

    @Override
    public int getCurrentPositionMs() {
        if (mPlayer != null) {
            // Narrowed to int, which holds positions up to about 24.8 days in milliseconds.
            return (int) mPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public int getDuration() {
        Timber.d("getDuration");
        if (mPlayer != null) {
            long duration = mPlayer.getDuration();
            // C.TIME_UNSET, reported while the duration is unknown, becomes 0.
            return (duration == C.TIME_UNSET) ? 0 : (int) duration;
        }

        return 0;
    }

    // listAudioTracks, getSelectedAudioTrack and selectAudioTrack are misnamed, they work with language tracks
    @Override
    public List<Locale> listAudioTracks() {
        Timber.d("listAudioTracks");
        // The selectable indices come from the audio renderer's track groups instead; see
        // getCurrentLanguageIndex.
        return Collections.emptyList();
    }

    @Override
    public int getSelectedAudioTrack() {
        Timber.d("getSelectedAudioTrack");
        int currentLanguageIndex = getCurrentLanguageIndex();
        Timber.d("current language index: " + currentLanguageIndex);

        // -1 is reported as 0, the first track. It covers no player, no audio format, no audio
        // renderer, or no group in the playing language.
        return currentLanguageIndex != -1 ? currentLanguageIndex : 0;
    }

    @Override
    public void selectAudioTrack(int track) {
        Timber.d("selectAudioTrack - index: " + track);
        // Compared with the language now playing rather than with the stored index, so picking the
        // track that already plays changes nothing and notifies no one.
        boolean isTrackChanged = track != getSelectedAudioTrack();

        if (isTrackChanged) {
            selectedAudioTrackIndex = track;
            if (mExoPlayerStvListener != null) {
                // The listener gets the position relative to the current period;
                // getCurrentPosition reads mPlayer directly, so this path needs a created player.
                mExoPlayerStvListener.onAudioTrackSelected(track, getCurrentPosition());
            }
            // Applies at once as a preferred language on the track selector, without preparing the
            // player again.
            setLanguageTrack();
        }
    }

    @Override
    public int toggleAspectRatio() {
        Timber.d("toggleAspectRatio");
        // Advances before applying, so the returned id is the new current one.
        int aspectRatio = mAspectRatioList.getNextAspectRatioId();
        if(mSurfaceRenderView != null){
            mSurfaceRenderView.setAspectRatio(aspectRatio);
        }
        return aspectRatio;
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

    public void setVideoInfoChangeListener(
            VideoInfoChangeListener videoInfoChangeListener,
            int bitrateUpdateInterval,
            TextView mBillboard) {
        Timber.d("setVideoInfoChangeListener");

        // The interval and text view are read only when the info task or debug helper starts,
        // while the listener is read on every tick; settings made after play() fully apply at the
        // next play or resume.
        Preconditions.checkArgument(bitrateUpdateInterval > 0, "bitrateUpdateIntervalMs must be > 0");
        mBitrateUpdateInterval = bitrateUpdateInterval;
        mVideoInfoChangeListener = Preconditions.checkNotNull(videoInfoChangeListener);
        mDebugTextView = Preconditions.checkNotNull(mBillboard);
    }

    /**
     * Turns the window position into a position within the current period by subtracting where
     * that period starts in the window. For example, 125,000 ms into the window with the period
     * starting at 120,000 ms gives 5,000; with an empty timeline the window position is returned
     * unchanged.
     */
    private long getCurrentPosition() {
        long position = mPlayer.getCurrentPosition();
        Timeline timeline = mPlayer.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            Timeline.Period period = new Timeline.Period();
            int periodIndex = mPlayer.getCurrentPeriodIndex();
            position -= timeline.getPeriod(periodIndex, period).getPositionInWindowMs();
        }
        return position;
    }

    private void startVideoInfoRepeatingTask() {
        // Without a listener there is nothing to report to, so no task is scheduled.
        if (mVideoInfoChangeListener == null)
            return;


        // First run comes after one interval, then one run per interval; for example, 1000 gives
        // updates at 1 s, 2 s, 3 s and so on.
        mInfoTask.runDelayedRepeating(mBitrateUpdateInterval, mBitrateUpdateInterval, () -> {
            if (!isPlaying() || mVideoInfoChangeListener == null)
                return;

            long currentPosition = getCurrentPosition();
            // Looks up the downloaded chunk covering the period position; when none is found, the
            // previously stored bitrate is reported again.
            ChunkInfo chunkInfo = debugMediaSourceListener.getChunkInfo(currentPosition);
            if (chunkInfo != null) {
                lastVideoInfoContainer.setBitrate(chunkInfo.getBitrate());
            }
            // Buffered milliseconds ahead of playback, truncated to whole seconds: buffered 12,800
            // and current 4,000 give 8. This uses the window position, unlike the chunk lookup
            // above.
            int bufferRemaining = (int) ((mPlayer.getBufferedPosition() - mPlayer.getCurrentPosition()) / 1000);
            lastVideoInfoContainer.setBufferRemainingSeconds(bufferRemaining);
            mVideoInfoChangeListener.onVideoInfoChange(lastVideoInfoContainer.getVideoInfo() );
        });
    }

    private void initPlayer(String videoUrl, boolean drmProtected, int seekTo, boolean useDrm)
            throws DrmStartPlaybackException {

        Timber.d("initPlayer - url: " + videoUrl + ", hasDrm: " + drmProtected+ ", seekTo: " + seekTo);
        // Tears down any current player first, so the player built below is always a new one and
        // the DRM session state has been released.
        release();

        // Availability is checked before any media source is made: unsupported DRM and a missing
        // registration each throw their own exception, and otherwise the license URL is updated
        // from the stream URL.
        if(useDrm) {
            final DrmAvailabilityState drmAvailabilityState = drmSessionManagerWrapper.getDrmAvailabilityState();
            if (drmAvailabilityState instanceof DrmAvailabilityState.UnsupportedDrm) {
                UnsupportedDrmException unsupportedDrmException = ((DrmAvailabilityState.UnsupportedDrm) drmAvailabilityState).getUnsupportedDrmException();
                Timber.e(unsupportedDrmException, "UnsupportedDrmException");
                throw new DrmNotSupportedByDeviceException(unsupportedDrmException);
            } else if (drmAvailabilityState instanceof DrmAvailabilityState.NoRegistration) {
                Timber.e("Missing DRM registration");
                throw new DrmRegistrationFailedException(new Exception("DRM registration is missing"));
            } else {
                drmSessionManagerWrapper.updateLicenseUrl(videoUrl);
            }
        }

        String urlValue = videoUrl;
        Uri voduri = Uri.parse(urlValue);

        // The type comes from the URI; for example, a path ending in .m3u8 gives HLS and .mpd
        // gives DASH, and the factory builds the matching source.
        int type = Util.inferContentType(voduri);

        MediaSource mediaSource = mediaSourceFactory.createMediaSource(voduri, type);

        // Chunk timing is collected only for HLS and DASH, so for other streams the info task
        // never gets a bitrate.
        if (cz.garrolix.android.mobile.media.Util.isHlsOrDash(videoUrl)) {
            mediaSource.addEventListener(exoPlayerHandler, debugMediaSourceListener);
        }

        finishPlayerInit(seekTo, mediaSource);
    }

    private void finishPlayerInit(int seekTo, MediaSource mediaSource) {
        if(mPlayer == null) {
            // When reached from initPlayer, mPlayer is null here because release() ran first.
            mPlayer = simpleExoPlayerWrapper.createSimpleExoPlayer();
        } else {
            mPlayer.stop(true);
        }

        // The state is reset but the position is not; the seekTo below sets the start in
        // milliseconds.
        mPlayer.prepare(mediaSource, false, true);
        mPlayer.setVideoSurfaceHolder(mSurfaceRenderView.getHolder());
        mPlayer.seekTo(seekTo);
        mPlayer.setPlayWhenReady(true);
        // From here on, player events reach the callbacks of this class.
        mPlayer.addListener(this);
        mPlayer.setVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
                if (mPlayer == null) return;

                Format format = mPlayer.getVideoFormat();
                if (format == null) return;

                // Divides the height by the current format's pixel aspect ratio: 576 rows at ratio
                // 1.0 stay 576, while at 1.25 they give 460 (460.8 truncated). The info listener
                // still gets the unscaled height.
                int displayHeight = (int) (height / format.pixelWidthHeightRatio);
                mSurfaceRenderView.setVideoSize(width, displayHeight);

                // Read once into a local so that the check and the call use the same listener.
                VideoInfoChangeListener videoInfoChangeListener = mVideoInfoChangeListener;
                if (videoInfoChangeListener == null) return;

                lastVideoInfoContainer.setDimensions(width, height);
                videoInfoChangeListener.onVideoInfoChange(lastVideoInfoContainer.getVideoInfo());
            }

            @Override
            public void onRenderedFirstFrame() {  }
        });

        // Does anything only when a debug text view was set through setVideoInfoChangeListener.
        startDebugTextViewHelper();

        // Arms the one-shot onPrepared callback for the first READY state.
        mIsPrepared = true;
    }

    private void startDebugTextViewHelper() {
        if (mDebugTextView != null) {
            // release() nulls the helper, so a new one is bound to each new player.
            if (mDebugTextViewHelper == null)
                mDebugTextViewHelper = new DebugTextViewHelper(mPlayer, mDebugTextView);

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

    // returns index of the first audio renderer, or -1 if there is none
    private int getAudioRendererIndex() {
        Timber.d("getAudioRendererIndex");
        int renderCount = mPlayer.getRendererCount();
        for (int index = 0; index < renderCount; index++) {
            if (mPlayer.getRendererType(index) == C.TRACK_TYPE_AUDIO) {
                return index;
            }
        }
        return -1;
    }

    private String getCurrentLanguage() {
        Timber.d("getCurrentLanguage ");
        // Language of the audio format now playing, or null when there is no player or no audio
        // format.
        if (mPlayer == null) return null;
        Format format = mPlayer.getAudioFormat();

        if (format == null) return null;

        return format.language;
    }

    private TrackGroupArray getTrackGroups(int currentAudioRendererIndex) {
        // Relies on the injected selector being a DefaultTrackSelector; the cast fails otherwise.
        return ((DefaultTrackSelector) trackSelector).getCurrentMappedTrackInfo().getTrackGroups(currentAudioRendererIndex);
    }

    private int getCurrentLanguageIndex() {
        Timber.d("getCurrentLanguageIndex");
        String currentLanguage = getCurrentLanguage();
        Timber.d("current language: " + currentLanguage);
        if (null == currentLanguage) return -1;

        int currentAudioRendererIndex = getAudioRendererIndex();
        Timber.d("audio renderer index: " + currentAudioRendererIndex);
        if (currentAudioRendererIndex == -1) return -1;

        TrackGroupArray trackGroupArray = getTrackGroups(currentAudioRendererIndex);

        // Only the first format of each group is compared; for example, groups in cs, en and de
        // with en playing give 1.
        for (int i = 0; i < trackGroupArray.length; i++) {
            Format format = trackGroupArray.get(i).getFormat(0);
            if (format != null && currentLanguage.equals(format.language))
                return i;
        }

        return -1;
    }

    private String getRequestedLanguage(MappingTrackSelector.MappedTrackInfo trackInfo) {
        int currentAudioRendererIndex = getAudioRendererIndex();
        Timber.d("audio renderer index: " + currentAudioRendererIndex + ", mSelectedAudioIndex: " + selectedAudioTrackIndex);
        if (currentAudioRendererIndex == -1) return null;

        TrackGroupArray trackGroupArray = trackInfo.getTrackGroups(currentAudioRendererIndex);
        String lang = null;

        // No stored choice, or an index past the last group such as 3 with three groups, yields
        // null.
        if (selectedAudioTrackIndex != null && selectedAudioTrackIndex < trackGroupArray.length) {
            Format format = trackGroupArray.get(selectedAudioTrackIndex).getFormat(0);
            lang = (format != null) ? format.language : null;
        }

        return lang;
    }

    private void setLanguageTrack() {
        DefaultTrackSelector s = (DefaultTrackSelector) trackSelector;

        MappingTrackSelector.MappedTrackInfo trackInfo = s.getCurrentMappedTrackInfo();
        String requestedLanguage = getRequestedLanguage(trackInfo);
        Timber.d("setting language track to: " + requestedLanguage);
        // Builds on the current parameters so that other selector settings are kept and only the
        // preferred audio language changes; a null language removes the preference.
        DefaultTrackSelector.ParametersBuilder builder = s.getParameters().buildUpon();
        builder.setPreferredAudioLanguage(requestedLanguage);
        s.setParameters(builder.build());
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Timber.d("onPlayerStateChanged - playWhenReady: " + playWhenReady + ", playbackState: " + playbackState);

        // ENDED goes to the completion listener when one is set; otherwise it falls to the branch
        // below, where it matches nothing.
        if (mOnCompletionListener != null && playbackState == Player.STATE_ENDED) {
            mOnCompletionListener.onCompletion(this);
        } else {
            // Fires only while mIsPrepared is armed, so buffering that returns to READY does not
            // repeat onPrepared; without a prepared listener the flag stays armed.
            if(mIsPrepared && mOnPreparedListener != null && playbackState == Player.STATE_READY) {
                mIsPrepared = false;
                // The stored choice is reapplied on the first READY after play, resume or seek, so
                // it carries into a new stream unless play() cleared it.
                if (selectedAudioTrackIndex != null)
                    setLanguageTrack();
                mOnPreparedListener.onPrepared(this);
            }
        }
    }

    private boolean isDrmError(ExoPlaybackException e) {
        Throwable cause = e.getCause();
        // Recognises, by its exact message, the failure raised when protected content is prepared
        // without a DRM session manager.
        if (!(cause instanceof IllegalStateException)) {
            return false;
        }

        String message = ((IllegalStateException) cause).getMessage();
        return "Media requires a DrmSessionManager".equals(message);
    }

    private boolean isDrmVendorError(ExoPlaybackException e) {
        Throwable cause = e.getCause();
        if (!(cause instanceof DrmSession.DrmSessionException)) {
            return false;
        }

        String message = ((DrmSession.DrmSessionException) cause).getMessage();
        // Prefix match on the message of a DrmSessionException.
        return message != null && message.startsWith("android.media.MediaDrm$MediaDrmStateException: Failed to handle key response: DRM vendor-defined error");
    }

    private boolean isDrmSessionException(ExoPlaybackException e) {
        // Matches every DrmSessionException, which includes those the vendor check accepts.
        return e.getCause() instanceof DrmSession.DrmSessionException;
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Timber.d("onPlayerError: " + e);

        if (mOnErrorListener != null) {
            // DRM failures are reported with code 1 and ERROR_DRM_CANNOT_BE_PLAYED in place of the
            // exception; anything else gets code 0 and the exception. Without a listener, nothing
            // is reported.
            boolean drmError = isDrmError(e) || isDrmVendorError(e) || isDrmSessionException(e);
            if (drmError) {
                mOnErrorListener.onError(this, 1, ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED);
            } else {
                mOnErrorListener.onError(this, 0, e);
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        Timber.d("onTracksChanged - trackGroupArray: " + trackGroupArray + ", trackSelectionArray: " + trackSelectionArray);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object o, int reason) {
        Timber.d("ExoPlayerStv.onTimelineChanged(): timeline = [" + timeline + "], manifest = [" + o + "], reason = [" + reason + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Timber.d("ExoPlayerStv.onRepeatModeChanged(): repeatMode = [" + repeatMode + "]");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Timber.d("ExoPlayerStv.onShuffleModeEnabledChanged(): shuffleModeEnabled = [" + shuffleModeEnabled + "]");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Timber.d("ExoPlayerStv.onPositionDiscontinuity(): reason = [" + reason + "]");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Timber.d("ExoPlayerStv.onPlaybackParametersChanged(): playbackParameters = [" + playbackParameters + "]");
    }

    @Override
    public void onSeekProcessed() {
        Timber.d("ExoPlayerStv.onSeekProcessed(): ");
    }

    @Override
    public boolean isPaused() {
        Timber.d("progressivePlayer isPaused");
        return true;
    }

    /**
     * Callbacks for an outside party: selectAudioTrack sends onAudioTrackSelected with the new
     * index and the period-relative position in milliseconds.
     */
    public interface ExoPlayerStvListener {
        void onStalledState();

        void onAudioTrackSelected(int index, long currentPosition);
    }

    public void setExoPlayerStvListener(ExoPlayerStvListener listener) {
        mExoPlayerStvListener = listener;
    }

    @Override
    public boolean getSupportsSeamlessAudioTrackSwitch() {
        // Language switches go through selector parameters on the running player; see
        // setLanguageTrack.
        return true;
    }
}
