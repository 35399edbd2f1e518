/*
 * Plays live channels, timeshifted programs, recordings and VOD items inside a FrameLayout and
 * drives an attached VideoControllerView. Requests arrive as PlaybackInfo objects. Timeshift,
 * recording and VOD requests first fetch stream data from the API; then each becomes a
 * MediaPlayback handed to the active MediaPlayer, which is the HLS/DASH player, the progressive
 * player or the casting player, each wrapped by the DRM decorator factory. The player's prepared,
 * completion and error callbacks come back here to update overlays, retry, chain to the next
 * program and send collector reports. mPlayback and mPlayer hold the current state, and the flags
 * pendingLiveResume, isResuming, playbackStarted and check carry it between calls. init runs from
 * every constructor and must finish before anything else, while the overlay views only exist once
 * onFinishInflate has bound them.
 */
package cz.garrolix.android.media;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.R;
import cz.garrolix.android.collector.reporter.CurrentPlaybackAndPosition;
import cz.garrolix.android.collector.reporter.ReporterPlaybackEvent;
import cz.garrolix.android.collector.reporter.ReporterPlaybackInfo;
import cz.garrolix.android.entity.VisibilityController;
import cz.garrolix.android.mobile.core.containers.CastingStatus;
import cz.garrolix.android.mobile.core.containers.PlaybackInfoContainer;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.containers.TimeShiftContainer;
import cz.garrolix.android.mobile.core.event.ChangeFromChromecastPlayerEvent;
import cz.garrolix.android.mobile.core.event.ChangeToChromecastPlayerEvent;
import cz.garrolix.android.mobile.core.event.EpgParsedEvent;
import cz.garrolix.android.mobile.core.event.PlaybackChangedEvent;
import cz.garrolix.android.mobile.core.event.PlaybackCompletedEvent;
import cz.garrolix.android.mobile.core.event.TimeShiftMsgEvent;
import cz.garrolix.android.mobile.core.event.UiVisibilityChangeEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StringUtil;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.mobile.media.ErrorConstants;
import cz.garrolix.android.mobile.media.player.ChromecastPlayer;
import cz.garrolix.android.mobile.media.player.DrmPlayerDecorator_AssistedFactory;
import cz.garrolix.android.mobile.media.player.ExoVideoController;
import cz.garrolix.android.mobile.media.player.MediaPlayer;
import cz.garrolix.android.mobile.media.player.ProgressivePlayer;
import cz.garrolix.android.mobile.media.player.StartPlaybackException;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.ui.VideoControllerView;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.CollectorPlaybackUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.utils.Preconditions;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.videoinfo.VideoInfoChangeListener;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.vod.VodEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * Acts as the player control for VideoControllerView, so the controller's buttons land in start,
 * pause, seekTo and the other overrides. It also serves as the prepared, completion and error
 * listener of whichever MediaPlayer is active.
 */
