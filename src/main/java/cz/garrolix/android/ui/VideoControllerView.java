/*
 * A media-controller overlay that inflates its controller layout into itself, wires play/pause,
 * replay, lock, aspect-ratio, language and two jump buttons plus a preview seek bar, and drives
 * the MediaPlayerControl given to setMediaPlayer. The call order matters: setLayoutInflater, then
 * setAnchorView (which builds the widgets), then setMediaPlayer and setOnTouchListener, which
 * dereference those widgets. While the controller is shown and playing, a handler refreshes the
 * seek bar and time labels about once a second. A seek-bar drag pauses that loop, keeps the thumb
 * inside the available range, and on release performSeek either seeks within the stream or
 * requests live playback. While attached to a window it listens on the event bus for lock and
 * playback changes, and it posts fullscreen-allowed, lock and playback-request events.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.math.MathUtils;

import com.github.rubensousa.previewseekbar.base.PreviewView;
import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.collector.reporter.ReporterPlaybackEvent;
import cz.garrolix.android.containers.MediaPlayerControlContainer;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.FullscreenModeAllowedEvent;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.event.LockScreenEvent;
import cz.garrolix.android.mobile.core.event.PlayLiveEvent;
import cz.garrolix.android.mobile.core.event.PlaybackChangedEvent;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.media.MediaPlayback.Type;
import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.seekbarpreview.PreviewData;
import cz.garrolix.android.seekbarpreview.PreviewSeekBarStv;
import cz.garrolix.android.seekbarpreview.PreviewStvLoader;
import cz.garrolix.android.seekbarpreview.library.PreviewSeekLayout;
import cz.garrolix.android.util.CollectorPlaybackUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.ViewUtil;
import cz.garrolix.android.utils.ColorProvider;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.TimeShift;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class VideoControllerView extends FrameLayout {

    private static final String TAG = VideoControllerView.class.getSimpleName();

    @Inject
    MainThreadBus mBus;

    @Inject
    ColorProvider mColorProvider;

    @Inject
    AppPreferences mAppPreferences;

    /**
     * Receives the preview views in initControllerView and fresh PreviewData whenever the playback
     * changes.
     */
    @Inject
    PreviewStvLoader loader;

    @Inject
    DeviceTypeUtil mDeviceTypeUtil;

    @Inject
    NetInfo mNetInfo;

    @Inject
    CollectorPlaybackUtil collectorPlaybackUtil;

    private Context mContext;

    /**
     * Null until setMediaPlayer; most handlers and listeners return early while it is null.
     */
    private MediaPlayerControl mPlayer;
    /**
     * show() only reveals the controller, and hide() only acts, once this has been set by
     * setAnchorView.
     */
    private ViewGroup mAnchor;
    /**
     * The inflated controller layout; null until makeControllerView runs, which onFinishInflate
     * and updatePausePlay check for.
     */
    private View mRoot;
    /**
     * True from the reveal in show() until hide(); the progress loop reschedules itself only while
     * this is set.
     */
    private boolean mShowing;
    /**
     * True while the user drags the preview seek bar; setProgress then leaves the bar alone and
     * the progress loop stops rescheduling.
     */
    private boolean mDragging;
    private static final int sDefaultTimeout = 0;
    /**
     * Message codes for mHandler: FADE_OUT hides the controller, SHOW_PROGRESS refreshes the bar
     * and labels.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * mFormatter writes into mFormatBuilder; stringForTime clears the builder before each format
     * so results do not pile up.
     */
    StringBuilder mFormatBuilder;
    Formatter mFormatter;
    private ImageView mPauseButton;
    private ImageView mReplayButton;
    private ImageButton mRatioButton;
    private ImageButton mLanguageButton;
    private ImageButton mNextButton;
    private ImageButton mPrevButton;
    private ImageButton mLockButton;
    private ImageView mSeekLeftButton;
    private ImageView mSeekRightButton;
    private ProgressBar mProgress;
    private ProgressBar mPreviewProgressBar;
    private PreviewSeekLayout mPreviewSeekLayout;
    private ImageView mPreviewImageView;
    /**
     * Gathers touch listeners for the seek bar: the internal one from getOnTouchListener and any
     * listener later passed to setOnTouchListener.
     */
    private TouchListeners mSeekBarTouchListeners;
    private LayoutInflater mLayoutInflater;

    private TextView mEndTime, mCurrentTime;
    private boolean mListenersSet;
    private View.OnClickListener mNextListener, mPrevListener;
    /**
     * Set from LockScreenEvent; while true, show() does not reveal the controller.
     */
    private boolean mLocked = false;
    private StyledResourceProvider mStyledResourceProvider;

    /**
     * Optional veto consulted by doPauseResume before a UI-triggered resume.
     */
    private OnResumeListener mOnResumeListener;

    /**
     * Holds one selectable TextView per audio track, rebuilt on each press of the language button.
     */
    private LinearLayout mLanguageContainer;

    public VideoControllerView(Context context) {
        super(context);
        this.mContext = context;
        mStyledResourceProvider = new StyledResourceProvider(context);

        // Injection runs before anything else so that the injected fields are non-null by the time
        // any method is called.
        ComponentUtil.getApplicationComponent(mContext).inject(this);

        Timber.d(TAG);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no root yet, onFinishInflate skips binding, so the widgets exist only after
        // setAnchorView builds them.
        mRoot = null;
        this.mContext = context;
        mStyledResourceProvider = new StyledResourceProvider(context);

        ComponentUtil.getApplicationComponent(mContext).inject(this);

        Timber.d(TAG);
    }

    /**
     * Must be called before setAnchorView, because makeControllerView inflates the layout with
     * this inflater without a null check.
     */
    public void setLayoutInflater(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }


    int mControlsHeight;
    int mShortAnimTime;



    /**
     * Returning false stops a resume in doPauseResume; a forced resume skips this check.
     */
    public interface OnResumeListener {
        boolean allowResume();
    }

    public interface OnMobileDataListener {
        void onMobileData(MediaPlayerControl videoController);
    }

    /**
     * Positions and durations are in milliseconds, as the jump offsets used with seekTo show.
     * getSecondaryPosition is the furthest currently available position, which the seek bar treats
     * as its limit.
     */
    public interface MediaPlayerControl {
        void start();
        void pause();

        void pauseFromUi();

        void replay();

        void resume();

        void selectAudioTrack(int audioTrack);

        List<Locale> listAudioTracks();

        int getDuration();
        int getCurrentPosition();
	    int getSecondaryPosition();
        void seekTo(int pos);
        boolean isPlaying();
        int getBufferPercentage();
	    boolean hasTimeShift();
        boolean canPause();
        boolean canSeekBackward();
        boolean canSeekForward();

        int getAudioSessionId();

        void switchRatio();
        MediaPlayback getCurrentPlayback();

        int getSelectedAudioTrack();
    }


    /**
     * Clamps the target (ms) to the duration, then either seeks inside the current stream or, when
     * the target lands within 10 s of the available edge of a non-live playback whose program is
     * still airing, asks for live playback of that channel.
     */
    private void performSeek(long newPosition) {
        long duration = mPlayer.getDuration();
        if (newPosition > duration) { // Clamp to the end of the content
            newPosition = duration;
        }
        Timber.d("newPosition " + newPosition);

        int secondaryPosition = mPlayer.getSecondaryPosition();
        Timber.d("secondaryPosition " + secondaryPosition);


        // Example: with the available edge at 3,000,000, a target of 2,980,000 gives 2,990,000 <
        // 3,000,000, so it is "before"; a target of 2,995,000 is not.
        boolean isBefore = (newPosition + 10000) < secondaryPosition;

        boolean isEnd = secondaryPosition == newPosition;

        // True only when the target equals both the available edge and the duration, i.e. a jump
        // to the very end of fully available content.
        boolean isLastBeforeEnd = isEnd && secondaryPosition == duration;

        // In-stream seeking needs either timeshift or pause support; without either the first
        // branch is never taken.
        boolean isVodOrTimeshift = mPlayer.hasTimeShift() || mPlayer.canPause();

        MediaPlayback playback = mPlayer.getCurrentPlayback();
        boolean isVod = playback != null && playback.getType() == Type.VOD;

        // VOD always seeks in-stream when seeking is supported, however close the target is to the
        // edge.
        if ((isVod || isBefore || isLastBeforeEnd) && isVodOrTimeshift) {
            Timber.d("seekuju");
            mPlayer.seekTo((int)newPosition);
        } else {
            // Example: a TS playback with edge 3,000,000 and target 2,995,000 differs by 5,000 <
            // 10,000, so live is requested; a target of 3,020,000 differs by 20,000 and nothing
            // happens at all.
            if (Math.abs(secondaryPosition - newPosition) < 10000) {
                if (playback != null && playback.getType() != Type.LIVE_VIDEO && playback.getType() != Type.LIVE_RADIO) {
                    Channel channel = playback.getChannel();
                    Program program = playback.getProgram();

                    // The program's end must lie after the server's current time, so live playback
                    // picks up the same program that is still airing.
                    if (channel.getType() != null && channel.getStream() != null && program != null
                            && program.getEndTime().isAfter(ServerDataContainer.INSTANCE.getTimeInfo().getNow())) {

                        PlayLiveEvent event = new PlayLiveEvent(channel.getType(), channel);
                        mBus.post(new RequestPlaybackEvent(event, false));

                        // The seek is reported to the collector only while the player is playing,
                        // together with the program's live progress and the current position.
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            collectorPlaybackUtil.sendToCollector(mPlayer.getCurrentPlayback(),
                                    new ReporterPlaybackEvent.Seek(Util.getLiveProgress(mPlayer.getCurrentPlayback().getProgram()),
                                                                   mPlayer.getCurrentPosition(), true));
                            Timber.i("seek playback by user argument: program: %s",  mPlayer.getCurrentPlayback().getProgramId());
                        }
                    }
                }
            }
        }
    }
    /**
     * Toggles play/pause, then re-shows the controller and refreshes the progress loop.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume(false);
            show(sDefaultTimeout);
        }
    };
	private View.OnClickListener mFullscreenListener = new View.OnClickListener() {
        public void onClick(View v) {
            show(sDefaultTimeout);
        }
    };

    /**
     * Both jump buttons go through doAdjacentSeek; the left one asks for a backwards jump.
     */
    private View.OnClickListener mSeekLeftListener = v -> {
        doAdjacentSeek(true);
        show(sDefaultTimeout);
    };

    private View.OnClickListener mSeekRightListener = v -> {
        doAdjacentSeek(false);
        show(sDefaultTimeout);
    };

    /**
     * The progress field keeps the last accepted thumb value in ms, and onStopPreview hands it to
     * performSeek.
     */
    private PreviewView.OnPreviewChangeListener mSeekListener = new PreviewView.OnPreviewChangeListener() {

        private int progress;

        @Override
        public void onStartPreview(PreviewView seekBar) {
            Timber.d("loadPreview mSeekListener onStartTrackingTouch");
            mPreviewImageView.setVisibility(View.VISIBLE);
            show(3600000);

            mDragging = true;
            // By removing these pending progress messages we make sure
            // that a) we won't update the progress while the user adjusts
            // the seekbar andb) once the user is done dragging thumb we
            // will post one of these messages to the queue again and
            // this ensures that there will be exactly one message queued up.
            mProgress.setMax(mPlayer.getDuration());

            // Fullscreen mode is turned off for the length of the drag and turned back on in
            // onStopPreview.
            mBus.post(new FullscreenModeAllowedEvent(false));
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onPreview(PreviewView seekBar, int progress, boolean fromUser) {
            if (mPlayer == null) {
                return;
            }

            // Drags made while paused are ignored, so the stored progress keeps its previous
            // value.
            if (!fromUser || !mPlayer.isPlaying()) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            Timber.d("mSeekListener onProgressChanged "+progress+" fromuser "+fromUser+" duration "+mPlayer.getDuration());
            Timber.d("#Request onPreview ");

            long duration = mPlayer.getDuration();

            // Example: with a duration of 600,000, a progress of 650,000 becomes 600,000.
            long newposition = (progress > duration) ? duration : progress;

            int secondaryPosition = mPlayer.getSecondaryPosition();

            // Example: with the available edge at 1,200,000, dragging to 1,300,000 stores the
            // bar's secondary progress and snaps the thumb back to the edge.
            if (mPlayer.canPause()) {
                if (newposition >= secondaryPosition) {
                    // don't let the thumb move past the available position
                    this.progress = mProgress.getSecondaryProgress();

                    Timber.d("onProgressChanged - nepustim ho dal");
                    dontMovePosition(duration, secondaryPosition);

                } else {
                    this.progress = progress;

                    if (mCurrentTime != null) {

                        MediaPlayback playback = mPlayer.getCurrentPlayback();
                        if (playback != null) {
                            Type type = playback.getType();
                            // PVR and VOD show elapsed time, TS shows wall-clock time from the
                            // timeshift start, and other types show wall-clock time from the
                            // program start; e.g. a start of 20:00:00 plus 90,000 ms reads
                            // 20:01:30.
                            if (type == Type.PVR || type == Type.VOD)  {
                                mCurrentTime.setText(stringForTime((int)newposition));
                            } else if (type == Type.TS) {
                                TimeShift timeShift = playback.getTimeShift();
                                if (timeShift != null) {
                                    mCurrentTime.setText(timeShift.getStartTime()
                                            .plusMillis((int)newposition)
                                            .toString("HH:mm:ss"));
                                } else {
                                    // With no start time to show, the thumb is pinned to the
                                    // available edge instead.
                                    dontMovePosition(duration, secondaryPosition);
                                }
                            } else {
                                Program program = playback.getProgram();
                                if (program != null) {
                                    mCurrentTime.setText(program.getStartTime().
                                            plusMillis((int)newposition)
                                            .toString("HH:mm:ss"));
                                } else {
                                    dontMovePosition(duration, secondaryPosition);
                                }
                            }
                        } else {
                            dontMovePosition(duration, secondaryPosition);
                        }
                    }
                }
            } else { // not pause available
                Timber.d("mSeekListener onProgressChanged - nemam TS");

                // Without pause support, a playback with a program is pinned to the edge;
                // otherwise the bar is reset, so releasing the thumb seeks to 0.
                MediaPlayback playback = mPlayer.getCurrentPlayback();
                if (playback != null && playback.getProgram() != null) {
                    dontMovePosition(duration, secondaryPosition);

                } else {
                    this.progress = 0;
                    mProgress.setProgress(0);
                    mProgress.setSecondaryProgress(0);
                }

            }
        }

        // Moves both the stored progress and the visible thumb to the available edge.
        private void dontMovePosition(long duration, int secondaryPosition) {
            progress = secondaryPosition;
            mProgress.setProgress(progress);
        }

        @Override
        public void onStopPreview(PreviewView seekBar) {
            Timber.d("mSeekListener onStopTrackingTouch");
            // The seek must use the last accepted value, and mDragging has to be cleared before
            // setProgress, which returns early while dragging.
            performSeek(progress);

            mDragging = false;
            setProgress();
            updatePausePlay();
            show(5000);

            mBus.post(new FullscreenModeAllowedEvent(true));

            // Restart delayed updates of the progress bar
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            mPreviewImageView.setVisibility(View.GONE);
        }
    };

    /**
     * Jumps 5 s back from the current position with no clamping in this listener; setProgress
     * refreshes the bar right away instead of waiting for the next tick.
     */
    private View.OnClickListener mRewListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }
            
            int pos = mPlayer.getCurrentPosition();
            pos -= 5000; // milliseconds
            mPlayer.seekTo(pos);
            setProgress();

            show(sDefaultTimeout);
        }
    };

    /**
     * Jumps 15 s forward with no clamping in this listener, then refreshes the bar at once.
     */
    private View.OnClickListener mFfwdListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }

            int pos = mPlayer.getCurrentPosition();
            pos += 15000; // milliseconds
            mPlayer.seekTo(pos);
            setProgress();

            show(sDefaultTimeout);
        }
    };

    /**
     * Holds the view through a WeakReference so that queued messages do not keep the controller
     * reachable.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<VideoControllerView> mView;

        MessageHandler(VideoControllerView view) {
            mView = new WeakReference<VideoControllerView>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            int pos;
            VideoControllerView view = mView.get();
            // Messages that arrive after the view is collected, or before a player is set, are
            // dropped.
            if (view == null || view.mPlayer == null) {
                return;
            }

            switch (msg.what) {
                case FADE_OUT:
                    view.hide();
                    break;
                case SHOW_PROGRESS:
                    pos = view.setProgress();
                    // The loop goes on only while not dragging, shown and playing; otherwise it
                    // stops until show() or onStopPreview sends a new SHOW_PROGRESS.
                    if (!view.mDragging && view.mShowing && view.mPlayer.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Aims at the next whole second of playback: at position 12,345 the delay
                        // is 1000 - 345 = 655 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    private Handler mHandler = new MessageHandler(this);

    public void setOnResumeListener(OnResumeListener onResumeListener) {
        mOnResumeListener = onResumeListener;
    }
    
    /**
     * Binds the widgets only if a root already exists; the attribute constructor clears mRoot, so
     * this normally does nothing.
     */
    @Override
    public void onFinishInflate() {
        if (mRoot != null)
            initControllerView(mRoot);
        
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach mean the @Subscribe methods receive
        // events only while the view is attached.
        mBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBus.unregister(this);
    }

    @Subscribe
    public void onLockScreen(LockScreenEvent event) {
        mLocked = event.doLock;
    }

    private MediaPlayback previousMediaPlayback;

    @Subscribe
    public void onPlaybackChanged(PlaybackChangedEvent event) {

        MediaPlayback newPlayback = event.getPlayback();
        // The first event always counts as a change, since previousMediaPlayback starts out null.
        boolean changed = !newPlayback.equals(previousMediaPlayback);
        previousMediaPlayback = newPlayback;

        if (changed) {
            // The preview loader and the seek-button states are refreshed only when the playback
            // really changes.
            loader.onPlaybackChanged(toPreviewData(newPlayback));
            updateSeekButtons();
        }

    }

    /**
     * Besides building the loader's data, this turns preview thumbnails on only for non-VOD,
     * non-radio playback that has a timeshift data URL.
     */
    private PreviewData toPreviewData(MediaPlayback playback) {
        TimeShift timeShift = playback.getTimeShift();
        Program program = playback.getProgram();

        String programId = program != null ? program.getEventId() : null;
        String timeShiftUrl = timeShift != null ? timeShift.getTimedataUrl() : null;

        boolean show = playback.getType() != Type.VOD && playback.getType() != Type.LIVE_RADIO;
        mPreviewSeekLayout.setShowPreview(show && timeShiftUrl != null);

        return new PreviewData(programId, timeShift != null, timeShiftUrl);
    }



    /**
     * Also publishes the player in the shared container. mProgress is dereferenced, so the
     * controller view must already be built.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        MediaPlayerControlContainer.INSTANCE.setPlayer(mPlayer);
        updatePausePlay();
        mProgress.setMax(mPlayer.getDuration());
    }

    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(ViewGroup view) {
        // Clears the anchor's children and this view's own, then adds a freshly inflated
        // controller that fills this view.
        mAnchor = view;
        mAnchor.removeAllViews();
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        removeAllViews();
        View v = makeControllerView();
        addView(v, frameParams);
    }

    protected View makeControllerView() {
        // Inflated with a null parent, so the layout parameters come from the addView call in
        // setAnchorView.
        mRoot = mLayoutInflater.inflate(R.layout.media_controller, null);

        initControllerView(mRoot);

        return mRoot;
    }

    /**
     * Binds the buttons first, then the language list, the preview seek bar and the time labels,
     * and finally installs any prev/next listeners stored before the build.
     */
    private void initControllerView(View v) {
        initLockButton(v);
        initPauseButton(v);
        initReplayButton(v);
        initRadioButton(v);
        initSeekLeftButton(v);
        initSeekRightButton(v);

        mLanguageContainer = (LinearLayout) v.findViewById(R.id.language_container);
        initLanguageButton(v);


        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        // The seek bar's touch listeners start with the internal one; setOnTouchListener may add
        // one more.
        mSeekBarTouchListeners = new TouchListeners((SeekBar) mProgress);
        View.OnTouchListener onTouchListener = getOnTouchListener();
        mSeekBarTouchListeners.addListener(onTouchListener);

        if (mProgress != null) {
            PreviewSeekBarStv previewSeekBarStv = (PreviewSeekBarStv) mProgress;
            Timber.d("mSeekListener setup");
            previewSeekBarStv.addOnPreviewChangeListener(mSeekListener);

            // preview image
            mPreviewImageView = (ImageView) v.findViewById(R.id.previewImage);
            mPreviewProgressBar = (ProgressBar) v.findViewById(R.id.seekbarProgressbar);
            mPreviewSeekLayout = (PreviewSeekLayout) v.findViewById(R.id.previewSeekBarLayout);

            // The loader gets the preview image, spinner and layout so that it can show thumbnails
            // while the user drags.
            loader.setSeekbarViews(mPreviewImageView, mPreviewProgressBar, mPreviewSeekLayout);

            PreviewSeekLayout layout = (PreviewSeekLayout) v.findViewById(R.id.previewSeekBarLayout);
            layout.setPreviewLoader(loader);
            // The seek bar stays invisible until setEnabled(true) makes it visible.
            previewSeekBarStv.setVisibility(View.INVISIBLE);

            mPreviewSeekLayout.setAndroidTV(false);
        }

        mEndTime = (TextView) v.findViewById(R.id.time);
        mCurrentTime = (TextView) v.findViewById(R.id.time_current);
        mFormatBuilder = new StringBuilder();
        // Formats with the default locale into mFormatBuilder, which stringForTime reuses.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        installPrevNextListeners();
    }

    private void initLockButton(View v) {
        mLockButton = (ImageButton) v.findViewById(R.id.lock);
        // The lock icon is tinted with the colour taken from its style, the same way
        // setImageViewColorFilter does it for the other buttons.
        int color = mStyledResourceProvider.getGenericColorResource(R.style.Color_MediaControllerButton_Lock);
        mLockButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the lock event on the bus and then calls show().
                mBus.post(new LockScreenEvent(true));
                show(0);
            }
        });
    }

    private void initPauseButton(View v) {
        mPauseButton = (ImageView) v.findViewById(R.id.pause);
        setImageViewColorFilter(mPauseButton, R.style.Color_MediaControllerButton_Pause);
        if (mPauseButton != null) {
            // Starts invisible; setEnabled makes it visible only while playing.
            mPauseButton.setVisibility(View.INVISIBLE);
            mPauseButton.setOnClickListener(mPauseListener);
        }
    }

    private void initReplayButton(View v) {
        mReplayButton = (ImageView) v.findViewById(R.id.replay);
        setImageViewColorFilter(mReplayButton, R.style.Color_MediaControllerButton_Replay);
        mReplayButton.setOnClickListener(view -> {
            if (mPlayer != null) {
                mPlayer.replay();
                // The replay button hides itself after starting a replay; displayReplayButton
                // shows it again and hides pause.
                view.setVisibility(GONE);
            }
        });
    }

    private void initRadioButton(View v) {
        mRatioButton = (ImageButton) v.findViewById(R.id.aspect_ratio);
        setImageViewColorFilter(mRatioButton, R.style.Color_MediaControllerButton_AspectRatio);
        mRatioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(sDefaultTimeout);
                if (mPlayer != null) {
                    mPlayer.switchRatio();
                }
            }
        });
    }

    private void initLanguageButton(View v) {
        mLanguageButton = v.findViewById(R.id.language);
        setImageViewColorFilter(mLanguageButton, R.style.Color_MediaControllerButton_Language);
        mLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(sDefaultTimeout);
                if (mPlayer != null) {
                    // The track list is rebuilt from the player on every press before the
                    // container is toggled.
                    addLanguageViews(mPlayer.listAudioTracks());
                    toggleLanguageVisibility();
                }
            }
        });
    }

    private void initSeekLeftButton(View v) {
        mSeekLeftButton = v.findViewById(R.id.seek_left);
        setImageViewColorFilter(mSeekLeftButton, R.style.Color_MediaControllerButton_SeekLeft);
        mSeekLeftButton.setOnClickListener(mSeekLeftListener);
    }

    private void initSeekRightButton(View v) {
        mSeekRightButton = v.findViewById(R.id.seek_right);
        setImageViewColorFilter(mSeekRightButton, R.style.Color_MediaControllerButton_SeekRight);
        mSeekRightButton.setOnClickListener(mSeekRightListener);
    }

    private void setImageViewColorFilter(ImageView imageView, int styleResource) {
        int colorFilter = mStyledResourceProvider.getGenericColorResource(styleResource);
        // SRC_ATOP paints the style colour over the drawable's opaque pixels, tinting the icon
        // while keeping its shape.
        imageView.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * On ACTION_DOWN it pushes the player's current position into the preview seek bar twice as a
     * user change; returning false leaves the event unconsumed.
     */
    private View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mProgress == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Timber.d("progressonTouch");
                    mProgress.getProgress();
                    PreviewSeekBarStv previewSeekBarStv = (PreviewSeekBarStv) mProgress;
                    for (int i = 0; i < 2; i++) {
                        previewSeekBarStv.onProgressChanged((SeekBar) v.findViewById(R.id.mediacontroller_progress), mPlayer.getCurrentPosition(), true);
                    }
                }
                return  false;
            }
        };
    }

    private void addLanguageViews(List<Locale> locales) {
        mLanguageContainer.removeAllViews();

        // A list is built only when there are at least two tracks; with zero or one track the
        // container stays empty.
        if (locales != null && locales.size() > 1)
        {
            Timber.d("locales " + locales.toString());
            int selectedAudio = mPlayer.getSelectedAudioTrack();
            int position = 0;
            for (Locale locale: locales) {
                TextView textView = new TextView(mContext);
                textView.setText(locale.getDisplayLanguage());
                int padding = getResources().getDimensionPixelSize(R.dimen.language_padding);
                textView.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_MediaControllerLanguage));

                textView.setBackgroundResource(R.drawable.language_selector);
                textView.setFocusable(true);

                textView.setPadding(padding, padding, padding, padding);
                // The selected track is only marked as selected and gets no click listener, so
                // tapping it does nothing.
                if (selectedAudio == position)  {
                    textView.setSelected(true);
                } else {
                    // A copy is needed because the lambda can capture only an effectively final
                    // local, and position keeps changing.
                    int finalPosition = position;
                    textView.setOnClickListener(view -> {
                        if (mPlayer != null) {
                            mPlayer.selectAudioTrack(finalPosition);
                        }
                        toggleLanguageVisibility();
                    });
                }
                mLanguageContainer.addView(textView);

                position++;
            }
        }
    }

    /**
     * Does nothing while paused, so the list neither opens nor closes then.
     */
    private void toggleLanguageVisibility() {
        if (!mPlayer.isPlaying()) {
            return;
        }
        if (mLanguageContainer.getVisibility() == View.VISIBLE) {
            mLanguageContainer.setVisibility(View.GONE);
        } else {
            mLanguageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set or clear the audio track mode.
     *
     * @param enabled Flag indicating whether to enable the audio track mode.
     */
    public void setAudioTracksEnabled(boolean enabled) {
        mLanguageButton.setVisibility(enabled ? VISIBLE : GONE);
        // Disabling also clears and hides any track list that is open.
        if (!enabled) {
            mLanguageContainer.removeAllViews();
            mLanguageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Show the controller on screen.
     */
    public void show() {
        show(sDefaultTimeout);
    }

    private void markButtonAsEnabled(ImageView button, boolean enabled)
    {
        button.setEnabled(enabled);
        // 0x60 is 96 out of 255, so a disabled button is drawn at about 38% opacity.
        button.setImageAlpha(enabled ? 0xFF : 0x60);
    }


    private void updatePauseButton(boolean enabled)
    {
        markButtonAsEnabled(mPauseButton, enabled);
    }

    /**
     * Without pause support both jump buttons are disabled; for live video or radio only the
     * backward one is enabled; for all other types both are.
     */
    private void updateSeekButtons()
    {
        if (mPlayer == null)
            return;
        MediaPlayback playback = mPlayer.getCurrentPlayback();
        if (playback == null)
            return;

        if (!mPlayer.canPause()) {
            markButtonAsEnabled(mSeekLeftButton, false);
            markButtonAsEnabled(mSeekRightButton, false);
        } else if (playback.getType() == Type.LIVE_VIDEO || playback.getType() == Type.LIVE_RADIO) {
            markButtonAsEnabled(mSeekLeftButton, true);
            markButtonAsEnabled(mSeekRightButton, false);
        } else {
            markButtonAsEnabled(mSeekLeftButton, true);
            markButtonAsEnabled(mSeekRightButton, true);
        }
    }

    private void disableUnsupportedButtons() {
        if (mPlayer == null) {
            return;
        }

        try {
            if (mPauseButton != null){
                // The pause button is enabled when the player can pause or when the active device
                // type is not MAIN.
                final boolean canPause = mPlayer.canPause() || !mDeviceTypeUtil.getActiveDeviceType().equals(DeviceType.MAIN);
                updatePauseButton(canPause);
            }

            updateSeekButtons();
        } catch (IncompatibleClassChangeError ex) {
            Timber.w(Log.getStackTraceString(ex));
        }
    }

    private void updateVisibility(boolean show){

        // Animates the root's visibility instead of adding it to or removing it from the anchor.
        ViewUtil.animateChange(mRoot, show, false);
    }

    /**
     * Show the controller on screen and restart the progress updates.
     * @param timeout Not used.
     */
    public void show(int timeout) {
        // The touch listener is called with a null MotionEvent, so any listener given to
        // setOnTouchListener has to accept null.
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(this, null);
        }

        // The reveal happens once per hide/show cycle and only with an anchor and no lock; button
        // states and the bar are refreshed at that moment.
        if (!mShowing && mAnchor != null && !mLocked) {
            setProgress();
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            disableUnsupportedButtons();

            updateVisibility(true);
            mShowing = true;
        }
        updatePausePlay();
        // cause the progress bar to be updated even if mShowing
        // was already true.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Does nothing without an anchor. mShowing is cleared even when the IllegalArgumentException
     * is caught, and removing SHOW_PROGRESS stops the refresh loop.
     */
    public void hide() {
        Timber.d("hide");
        if (mAnchor == null) {
            Timber.d("hide - anchor null");
            return;
        }

        try {
            Timber.d("hide - hiding");
            updateVisibility(false);
            mLanguageContainer.setVisibility(View.GONE);
            mHandler.removeMessages(SHOW_PROGRESS);
        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
        mShowing = false;
    }

    /**
     * Examples: 3,725,000 ms gives 3725 s and "1:02:05"; 125,000 ms gives "02:05". Hours are not
     * limited to 24.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Returns the current position so the handler can time its next tick; it returns 0 and changes
     * nothing while dragging or without a player. A duration of zero or less resets both bar
     * values.
     */
    private int setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }

        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                mProgress.setProgress(position);

                long secondaryPos = mPlayer.getSecondaryPosition();
                mProgress.setSecondaryProgress((int) secondaryPos);

            } else {
                mProgress.setProgress(0);
                mProgress.setSecondaryProgress(0);
            }

        }

        MediaPlayback playback = mPlayer.getCurrentPlayback();
        if (playback != null) {
            Program program = playback.getProgram();
            TimeShift timeShift = playback.getTimeShift();
            boolean hasStartEnd = program != null && program.getEndTime() != null && program.getStartTime() != null;
            // Live with program times shows wall-clock times from the program; TS prefers
            // timeshift times over program times; anything else shows elapsed time against the
            // duration.
            if ((playback.getType() == Type.LIVE_VIDEO || playback.getType() == Type.LIVE_RADIO) && hasStartEnd) {
                setPositionFromProgram(program);
            } else if (playback.getType() == Type.TS && timeShift != null) {
                if (mEndTime != null)
                    mEndTime.setText(timeShift.getEndTime().toString("HH:mm:ss"));
                if (mCurrentTime != null)
                    mCurrentTime.setText(timeShift.getStartTime()
                            .plusMillis(mPlayer.getCurrentPosition())
                            .toString("HH:mm:ss"));
            } else if (playback.getType() == Type.TS && hasStartEnd) {
                setPositionFromProgram(program);
            } else {
                if (mEndTime != null)
                    mEndTime.setText(stringForTime(duration));
                if (mCurrentTime != null)
                    mCurrentTime.setText(stringForTime(position));
            }
        }

        return position;
    }

    /**
     * Example: for TS, a program start of 20:00:00 with 300 s of timeshift before the event and
     * position 600,000 gives 19:55:00 + 10 min = 20:05:00.
     */
    private void setPositionFromProgram(Program program) {
        if (mEndTime != null)
            mEndTime.setText(program.getEndTime().toString("HH:mm:ss"));
        if (mCurrentTime != null) {
            MediaPlayback playback = mPlayer.getCurrentPlayback();
            DateTime dateTime = program.getStartTime();
            boolean isTs = playback != null && playback.getType().equals(Type.TS);
            if (isTs) {
                dateTime = dateTime.minusSeconds(playback.getChannel().getTimeshiftBeforeEvent());
            }
            mCurrentTime.setText(dateTime.plusMillis(mPlayer.getCurrentPosition())
                    .toString("HH:mm:ss"));
        }
    }

    /**
     * Kept so that show() can notify the same listener each time the controller is shown.
     */
    private View.OnTouchListener mOnTouchListener;
    /**
     * This must run after the controller view is built, because the pause, lock and ratio buttons
     * and mSeekBarTouchListeners are dereferenced without checks.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        Timber.d("Clicky clicky");

        mOnTouchListener = l;
        // The listener is also added to the seek bar's list, so seek-bar touches reach it as well
        // as the buttons and this view.
        if (mOnTouchListener != null) {
            mSeekBarTouchListeners.addListener(mOnTouchListener);
        }
        mPauseButton.setOnTouchListener(l);
        if (mNextButton != null) {
            mNextButton.setOnTouchListener(l);
        }
        if (mPrevButton != null) {
            mPrevButton.setOnTouchListener(l);
        }
        mLockButton.setOnTouchListener(l);
        mRatioButton.setOnTouchListener(l);
        super.setOnTouchListener(l);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player every key is consumed and nothing else happens.
        if (mPlayer == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Repeats and key-ups are still consumed below but trigger no action, so a held key
        // toggles only once.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (    keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK 
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume(false);
                show(sDefaultTimeout);
                if (mPauseButton != null) {
                    mPauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mPlayer.isPlaying()) {
                mPlayer.start();
                updatePausePlay();
                show(sDefaultTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // Stop is handled exactly like pause: playback is paused, not stopped.
            if (uniqueDown && mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
                show(sDefaultTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // don't show the controls for volume adjustment
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and Menu hide the controller on the first press and are always consumed, so
            // they never reach the parent.
            if (uniqueDown) {
                hide();
            }
            return true;
        }

        // Any other key first reveals the controller and then goes through normal dispatch.
        show(sDefaultTimeout);
        return super.dispatchKeyEvent(event);
    }

    public void updatePausePlay() {
        // Looked up on this view, and used only after the null checks below, while the root
        // exists.
        Button mCoverButton = (Button)findViewById(R.id.cover_layout);

        Timber.d(" update play/pause " + (mPlayer != null && mPlayer.isPlaying()));

        if (mRoot == null || mPauseButton == null || mPlayer == null) {
            return;
        }

        // The cover button is visible exactly while playback is paused.
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(R.drawable.ic_pause);
            mCoverButton.setVisibility(View.GONE);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_play);
            mCoverButton.setVisibility(View.VISIBLE);
        }
    }

    public void displayReplayButton() {
        mReplayButton.setVisibility(VISIBLE);
        mPauseButton.setVisibility(GONE);
    }

    public void hideReplayButton() {
        mReplayButton.setVisibility(GONE);
    }

    /**
     * With forceResume the resume listener is skipped. Without a current playback nothing changes
     * except the icon refresh at the end.
     */
    public void doPauseResume(boolean forceResume) {
        Timber.d("doPauseResume()");
        if (mPlayer == null) {
            return;
        }

        MediaPlayback playback = mPlayer.getCurrentPlayback();
        Timber.d("doPauseResume() - current playback null " + (playback == null));

        if (playback != null) {
            if (forceResume) {
                doResume();
            } else {
                if (mPlayer.isPlaying()) {
                    mPlayer.pauseFromUi();
                } else {
                    boolean allow = mOnResumeListener == null || mOnResumeListener.allowResume();
                    if (allow) {
                        doResume();
                    } else {
                        Timber.d("resuming interrupted");
                    }
                }
            }
        }
        updatePausePlay();
    }

    /**
     * Requires a current playback, since its program id is logged; doPauseResume calls this only
     * after checking for one.
     */
    private void doResume() {
        Timber.d("resuming");

        mPlayer.resume();
        Timber.i("resume playback by user  argument: programId: %s,position: %s",  mPlayer.getCurrentPlayback().getProgramId(), mPlayer.getCurrentPosition());
    }

    /**
     * Requires a non-null player.
     */
    private boolean isLive() {
        MediaPlayback playback = mPlayer.getCurrentPlayback();
        return playback != null && (playback.getType() == Type.LIVE_VIDEO || playback.getType() == Type.LIVE_RADIO);
    }

    /**
     * Outside live, this jumps 10 s either way. For live, the offset becomes -86,000 and backwards
     * is forced to false, so both directions move 86 s back; e.g. from 500,000 the target is
     * 414,000, clamped to between 0 and the duration.
     */
    private void doAdjacentSeek(boolean backwards) {
        mBus.post(new FullscreenModeAllowedEvent(true));
        int duration = mPlayer.getDuration();

        int adjacentSeekOffset = 10000;
        if (isLive()) {
            adjacentSeekOffset = -86000;
        }
        backwards &= adjacentSeekOffset > 0;

        int offsetSeconds = (backwards ? -1 : 1) * adjacentSeekOffset;

        int newPosition = mPlayer.getCurrentPosition() + offsetSeconds;
        int validPosition = MathUtils.clamp(newPosition, 0, duration);

        performSeek(validPosition);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The pause button and seek-bar input follow the playing state, while the enabled flag
        // only governs the seek bar's visibility and prev/next.
        final boolean isPlaying = mPlayer != null && mPlayer.isPlaying();
        Timber.d("setEnabled, isPlaying " + isPlaying);

        if (mPauseButton != null) {
            updatePauseButton(isPlaying);
            mPauseButton.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        }

        if (mNextButton != null) {
            mNextButton.setEnabled(enabled && mNextListener != null);
        }
        if (mPrevButton != null) {
            mPrevButton.setEnabled(enabled && mPrevListener != null);
        }

        if (mProgress != null) {
            Timber.d("changing progressbar visibility");

            mProgress.setEnabled(isPlaying);
            mProgress.setVisibility((enabled) ? View.VISIBLE : View.INVISIBLE);
        }

        updatePausePlay();
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    public void enablePause() {
        updatePauseButton(true);
    }

    /**
     * A null listener leaves its button disabled.
     */
    private void installPrevNextListeners() {
        if (mNextButton != null) {
            mNextButton.setOnClickListener(mNextListener);
            mNextButton.setEnabled(mNextListener != null);
        }

        if (mPrevButton != null) {
            mPrevButton.setOnClickListener(mPrevListener);
            mPrevButton.setEnabled(mPrevListener != null);
        }
    }

    /**
     * Before the view is built, the listeners are only stored and are installed by
     * initControllerView; afterwards they are installed at once and the buttons made visible.
     */
    public void setPrevNextListeners(View.OnClickListener next, View.OnClickListener prev) {
        mNextListener = next;
        mPrevListener = prev;
        mListenersSet = true;

        if (mRoot != null) {
            installPrevNextListeners();

            if (mNextButton != null) {
                mNextButton.setVisibility(View.VISIBLE);
            }
            if (mPrevButton != null) {
                mPrevButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