public class ModernMediaController extends FrameLayout implements VideoControllerView.MediaPlayerControl,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    // shift in seconds subtracted from the live position when a paused live playback turns into timeshift
    public static final int LIVE_TIMESHIFT_TRANSITION_SHIFT_S = 76;
    /**
     * Used as both the initial delay and the period of the repeating VOD position report. With
     * 10000 ms, the first report goes out 10 s after play and then every 10 s while the player is
     * playing.
     */
    private static final long REPORT_POSITION_DELAY_MS = 10000;
    /**
     * The ButterKnife-bound views stay null until onFinishInflate runs, so the overlay helpers
     * (showProgress, showBackground, setError) need an inflated view.
     */
    @BindView(R.id.image_background)
    View mImageBackground;

    @BindView(R.id.video_overlay_radio_logo)
    ImageView mRadioIcon;

    @BindView(R.id.video_overlay_error)
    TextView mErrorView;

    @BindView(R.id.video_overlay_vod_audio_poster)
    ImageView mVodAudioPoster;

    @BindView(R.id.loading_progress)
    ProgressBar mProgressBar;

    /**
     * The injected fields are filled by the application component at the start of init, so they
     * are usable from the end of any constructor.
     */
    @Inject
    MainThreadBus mBus;

    @Inject
    ApiCalls mApi;

    @Inject
    Picasso mPicasso;

    @Inject
    StreamTypeInfo mStreamTypeInfo;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    DeviceTypeUtil mDeviceTypeUtil;

    @Inject
    CollectorPlaybackUtil collectorPlaybackUtil;

    /**
     * Drives the repeating VOD position report armed in play; cleanup cancels it.
     */
    @Inject
    ScheduledTask mReportPositionTask;

    @Inject
    CapabilitiesInfoUtil mCapabilitiesInfoUtil;

    @Inject
    NetInfo mNetInfo;

    /**
     * Read once in init, so each instance owns one ExoVideoController.
     */
    @Inject
    Provider<ExoVideoController> mExoPlayerStvProvider;

    @Inject
    DrmPlayerDecorator_AssistedFactory drmPlayerDecoratorFactory;

    /**
     * Kept unwrapped next to mWrapperChromecastPlayer because changeToChromecastPlayer clears its
     * mMediaInfo directly.
     */
    @Inject
    ChromecastPlayer mChromecastPlayer;

    /**
     * The controller's callbacks send stalled-state and audio-switch reports to the collector.
     */
    private ExoVideoController mExoVideoController;

    private Context mContext;

    private VideoControllerView mMediaController;
    /**
     * Points at one of the three wrapped players. init, assurePlayer and the two casting event
     * handlers switch it, and every playback call goes through it.
     */
    private MediaPlayer mPlayer;
    private MediaPlayer mHlsPlayer;
    private MediaPlayer mWrapperChromecastPlayer;

    /**
     * Wraps a ProgressivePlayer built on top of mHlsPlayer, so progressive URLs reuse the HLS
     * player's wrapper underneath.
     */
    private MediaPlayer mProgressivePlayer;

    /**
     * Describes what is playing now. play replaces it, pause rebuilds it as TS when it pauses a
     * live stream, and release sets it to null, after which most queries return 0 or false.
     */
    private MediaPlayback mPlayback;
    /**
     * Created on the thread that builds the view; carries the start-error retry posted by play.
     */
    private Handler mHandler = new Handler();

    private View mDecorView;
    /**
     * Single slot. play overwrites it with a one-shot listener for fresh playbacks, so an external
     * listener set earlier can be replaced.
     */
    private OnPreparedListener mOnPreparedListener;
    private OnStartListener mOnStartListener;
    private OnCleanupListener mOnCleanupListener;
    private OnErrorListener mOnErrorListener;

    /**
     * Set by setStreamQualityChanged. The next start then refetches the timeshift stream and
     * clears the flag.
     */
    private boolean mStreamQualityChanged = false;

    private TextView mDebugTextView;
    private VideoInfoChangeListener mVideoInfoChangeListener;

    // special-purpose eventId for VOD position backup purposes
    private Long mVodEventId = null;
    /**
     * While set, getCurrentPosition returns mCompletedDuration instead of querying the player.
     * Every play call clears it.
     */
    private boolean mVodCompleted = false;
    private int mCompletedDuration;

    /**
     * Updated by getCurrentPosition only while the casting player is playing.
     * changeFromChromecastPlayer uses it as the resume point for local playback.
     */
    private int mLastPosition;
    /**
     * Set when local playback restarts after casting ends. onPrepared then calls
     * pauseAfterStopChromecast, which pauses and clears it again.
     */
    private boolean check = false;

    /**
     * Holds pending API subscriptions. cleanup clears it, so a stop, a pause or a new request
     * drops any fetch still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Written by seekTo, playTimeShift, pause and changeToChromecastPlayer.
     * changeToChromecastPlayer reloads it from the player before using it as the start offset.
     */
    private int lastSeekTo;

    /**
     * Each of the four constructors delegates to init, so inflation from XML and creation in code
     * set up the same players and bus registration.
     */
    public ModernMediaController(Context context) {
        super(context);
        init(context);
    }

    public ModernMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModernMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ModernMediaController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public interface OnPreparedListener {
        /**
         * Called when the player is prepared.
         */
        void onPrepared();
    }

    /**
     * Invoked by start only when it actually restarts a paused or idle playback.
     */
    public interface OnStartListener {
        void onStart();
    }

    public interface OnCleanupListener {
        /**
         * Called at stop / pause time.
         */
        void onCleanup();
    }

    /**
     * Receives the Integer error detail when the player supplied one, otherwise the raw error code
     * (see onError).
     */
    public interface OnErrorListener {
        void onError(int errorCode);
    }

    /**
     * The application context must be a BaseApplication for injection to work. Players are built
     * and wrapped here, and the initial player depends on whether casting is already active.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        ((BaseApplication) mContext).getComponent().inject(this);

        mExoVideoController = mExoPlayerStvProvider.get();
        mExoVideoController.init(this);
        mExoVideoController.setExoPlayerStvListener(new ExoVideoController.ExoPlayerStvListener() {
            @Override
            public void onStalledState() {
                collectorPlaybackUtil.sendStalledStateToCollector(PlaybackInfoContainer.INSTANCE.getLastPlayback());
            }

            @Override
            public void onAudioTrackSelected(int index, long elapsedRealTime) {
                collectorPlaybackUtil.sendSwitchAudioLanguage(index, getCurrentPosition());
            }
        });

        // At construction time this listener is still unset, so registration happens in
        // setVideoInfoChangeListener, which forwards it to the same controller.
        if (mVideoInfoChangeListener != null) {
            Timber.d("set VideoInfoChangeListener");
            mExoVideoController.setVideoInfoChangeListener(mVideoInfoChangeListener, 1000, mDebugTextView);
        }

        // Order matters: the progressive player is built on mHlsPlayer, so the HLS wrapper must
        // exist first.
        mHlsPlayer = wrapPlayer(mExoVideoController);

        mProgressivePlayer = wrapPlayer(new ProgressivePlayer(mHlsPlayer));

        mWrapperChromecastPlayer = wrapPlayer(mChromecastPlayer);

        // This is only the first choice. assurePlayer picks HLS or progressive later from each
        // playback URL, unless casting is active.
        if (CastingStatus.INSTANCE.isCasting()) {
            mPlayer = mWrapperChromecastPlayer;
        } else {
            mPlayer = mHlsPlayer;
        }

        // Listeners go on the player chosen here. The casting switch handlers re-register them
        // after they swap mPlayer.
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        // Enables the @Subscribe handlers below; OnDestroy undoes it.
        mBus.register(this);
        Timber.d("mBus register in init in ModernMedia");
    }

    /**
     * Passes all three players through the assisted DRM factory, so they are driven through the
     * same MediaPlayer interface.
     */
    private MediaPlayer wrapPlayer(MediaPlayer player) {
        return drmPlayerDecoratorFactory.create(player);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Hides the previous controller before replacing it, so two controllers are never left showing
     * for this view.
     */
    public void setMediaController(VideoControllerView controller) {
        if (mMediaController != null) {
            mMediaController.hide();
            Timber.d("mediaController hide chromecast");
        }

        mMediaController = controller;
        attachMediaController();
    }

    /**
     * Controls are enabled only if the player is already playing. The audio-track button starts
     * disabled, and onPrepared re-enables it when the channel offers more than one language.
     */
    private void attachMediaController() {
        if (mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            mMediaController.setEnabled(mPlayer.isPlaying());
            mMediaController.setAudioTracksEnabled(false);
            Timber.d("mediaController " + mPlayer.isPlaying() + " chromecast");
        }
    }

    /**
     * Meant to be used after init method.
     */
    public void setVideoInfoChangeListener(VideoInfoChangeListener videoInfoChangeListener, TextView debugTextView) {
        mVideoInfoChangeListener = Preconditions.checkNotNull(videoInfoChangeListener);
        mDebugTextView = Preconditions.checkNotNull(debugTextView);
        if (mExoVideoController != null) {
            Timber.d("set VideoInfoChangeListener");
            mExoVideoController.setVideoInfoChangeListener(videoInfoChangeListener, 1000, debugTextView);
        }
    }

    /**
     * Posted for 10 s after every play and for 1 s after a retriable error. It replays mPlayback
     * only if the player is still in error, so a recovered stream is left alone. Example: a
     * network error calls onError, which posts this for 1 s; run sees isError and calls play,
     * which posts it again for 10 s.
     */
    private Runnable mStartErrorRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer.isError()) { // retry while the player is in error state
                play(mPlayback);
            }
        }
    };

    /**
     * Core start routine. It resets the error and progress overlays, picks the background overlay
     * and the concrete player, arms the retry, hands the URL to mPlayer and only then assigns
     * mPlayback. The last play argument is computed from the previous mPlayback, so the assignment
     * must stay after the call.
     */
    private void play(MediaPlayback playback, boolean replay) {
        Timber.d("play " + playback);
        Timber.d("isReplay: " + replay);
        setError(false);
        showProgress(true);
        Timber.d("showProgress true");
        pendingLiveResume = false;
        // A replay keeps mVodEventId, so the final position report still targets the same VOD
        // event.
        if (!replay) {
            mVodEventId = null;
        }

        mVodCompleted = false;

        boolean isVod = playback.getType() == MediaPlayback.Type.VOD;

        hideImageBackground();
        Channel showRadio = null;
        // Non-VOD playbacks must carry a channel, because getType is called on it without a null
        // check.
        if (!isVod) {
            showRadio = playback.getChannel();
            if (showRadio.getType() == Channel.ChannelType.RADIO) {
                showRadio(showRadio);
            }
        } else if (playback.getVodEventStream().getEvent().getType().equals(VodEvent.Type.AUDIO)){
            Timber.d("VOD poster ");
            String poster = playback.getVodInfo().getPoster();
            if (!StringUtil.isEmptyOrBlank(poster)) {
                showBackground(poster, R.dimen.streamview_vod_audio_poster, mVodAudioPoster);
            } else {
                showVodAudioIcon();
            }
        }

        // Must run before mPlayer.play so the URL reaches the HLS or progressive player that
        // matches it.
        assurePlayer(playback);

        // Removing first keeps at most one retry pending on mHandler.
        mHandler.removeCallbacks(mStartErrorRunnable);
        mHandler.postDelayed(mStartErrorRunnable, 10000L);

        String whiteLogo = null;
        if (playback.getChannel() != null) {
            whiteLogo = playback.getChannel().getWhiteLogoUrl();
        }

        Timber.d("whiteLogo " + whiteLogo);
        // While casting, the poster (VOD), the white logo or the plain channel logo fills the
        // background view, in that order of preference.
        if (CastingStatus.INSTANCE.isCasting()) {
            if (playback.getType() == MediaPlayback.Type.VOD) {
                showBackground(playback.getVodInfo().getPoster(), R.dimen.streamview_radio_logo, mRadioIcon);
            } else if (whiteLogo != null) {
                showBackground(whiteLogo, R.dimen.streamview_radio_logo, mRadioIcon);
            } else {
                showBackground(playback.getChannel().getLogoUrl(), R.dimen.streamview_radio_logo, mRadioIcon);
            }
        }

        Timber.d("radio mPlayer is " + mPlayer);
        try {
            // Start position goes from seconds to milliseconds, e.g. 90 becomes 90000. The final
            // argument is true for VOD, when there is no previous playback, when the previous one
            // was VOD, or when the previous channel differs from showRadio. Replaying the same
            // live channel therefore passes false.
            mPlayer.play(playback.getPlaybackUrl(mDeviceTypeUtil.getActiveDeviceType()), playback.getStartPosition() * 1000, null,
                    isProgressive(), playback.hasDrm(),
                    isVod || mPlayback == null || mPlayback.getType() == MediaPlayback.Type.VOD || !mPlayback.getChannel().equals(showRadio), playback);

        } catch (StartPlaybackException e) {
            // The StartPlaybackException becomes the error detail, which onError treats as final:
            // the error overlay is shown and no retry is scheduled.
            e.printStackTrace();
            onError(mPlayer, -1, e);
        }

        mPlayback = playback;

        setKeepScreenOn(true);

        if (mMediaController != null) {
            attachMediaController();
            mMediaController.hideReplayButton();
        }
        // Trailers are never reported. For other VOD the task reports every 10 s, but only while
        // playing, until cleanup cancels it.
        if (isVod && !playback.isTrailer()) {
            mReportPositionTask.runDelayedRepeating(REPORT_POSITION_DELAY_MS, REPORT_POSITION_DELAY_MS,
                    () -> {
                        if (mPlayer.isPlaying()) {
                            reportPosition(playback.getVodEventStream().getEvent().getId());
                        }
                    });
        }

        Timber.d("duration of program " + getDuration());

        mBus.post(new PlaybackChangedEvent(playback));


        // collector start is sent only for a fresh playback, not when resuming
        if (!isResuming) {
            // One-shot listener: it removes itself, installs the position provider the collector
            // reads from, sends the start report with the selected audio track, and marks
            // playbackStarted.
            setOnPreparedListener(() -> {
                setOnPreparedListener(null);
                collectorPlaybackUtil.setPlaybackAndPositionProvider(() -> {
                    int position = getCurrentPosition();
                    ReporterPlaybackInfo playbackInfo = collectorPlaybackUtil.getReporterPlaybackInfoObj(playback);
                    return new CurrentPlaybackAndPosition(playbackInfo, position);
                });
                collectorPlaybackUtil.sendStartToCollector(playback, mPlayer.getSelectedAudioTrack(), getCurrentPosition());
                playbackStarted = true;
            });
        }
        // start sets isResuming, and the next play call consumes it. That call may come later,
        // from the callback of an asynchronous timeshift fetch.
        isResuming = false;
    }

    /**
     * Plain play is never a replay, so it always forgets mVodEventId; playVod sets the id again
     * after calling this.
     */
    private void play(MediaPlayback playback) {
        Timber.d("play " + "playback");
        play(playback, false);
    }

    /**
     * Converts milliseconds to whole seconds, e.g. 125400 ms is reported as 125. A successful
     * result is ignored, and a failure is only logged.
     */
    private void reportPosition(long vodEventId) {
        int positionS = getCurrentPosition() / 1000;
        Timber.d("reportPosition - eventId: " + vodEventId + ", position: " + positionS);
        mApi.setWatched(vodEventId, positionS)
                .compose(Util.applySchedulers())
                .subscribe(
                        watched -> {
                            // ok
                        },
                        throwable -> Timber.w(throwable, "cannot report position"));
    }

    /**
     * Hides the spinner and shows the controller. A paused casting player returns early, leaving
     * the start-error retry posted. Otherwise it cancels the retry, enables the controls, pauses
     * again if check is set, and finally notifies the external listener.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        Timber.d("onPrepared");
        boolean isChromecast = mPlayer == mWrapperChromecastPlayer;

        Timber.d("onPrepared playback " + mPlayback);

        if (mMediaController != null) {
            mMediaController.show(0);
        }

        showProgress(false);
        if (mPlayer.isPaused() && isChromecast) {
            if (mMediaController != null) {
                mMediaController.updatePausePlay();
            }
            return;
        }

        mHandler.removeCallbacks(mStartErrorRunnable);

        if (mMediaController != null) {
            attachMediaController();
            mMediaController.updatePausePlay();
            mMediaController.setEnabled(true);

            // listAudioTracks returns the channel languages, so the audio button is enabled only
            // when a channel lists two or more.
            List<Locale> locales = listAudioTracks();
            if (locales != null && locales.size() > 1) {
                mMediaController.setAudioTracksEnabled(true);
            }
        }

        if (check) {
            pauseAfterStopChromecast();
        }

        if (mMediaController != null) {
            mMediaController.updatePausePlay();
        }

        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
    }

    /**
     * Live streams that complete are restarted at once. VOD freezes the reported position at its
     * duration and offers replay. TS and PVR send an End report, then move to the next program or
     * to live when getNextPlaybackInfo finds one.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Timber.d("onCompletion " + getDuration());
        setKeepScreenOn(false);
        showProgress(false);
        if (mMediaController != null) {
            mMediaController.show(0);
            mMediaController.setEnabled(false);
        }

        MediaPlayback playback = mPlayback;
        if (playback != null) {
            int position;
            MediaPlayback.Type type = playback.getType();
            if (isLive(type)) {
                // completion when liveplayback - server ended stream
                play(playback);
            } else {
                // The position is read from the completing player before any follow-up playback
                // can replace it.
                position = mp.getCurrentPositionMs();
                if (type == MediaPlayback.Type.VOD) {
                    mVodCompleted = true;
                    mCompletedDuration = getDuration();
                    if (mMediaController != null) {
                        mMediaController.displayReplayButton();
                    }
                }
                PlaybackInfo nextPlaybackInfo = getNextPlaybackInfo(playback, type);
                // The End flag is true when nothing follows, i.e. for VOD, for PVR on a channel
                // without a stream, and for other non-live types.
                collectorPlaybackUtil.sendToCollector(playback, new ReporterPlaybackEvent.End(position, nextPlaybackInfo == null));

                if (nextPlaybackInfo != null) {
                    doPlay(nextPlaybackInfo);
                }
            }
        }

        // Posted even when no playback was set, carrying null.
        mBus.post(new PlaybackCompletedEvent(playback));
    }

    /**
     * PVR continues with live on the same channel if that channel has a stream. TS continues with
     * the next guide program, using a window equal to the channel's before plus after values (e.g.
     * 600 and 1200 give 1800), or with live when the guide has no next program. Every other type
     * gets null.
     */
    private PlaybackInfo getNextPlaybackInfo(MediaPlayback playback, MediaPlayback.Type type) {
        Channel channel = playback.getChannel();
        PlaybackInfo nextPlaybackInfo = null;
        if (type == MediaPlayback.Type.PVR && channel.getStream() != null) {
            nextPlaybackInfo = new PlaybackInfo.LivePlayback(channel);
        }
        if (type == MediaPlayback.Type.TS) {
            Program nextProgram = ServerDataContainer.INSTANCE.getProgramGuide().getNextProgram(channel, playback.getProgram());
            if (nextProgram != null) {
                int duration = channel.getTimeshiftBeforeEvent() + channel.getTimeshiftAfterEvent();
                nextPlaybackInfo = new PlaybackInfo.TimeShiftPlayback(nextProgram, duration);
            } else {
                // live will contain next program
                nextPlaybackInfo = new PlaybackInfo.LivePlayback(channel);
            }
        }
        return nextPlaybackInfo;
    }

    /**
     * True only for an Integer equal to the given code; null and other types give false.
     */
    private boolean errorDetailsObjEqCode(Object errorDetailsObj, int errorMsg) {
        if (errorDetailsObj == null) {
            return false;
        }
        if (!(errorDetailsObj instanceof Integer)) {
            return false;
        }
        return ((Integer) errorDetailsObj == errorMsg);
    }

    /**
     * For TS and PVR it stores the current position in seconds, so a retry resumes there. It then
     * classifies the error. Error code -10000, the two DRM codes and a StartPlaybackException show
     * the error overlay without retrying; any other error schedules mStartErrorRunnable after 1 s.
     */
    @Override
    public void onError(MediaPlayer mp, int errorCode, Object errorDetailsObj) {
        setKeepScreenOn(false);
        Timber.d("onError, errorCode: " + errorCode + ", errorDetailsObj: " + errorDetailsObj);

        if (mPlayback != null) {
            if (mPlayback.getType() == MediaPlayback.Type.TS
                    || mPlayback.getType() == MediaPlayback.Type.PVR) {
                mPlayback.setStartPosition(getCurrentPosition() / 1000);
            }
        }

        // The retry may be queued on the view (postDelayed below) or on mHandler (play), so both
        // queues are cleared.
        removeCallbacks(mStartErrorRunnable);
        mHandler.removeCallbacks(mStartErrorRunnable);
        if (errorCode == -10000) {
            Timber.e("Discon connection refused by host");
            setError(true);
        } else if (errorDetailsObjEqCode(errorDetailsObj, ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED)) {
            // don't retry for DRM errors
            Timber.w("Discon Protected content cannot be played");
            setError(true);
        } else if (errorDetailsObjEqCode(errorDetailsObj, ErrorConstants.ERROR_DRM_NOT_SUPPORTED_BY_PLAYER)) {
            Timber.w("Discon Player doesn't support DRM");
            setError(true);
        } else if (errorDetailsObj instanceof StartPlaybackException) {
            setError(true);
        } else {
            postDelayed(mStartErrorRunnable, 1000);
        }

        if (mOnErrorListener != null) {
            // An Integer detail is forwarded in place of errorCode, so listeners see the DRM codes
            // directly.
            mOnErrorListener.onError(errorDetailsObj instanceof Integer ? (int) errorDetailsObj : errorCode);
        }

        if (mMediaController != null) {
            mMediaController.show(0);
            mMediaController.setEnabled(false);
        }
    }

    /**
     * Public entry point. A StopBeforeStart report for the previous playback goes out only if its
     * start report was already sent.
     */
    public void play(PlaybackInfo playbackInfo) {
        if (mPlayback != null && playbackStarted) {
            collectorPlaybackUtil.sendToCollector(mPlayback, new ReporterPlaybackEvent.StopBeforeStart(getCurrentPosition()));
        }

        doPlay(playbackInfo);
    }

    /**
     * Dispatches on the PlaybackInfo subtype; any other subtype is ignored.
     */
    private void doPlay(PlaybackInfo playbackInfo) {
        if (playbackInfo instanceof PlaybackInfo.LivePlayback) {
            PlaybackInfo.LivePlayback livePlayback = (PlaybackInfo.LivePlayback) playbackInfo;
            playLive(livePlayback.getChannel());
        } else if (playbackInfo instanceof  PlaybackInfo.TimeShiftPlayback) {
            PlaybackInfo.TimeShiftPlayback timeShiftPlayback = (PlaybackInfo.TimeShiftPlayback) playbackInfo;
            playTimeShift(timeShiftPlayback.getProgram(), timeShiftPlayback.getStartSecond());
        } else if (playbackInfo instanceof PlaybackInfo.RecordPlayback) {
            PlaybackInfo.RecordPlayback recordPlayback = (PlaybackInfo.RecordPlayback) playbackInfo;
            playRecord(recordPlayback.getRecord(), recordPlayback.getStartSecond());
        } else if (playbackInfo instanceof PlaybackInfo.VodPlayback) {
            PlaybackInfo.VodPlayback vodPlayback = (PlaybackInfo.VodPlayback) playbackInfo;
            playVod(vodPlayback.getVodEntryId(), vodPlayback.getVodEventId(), vodPlayback.isSeries(), vodPlayback.getStartSecond(),
                    vodPlayback.getPoster(), vodPlayback.getTrailer(), vodPlayback.getName());
        }
    }

    /**
     * Set by the one-shot prepared listener in play. release and stopPlayback clear it, so no
     * StopBeforeStart goes out for a playback that was stopped.
     */
    private boolean playbackStarted = false;

    /**
     * Synchronous: no API call is made. TV channels become LIVE_VIDEO and all others LIVE_RADIO.
     * The program may be null until onEpgParsed fills it.
     */
    private void playLive(Channel channel) {
        if (mPlayer == mWrapperChromecastPlayer) {
            showProgress(true);
            Timber.d("showProgress true");
        }

        Timber.d("playLive" + channel);

        stopBeforePlay();

        play(new MediaPlayback.Builder()
                .type(channel.getType() == Channel.ChannelType.TV ? MediaPlayback.Type.LIVE_VIDEO : MediaPlayback.Type.LIVE_RADIO)
                .channel(channel)
                .program(ServerDataContainer.INSTANCE.getProgramGuide().getCurrentProgramOnChannel(channel))
                .build());
    }

    private void playTimeShift(Program program, int start) {
        playTimeShift(program, start, false);
    }

    /**
     * A null program does nothing. Otherwise it stops the current playback, requests the timeshift
     * stream, caches it by program, and plays a TS playback at startS. A user seek also sends a
     * Seek report first. On failure it shows the error overlay and posts the server message for
     * ErrorResponseException.
     */
    private void playTimeShift(Program program, int startS, boolean fromUser) {
        if (program == null) return;
        lastSeekTo = startS * 1000;
        Timber.d("lastSeekTo in playTimeShift" + lastSeekTo);
        Timber.d("playTimeShift " + program + " " + startS);
        Timber.d("Seeks in the beggining of playTimeShift: " + startS + "  " + getCurrentPosition());
        stopBeforePlay();
        Timber.d("Seeks C:" + startS + "  " + getCurrentPosition());

        showProgress(true);
        Timber.d("showProgress true");
        String eventId = program.getEventId();
        Timber.d("quality of stream " + getStreamQuality());
        boolean isStartOver = cz.garrolix.android.util.Util.isTimeShiftStreamTypeStartOver(program);
        String streamTypeStartOver = mStreamTypeInfo.getStreamTypeStartover();
        String streamTypeNonLinear = mStreamTypeInfo.getStreamTypeNonLinear();
        // Startover programs use the startover stream type, and all others the nonlinear one.
        String streamType = isStartOver ? streamTypeStartOver : streamTypeNonLinear; // nonlinear or startover streamtype
        String drm = "widevine";
        java.util.Set<ApiCalls.Capability> capabilities = mCapabilitiesInfoUtil.getDeviceCapabilities(mDeviceTypeUtil.getActiveDeviceType());

        Disposable subscribe = mApi.getTimeShift(eventId, streamType, drm, capabilities, getStreamQuality(), CastingStatus.INSTANCE.isCasting())
                .compose(Util.applySchedulers())
                .subscribe(
                        timeshift -> {
                            TimeShiftContainer.INSTANCE.getTimeShifts().put(program, timeshift);
                            Timber.d("channel in timeshift " + PlaylistContainer.INSTANCE.getChannel(program));
                            Timber.d("eventEpg in timeshift " + timeshift.getEventEpg());
                            MediaPlayback playback = new MediaPlayback.Builder()
                                    .type(MediaPlayback.Type.TS)
                                    .channel(PlaylistContainer.INSTANCE.getChannel(program))
                                    .program(timeshift.getEventEpg())
                                    .timeShift(timeshift)
                                    .startPosition(startS)
                                    .build();

                            if (fromUser) {
                                collectorPlaybackUtil.sendToCollector(playback, new ReporterPlaybackEvent.Seek(getCurrentPosition(), startS * 1000, false));
                            }

                            Timber.d("Seeks before play startPosition " + playback.getStartPosition() + " current position " + getCurrentPosition());

                            // Runs on the scheduler chosen by Util.applySchedulers, after
                            // stopBeforePlay has already cancelled the previous playback.
                            play(playback);

                            Timber.d("Seeks after play startPosition " + playback.getStartPosition() + " current position " + getCurrentPosition());
                            Timber.d("new Playback " + playback);
                        },
                        error -> {
                            setError(true);
                            if (error instanceof ErrorResponseException) {
                                mBus.post(new TimeShiftMsgEvent((error.getMessage())));
                            }
                        }
                );
        // Registered so cleanup can cancel the fetch. A later request's stopBeforePlay therefore
        // drops this one if it is still pending.
        disposables.add(subscribe);
    }

    /**
     * Saves the record id in preferences; getCurrentRecord reads it back when playback moves to or
     * from casting. The channel is looked up from the record's program channel id.
     */
    private void playRecord(Record record, int startS) {
        Timber.d("playRecord " + record + " " + startS);
        mAppPreferences.setIdRecord(record.getRecordId());

        stopBeforePlay();

        showProgress(true);
        Timber.d("showProgress true");

        Timber.d("quality of stream " + getStreamQuality());
        java.util.Set<ApiCalls.Capability> capabilities = mCapabilitiesInfoUtil.getDeviceCapabilities(mDeviceTypeUtil.getActiveDeviceType());
        Timber.d("isCast is " + CastingStatus.INSTANCE.isCasting());

        String drm = "widevine";
        Disposable disposable = mApi.getRecordTimeShift(record.getRecordId(),
                cz.garrolix.android.util.Util.isTimeShiftStreamTypeStartOver(record), drm, capabilities,
                getStreamQuality(), CastingStatus.INSTANCE.isCasting())
                .compose(Util.applySchedulers())
                .subscribe(
                        timeShift -> {
                            Timber.d("timeshift.getEventEpg " + timeShift.getEventEpg());
                            Timber.d("channel from data " + PlaylistContainer.INSTANCE.getChannelById(record.getEventProgram().getChannelId()));
                            TimeShiftContainer.INSTANCE.getRecordTimeShifts().put(record, timeShift);
                            play(new MediaPlayback.Builder()
                                    .type(MediaPlayback.Type.PVR)
                                    .channel(PlaylistContainer.INSTANCE.getChannelById(record.getEventProgram().getChannelId()))
                                    .program(timeShift.getEventEpg())
                                    .timeShift(timeShift)
                                    .startPosition(startS)
                                    .build());
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                setError(true);
                                if (e instanceof ErrorResponseException) {
                                    mBus.post(new TimeShiftMsgEvent((e.getMessage())));
                                }
                            }
                        });
        disposables.add(disposable);

    }

    private boolean isResuming = false;
    /**
     * Builds a VodEvent carrying only the id (narrowed to int), requests its stream, and plays it
     * as VOD with the given start second, poster and trailer flag.
     */
    private void playVod(final int vodEntryId, final long eventId, final boolean isSeries, final int startS,
                         final String poster, final boolean isTrailer, final String name) {
        Timber.d("ModernMediaController.playVod(): vodEntryId = [" + vodEntryId + "], vodEventId = [" + eventId + "], isSeries = [" +
                isSeries + "], startSecond = [" + startS + "], poster = [" + poster + "], trailer = [" + isTrailer + "]");
        stopBeforePlay();

        showProgress(true);
        Timber.d("quality of stream " + getStreamQuality());
        VodEvent event = new VodEvent();
        event.setId((int)eventId);

        boolean isCast = CastingStatus.INSTANCE.isCasting();


        Disposable disposable = mApi.getEventStream(event, null, getStreamQuality(), isCast)
                .compose(Util.applySchedulers())
                .subscribe(
                        vodEventStream -> {
                            play(new MediaPlayback.Builder()
                                    .type(MediaPlayback.Type.VOD)
                                    .vodEvent(vodEventStream)
                                    .vodInfo(new MediaPlayback.VodInfo(isSeries, poster, name, vodEntryId))
                                    .startPosition(startS)
                                    .trailer(isTrailer)
                                    .build());
                            // Set after play, because play clears mVodEventId for non-replays;
                            // swapping the two lines would lose the id and skip the final position
                            // report.
                            mVodEventId = eventId;
                        },
                        throwable -> {
                            Timber.w(throwable, "cannot get vod event stream");
                            setError(true);
                        });

        disposables.add(disposable);
    }

    /**
     * stopPlayback already runs cleanup. pause then acts only if the player still reports playing,
     * and runs cleanup once more either way.
     */
    public void stop() {
        stopPlayback();

        pause();
    }

    /**
     * Sends the last VOD position before stopping. The casting player is not stopped here; the new
     * load replaces its media instead.
     */
    private void stopBeforePlay() {
        Timber.d("stopBeforePlay()");

        vodPositionLastReport();
        if (mPlayer != mWrapperChromecastPlayer) {
            mPlayer.stop();
        }

        cleanup();
    }

    @Override
    public void switchRatio() {
        mPlayer.toggleAspectRatio();
    }

    /**
     * After a live pause, pendingLiveResume routes to start, which plays the TS playback that
     * pause built. Otherwise the player simply resumes. Either way, a Resume report goes out when
     * a playback exists.
     */
    @Override
    public void resume() {
        if (mPlayback != null) {
            if (pendingLiveResume) {
                start();
                pendingLiveResume = false;
            } else {
                mPlayer.resume();
            }
            collectorPlaybackUtil.sendToCollector(getCurrentPlayback(), new ReporterPlaybackEvent.Resume(getCurrentPosition()));
        }
    }

    /**
     * Acts only when a playback exists and the player is paused or idle. Non-VOD playbacks without
     * timeshift data, or after a quality change, are fetched again through playTimeShift, except
     * on a cast device where canPause is false. All other cases replay mPlayback directly.
     */
    @Override
    public void start() {
        Timber.d("start");
        if ((mPlayback != null && mPlayer.isPaused()) || (mPlayer.isIdle() && mPlayback != null)) {
            isResuming = true;
            if (mOnStartListener != null) {
                mOnStartListener.onStart();
            }
            setKeepScreenOn(true);
            //startover restore after pause or reconnection
            if (mPlayback.getType() != MediaPlayback.Type.VOD && (mPlayback.getTimeShift() == null || mStreamQualityChanged)
                    && (!mDeviceTypeUtil.getActiveDeviceType().equals(DeviceType.CHROMECAST)
                    || canPause())) {
                Timber.d("start startover");
                playTimeShift(mPlayback.getProgram(), mPlayback.getStartPosition());

                // The quality flag is used once; later starts take the plain replay path.
                if (mStreamQualityChanged) {
                    mStreamQualityChanged = false;
                }
            } else {

                Timber.d("start timeshift/vod");
                play(mPlayback);
            }
            attachMediaController();
        }
    }

    /**
     * Shared teardown for stop, pause and the pre-play stop: it notifies the cleanup listener,
     * cancels the retry, releases the screen-on flag, stops position reports and cancels API
     * fetches.
     */
    private void cleanup() {
        if (mOnCleanupListener != null) {
            mOnCleanupListener.onCleanup();
        }
        mHandler.removeCallbacks(mStartErrorRunnable);
        setKeepScreenOn(false);
        mReportPositionTask.cancel();
        cancelDisposables();
    }

    /**
     * The Pause report is sent before pausing, so the position is taken while the player is still
     * playing.
     */
    @Override
    public void pauseFromUi() {
        collectorPlaybackUtil.sendToCollector(getCurrentPlayback(), new ReporterPlaybackEvent.Pause(getCurrentPosition()));
        pause();
    }

    /**
     * Acts only while playing. Live content that canPause becomes a TS playback with no timeshift
     * data and pendingLiveResume set, so the later start fetches it. Other types just record the
     * position in seconds. cleanup runs in every case.
     */
    @Override
    public void pause() {
        Timber.d("pause");
        if (mPlayer.isPlaying() && mPlayback != null) {
            if (isLive(mPlayback.getType()) && canPause()) {
                int currentPositionS = getCurrentPosition() / 1000;
                Timber.d("currentPositionS: " + currentPositionS);
                // Example: position 100 s with timeshiftBeforeEvent 300 gives 100 + 300 - 76 = 324
                // s. If the sum falls below 76, the result is clamped to 0.
                int startPositionS = Math.max(currentPositionS + mPlayback.getChannel().getTimeshiftBeforeEvent() - LIVE_TIMESHIFT_TRANSITION_SHIFT_S, 0);
                Timber.d("startPositionS: " + startPositionS);
                mPlayback = new MediaPlayback.Builder()
                        .type(MediaPlayback.Type.TS)
                        .channel(mPlayback.getChannel())
                        .program(mPlayback.getProgram())
                        .startPosition(startPositionS)
                        .build();
                pendingLiveResume = true;
            } else {
                mPlayback.setStartPosition(getCurrentPosition() / 1000);
                lastSeekTo = getCurrentPosition() / 1000;
                Timber.d("lastSeekTo in pause " + lastSeekTo);

            }

            mPlayer.pause();

            if (mMediaController != null) {
                mMediaController.updatePausePlay();
            }
            vodPositionLastReport();
        }
        cleanup();
    }

    /**
     * Set when pause turned live into TS. play and resume clear it.
     */
    private boolean pendingLiveResume = false;

    /**
     * Sends one last report and clears the id, so repeated stops report only once. It is skipped
     * when no id is set or the current playback is a trailer.
     */
    private void vodPositionLastReport() {
        if (mVodEventId != null
                // no position reporting for a trailer
                && (mPlayback == null || !mPlayback.isTrailer())) {
            reportPosition(mVodEventId);
            mVodEventId = null;
        }
    }

    /**
     * VOD prefers the playback's own duration and uses the player's only when that is not
     * positive. Other types use the playback duration, and without a playback the result is 0.
     */
    @Override
    public int getDuration() {
        if (mPlayback != null) {
            if (mPlayback.getType() == MediaPlayback.Type.VOD) {
                // falls back to the player duration when the playback has none
                Integer duration = mPlayback.getDuration();
                return duration > 0 ? duration : mPlayer.getDuration();
            }
            return mPlayback.getDuration();
        }
        return 0;
    }

    /**
     * Ignored unless playing. Live content expects a controller to be attached and turns the seek
     * into a timeshift fetch, e.g. 754000 ms starts at second 754. Other types report the seek and
     * move the player within the current stream.
     */
    @Override
    public void seekTo(int timeMilliS) {
        Timber.d("seekTo " + timeMilliS);
        lastSeekTo = timeMilliS;
        if (mPlayback != null && mPlayer.isPlaying()) {
            if (isLive(mPlayback.getType())) {
                mMediaController.hide();
                playTimeShift(mPlayback.getProgram(), timeMilliS / 1000, true);
            } else {
                assurePlayer(mPlayback);
                collectorPlaybackUtil.sendToCollector(mPlayback, new ReporterPlaybackEvent.Seek(getCurrentPosition(), timeMilliS, false));
                if (mPlayer == mWrapperChromecastPlayer) {
                    showProgress(true);
                    Timber.d("showProgress true");
                }
                mPlayer.seek(timeMilliS);
            }
        }
    }

    /**
     * Restarts from 0 as a replay, so the VOD event id survives for the final position report.
     */
    @Override
    public void replay() {
        if (mPlayback != null) {
            mPlayback.setStartPosition(0);
            play(mPlayback, true);
        }
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }


    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    private boolean isProgramAvailable() {
        if (mPlayback == null) {
            return false;
        }
        Program program = mPlayback.getProgram();
        if (program == null) {
            return false;
        }
        Channel channel = mPlayback.getChannel();
        boolean longerThanTimeshift = channel != null
                && program.getDurationObj().isLongerThan(channel.getTimeshiftDurationObj());
        if (program.getAvailability() != Program.Availability.NONE) {
            return true;
        }
        return !longerThanTimeshift;
    }

    private boolean isVod() {
        return mPlayback != null && mPlayback.getType() == MediaPlayback.Type.VOD;
    }

    /**
     * VOD can always pause. Other content needs a program that is not finished and has TS or PVR
     * availability. A program with no availableTo counts as not finished.
     */
    @Override
    public boolean canPause() {
        if (mPlayback != null) {
            if (isVod()) {
                return true;
            }
            Program program = mPlayback.getProgram();
            if (program != null) {
                boolean finished = program.getAvailableTo() != null &&
                        !program.getAvailableTo().isAfter(ServerDataContainer.INSTANCE.getTimeInfo().getNow());

                if (!finished) {
                    if (program.getAvailability() == Program.Availability.TS ||
                            program.getAvailability() == Program.Availability.PVR) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both seek directions follow canPause, so content that cannot pause cannot seek either.
     */
    @Override
    public boolean canSeekBackward() {
        return canPause();
    }

    @Override
    public boolean canSeekForward() {
        return canPause();
    }

    @Override
    public boolean hasTimeShift() {
        return mPlayback != null && mPlayback.getTimeShift() != null;
    }

    @Override
    public MediaPlayback getCurrentPlayback() {
        return mPlayback;
    }

    /**
     * A completed VOD returns its frozen duration. While playing, the playback maps the player's
     * milliseconds, and the casting player also stores the value in mLastPosition. Otherwise the
     * result is the start position times 1000, e.g. 42 s gives 42000. Without a playback it is 0.
     */
    @Override
    public int getCurrentPosition() {
        if (mPlayback != null) {
            if (mVodCompleted) {
                Timber.d("pozice current vod" + mCompletedDuration);
                return mCompletedDuration;
            } else if (mPlayer.isPlaying()) {
                int currentPositionMs = mPlayer.getCurrentPositionMs();
                if (mPlayer == mWrapperChromecastPlayer) {
                    mLastPosition = mPlayback.getCurrentPosition(currentPositionMs);
                }
                return mPlayback.getCurrentPosition(currentPositionMs);
            } else {
                return mPlayback.getStartPosition() * 1000;
            }
        } else {
            Timber.d("pozice current fail");
            return 0;
        }
    }

    /**
     * @return position in milliseconds or null if undefined (0 or -1)
     */
    private Long getCurrentPositionOrNull() {
        // Used by release, so the shutdown report carries null rather than 0 or -1 when no
        // position is known.
        int position = getCurrentPosition();
        return (position == 0 || position == -1) ? null : (long)position;
    }

    /**
     * VOD reports its full duration here; other types ask the playback.
     */
    @Override
    public int getSecondaryPosition() {
        if (mPlayback != null){
            if (mPlayback.getType().equals(MediaPlayback.Type.VOD)){
                return getDuration();
            }
            return mPlayback.getSecondaryPosition();
        }else {
            return 0;
        }
    }

    /**
     * Players without seamless switching need a restart to apply the track. Only live playback is
     * restarted here.
     */
    @Override
    public void selectAudioTrack(int index) {
        mPlayer.selectAudioTrack(index);
        if (!mPlayer.getSupportsSeamlessAudioTrackSwitch()) {
            if (mPlayback != null && isLive(mPlayback.getType())) {
                play(mPlayback);
            }
        }
    }

    @Override
    public int getSelectedAudioTrack() {
        return mPlayer.getSelectedAudioTrack();
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Takes the languages from the current channel; with no playback or no channel the list is
     * empty.
     */
    @Override
    public List<Locale> listAudioTracks() {
        List<Locale> result = Collections.emptyList();
        if (mPlayback != null && mPlayback.getChannel() != null) {
            return mPlayback.getChannel().getLanguages();
        }

        return result;
    }

    private boolean isLive(MediaPlayback.Type type) {
        return type == MediaPlayback.Type.LIVE_VIDEO || type == MediaPlayback.Type.LIVE_RADIO;
    }

    /**
     * Acts only with a decor view set, while playing or paused, and while the app UI is hidden. On
     * SDK levels below 16 or at 24 and above, it also posts UiVisibilityChangeEvent before
     * applying the immersive flags.
     */
    public void toggleMediaControlsVisibility() {
        Timber.d("toggleMediaControlsVisibility");
        if (mDecorView != null && isInPlaybackState() && !VisibilityController.getInstance().isUiVisible()) {
            if (Build.VERSION.SDK_INT < 16 || (Build.VERSION.SDK_INT >= 24)) {
                mBus.post(new UiVisibilityChangeEvent());
            }
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Clears all system UI flags set by toggleMediaControlsVisibility.
     */
    public void setDefaultVisibility() {
        if (mDecorView != null) {
            mDecorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public boolean isInPlaybackState() {
        return (mPlayer.isPlaying() || mPlayer.isPaused());
    }

    public void setDecorView(View decorView) {
        mDecorView = decorView;
    }

    public boolean isPaused() {
        return mPlayer.isPaused();
    }

    public boolean isError() {
        return mPlayer.isError();
    }

    /**
     * The shutdown report is sent before the player is released, while the position can still be
     * read. Afterwards mPlayback is null, so later queries return defaults until the next play.
     */
    public void release() {
        collectorPlaybackUtil.sendShutDownToCollector(mPlayback, getCurrentPositionOrNull());
        mPlayer.release();
        mPlayback = null;
        playbackStarted = false;
    }

    /**
     * Same as stopBeforePlay, and it also clears playbackStarted, so the next play(PlaybackInfo)
     * sends no StopBeforeStart.
     */
    public void stopPlayback() {
        Timber.d("stop playback");
        vodPositionLastReport();
        if (mPlayer != mWrapperChromecastPlayer) {
            mPlayer.stop();
        }
        cleanup();
        playbackStarted = false;
    }

    public void setErrorTextView(TextView errorView) {}

    public void unregisterDrm() {}

    public void schedulePlayback(final MediaPlayback playback) {
        // Other types, and TS playbacks that already carry timeshift data, start at once.
        if (playback.getType() == MediaPlayback.Type.TS && playback.getTimeShift() == null) {
            // timeshift not fetched yet, fetch it before playing
            playTimeShift(playback.getProgram(), playback.getStartPosition());
        } else {
            play(playback);
        }
    }


    private void showProgress(boolean show) {
        Timber.d("showProgress " + show);
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the background container, hides both image targets, reveals the chosen one, and loads
     * the URL into it resized to a square of the given dimension.
     */
    private void showBackground(final String url, int sizeRes, ImageView target) {
        Timber.d("background showBackground url " + url + " size " + sizeRes + " targetView " + target);

        mImageBackground.setVisibility(VISIBLE);

        hideBackgroundViews();

        target.setVisibility(VISIBLE);

        mPicasso.load(url).resizeDimen(sizeRes, sizeRes).centerInside().into(target);
    }

    private void hideBackgroundViews() {
        mRadioIcon.setVisibility(GONE);
        mVodAudioPoster.setVisibility(GONE);
    }

    private void showRadio(final Channel channel) {
        showBackground(channel.getLogoUrl(), R.dimen.streamview_radio_logo, mRadioIcon);
    }

    /**
     * Cancelling the pending loads keeps a slow image from appearing after the background was
     * hidden.
     */
    private void hideImageBackground() {
        mImageBackground.setVisibility(GONE);
        hideBackgroundViews();

        mPicasso.cancelRequest(mRadioIcon);
        mPicasso.cancelRequest(mVodAudioPoster);
    }

    /**
     * Reuses the radio icon view with a local drawable, so no image download is involved.
     */
    private void showVodAudioIcon(){
        mImageBackground.setVisibility(VISIBLE);
        mRadioIcon.setVisibility(VISIBLE);
        mRadioIcon.setImageResource(R.drawable.ic_music_note_transparent);
    }

    /**
     * An error hides the spinner and the background and shows the error text. Clearing only hides
     * the text.
     */
    private void setError(boolean error) {
        if (error) {
            showProgress(false);
            Timber.d("showProgress false");
            hideImageBackground();
            mErrorView.setVisibility(VISIBLE);
        } else {
            mErrorView.setVisibility(GONE);
        }
    }

    /**
     * Keeps mPlayer unchanged for a null playback or while casting. Otherwise it picks the
     * HLS/DASH player or the progressive player from the playback URL.
     */
    private void assurePlayer(MediaPlayback playback) {
        Timber.d("assurePlayer");
        if (playback == null) {
            return;
        }
        if (CastingStatus.INSTANCE.isCasting()) {
            Timber.d("chromecast was load there");
            return;
        }
        boolean hlsOrDash = cz.garrolix.android.mobile.media.Util.isHlsOrDash(
                playback.getPlaybackUrl(mDeviceTypeUtil.getActiveDeviceType()));
        if (hlsOrDash) {
            Timber.d("assurePlayer - HLS / Dash");
            mPlayer = mHlsPlayer;
        } else {
            Timber.d("assurePlayer - progressive");
            mPlayer = mProgressivePlayer;
        }
        Timber.d("currentPlayer " + mPlayer);
    }

    /**
     * A cast device uses its own quality setting; otherwise mobile data and Wi-Fi each use theirs.
     */
    private int getStreamQuality() {
        if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
            return mAppPreferences.getChromecastStreamQuality();
        }

        if (mNetInfo.isOnMobileData()) {
            return mAppPreferences.getMobileDataStreamQuality();
        } else {
            return mAppPreferences.getWifiStreamQuality();
        }
    }

    public void setStreamQualityChanged() {
        mStreamQualityChanged = true;
    }

    /**
     * CompositeDisposable.clear disposes every pending subscription but keeps the container usable
     * for later fetches.
     */
    public void cancelDisposables() {
        disposables.clear();
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        mOnStartListener = listener;
    }

    public void setOnCleanupListener(OnCleanupListener listener) {
        mOnCleanupListener = listener;
    }

    /**
     * Pairs with the bus registration in init; without it the view keeps receiving events.
     */
    public void OnDestroy() {
        mBus.unregister(this);
        Timber.d("mBus unregister in ModernMedia");
    }

    /**
     * Pauses the local player, saves its position, stops it, and makes the casting player active
     * with this class re-registered as its listener. It then shows the logo or poster and reloads
     * the current content by type. TS and PVR start at the saved second, live restarts at the live
     * edge, and VOD loads directly on the casting player at the saved milliseconds.
     */
    @Subscribe
    public void changeToChromecastPlayer(ChangeToChromecastPlayerEvent changeToChromecastPlayerEvent) {
        Timber.d("ModernMediaController.changeToChromecasPlayer(): changeToChromecastPlayerEvent = [" + changeToChromecastPlayerEvent + "]");
        mPlayer.pause();
        showProgress(true);
        Timber.d("showProgress true");

        // Read before stop, while the local player still knows the position.
        lastSeekTo = mPlayer.getCurrentPositionMs();
        Timber.d("synchronization seek position from  exo to chromecast" + lastSeekTo);
        mPlayer.stop();

        mPlayer = mWrapperChromecastPlayer; //var mPlayer for Exo or Chromecast
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);

        mChromecastPlayer.mMediaInfo = null; // clears previous media info before new load

        if (mPlayback != null) {
            String whiteLogo = null;

            if (mPlayback.getChannel() != null) {
                whiteLogo = mPlayback.getChannel().getWhiteLogoUrl();
            }

            Timber.d("whiteLogo " + whiteLogo);

            if (CastingStatus.INSTANCE.isCasting()) { // background logo while casting
                if (mPlayback.getType() == MediaPlayback.Type.VOD) {
                    showBackground(mPlayback.getVodInfo().getPoster(), R.dimen.streamview_radio_logo, mRadioIcon);
                } else if (whiteLogo != null) {
                    showBackground(whiteLogo, R.dimen.streamview_radio_logo, mRadioIcon);
                } else {
                    showBackground(mPlayback.getChannel().getLogoUrl(), R.dimen.streamview_radio_logo, mRadioIcon);
                }
            }

            if (mMediaController != null) {
                mMediaController.hide();
            }

            // Live types ignore lastSeekTo and start at the live edge.
            switch (mPlayback.getType()) {
                case TS: {
                    Timber.d("playTimeshift and lastSeekTo " + lastSeekTo);
                    playTimeShift(mPlayback.getProgram(), lastSeekTo/1000);
                    break;
                }
                case PVR: {
                    Record record = getCurrentRecord();
                    Timber.d("Record in changeToChromecast " + record);
                    // Nothing is played if the stored record id no longer matches a known record.
                    if (record != null) playRecord(record, lastSeekTo/1000);
                    break;
                }
                case LIVE_RADIO:
                case LIVE_VIDEO:
                    Timber.d("playLive and lastSeekTo " + lastSeekTo);
                    playLive(mPlayback.getChannel());
                    break;
                case VOD: {
                    try {
                        mPlayer.play(mPlayback.getPlaybackUrl(mDeviceTypeUtil.getActiveDeviceType()),
                                lastSeekTo, null, isProgressive(), mPlayback.hasDrm(),
                                true, mPlayback);
                    } catch (Exception e) {
                        onError(mPlayer, -1, e);
                    }
                    break;
                }
            }
        }
    }

    private boolean isProgressive() {
        return mPlayer == mProgressivePlayer;
    }

    /**
     * assurePlayer runs after casting ended, so it picks the HLS or progressive player again, and
     * the listeners are re-attached. Playback restarts from mLastPosition, and check is set for
     * each type except plain live, so onPrepared pauses the restored stream.
     */
    @Subscribe
    public void changeFromChromecastPlayer(ChangeFromChromecastPlayerEvent
                                                   changeFromChromecastPlayerEvent) {
        Timber.d("ModernMediaController.changeFromChromecasPlayer(): changeFromChromecastPlayerEvent =" +
                " [" + changeFromChromecastPlayerEvent + "]");
        assurePlayer(mPlayback);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);
        if (mPlayback != null) {
            Timber.d("play after disconnect " + mPlayback.getProgram());
            switch (mPlayback.getType()) {
                case TS:
                case LIVE_RADIO:
                case LIVE_VIDEO: {
                    Timber.d("Play TS program " + mPlayback + " mLastPosition " + mLastPosition);
                    // Live or TS content with a program that canPause resumes as timeshift at the
                    // last cast position. Otherwise it falls back to live, which has nothing to
                    // pause.
                    if (mPlayback.getProgram() != null && canPause()) {
                        playTimeShift(mPlayback.getProgram(), mLastPosition / 1000);
                        check = true;
                    } else {
                        playLive(mPlayback.getChannel());
                        check = false;
                    }
                    break;
                }
                case PVR: {
                    Record record = getCurrentRecord();
                    Timber.d("Record in changeToChromecast " + record);
                    if (record != null) playRecord(record,
                            mLastPosition / 1000);
                    check = true;
                    break;
                }
                case VOD: {
                    MediaPlayback.VodInfo vodInfo = mPlayback.getVodInfo();
                    playVod(vodInfo.getId(), mPlayback.getVodEventStream().getEvent().getId(),
                            vodInfo.isSeries(), mLastPosition / 1000, vodInfo.getPoster(),
                            mPlayback.isTrailer(), vodInfo.getName());
                    check = true;
                    break;
                }
            }
        }
    }


    /**
     * Called from onPrepared when check is set. It pauses and clears check, so only the first
     * prepare after casting ends is paused.
     */
    public void pauseAfterStopChromecast() {
        Timber.d("ModernMediaController.pauseAfterStopChromecast(): ");
        pause();
        check = false;
        if (mMediaController != null) {
            mMediaController.updatePausePlay();
        }
    }

    /**
     * Looks up the record id stored by playRecord in the server PVR list; returns null when no PVR
     * data is loaded.
     */
    private Record getCurrentRecord() {
        Timber.d("RecordId v mAppPreferences " + mAppPreferences.getIdRecord());
        Timber.d("getPvr from Data " + ServerDataContainer.INSTANCE.getPvr());
        if (ServerDataContainer.INSTANCE.getPvr() != null) {
            return ServerDataContainer.INSTANCE.getPvr().getRecordById(mAppPreferences.getIdRecord());
        }
        return null;
    }

    /**
     * Fills in the program for a live playback that started before the guide was parsed, and
     * enables pause once canPause allows it. Playbacks that are not live, or already have a
     * program, are left untouched.
     */
    @Subscribe
    public void onEpgParsed(EpgParsedEvent epgParsedEvent) {
        if (mPlayback == null) {
            return;
        }
        if (!isLive(mPlayback.getType())) {
            return;
        }

        if (mPlayback.getProgram() != null) {
            return;
        }

        Channel channel = mPlayback.getChannel();

        Program program = ServerDataContainer.INSTANCE.getProgramGuide().getCurrentProgramOnChannel(channel);
        if (program != null) {
            mPlayback.setProgram(program);
            if (mMediaController != null && canPause()) {
                mMediaController.enablePause();
            }
        }

    }
}
