/*
 * Runs the single-activity shell of the TV and video app: it logs in, loads the user profile,
 * playlist and EPG, and hosts every screen through the screen manager inside a drawer layout. It
 * talks to the rest of the app over an Otto bus. Subscriber methods turn posted events into screen
 * pushes, playback requests, toasts and dialogs, and are active only between onStart and onStop.
 * UI state such as toolbar visibility, drawer lock modes, fullscreen and PiP lives in the view
 * model, and the observers set up in observeData apply it to views. It also moves playback between
 * the local player and a Cast session, drives Picture-in-Picture controls, and re-checks network
 * state.
 */
package cz.garrolix.android.activity;

import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.squareup.otto.Subscribe;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.ChromecastHandler;
import cz.garrolix.android.R;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.model.CollectorInfo;
import cz.garrolix.android.collector.util.DeviceReportSensor;
import cz.garrolix.android.collector.util.RootUtil;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.dependencies.MainActivityViewModelProvider;
import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.drm.DrmRegistrationResult;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.VisibilityController;
import cz.garrolix.android.event.ContinueFromCompletedOrderEvent;
import cz.garrolix.android.event.ForceFullscreenModeInVideoEvent;
import cz.garrolix.android.event.FullscreenModeAllowedEvent;
import cz.garrolix.android.event.FullscreenModeChangedEvent;
import cz.garrolix.android.event.GoBackEvent;
import cz.garrolix.android.event.LeftDrawerOpenableChangedEvent;
import cz.garrolix.android.event.OrderStatusChangedEvent;
import cz.garrolix.android.event.PipActionsRefreshEvent;
import cz.garrolix.android.event.RightDrawerOpenableChangedEvent;
import cz.garrolix.android.event.ToolbarIconsChangedEvent;
import cz.garrolix.android.event.ToolbarTitleChangedEvent;
import cz.garrolix.android.event.ToolbarVisibilityChangedEvent;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.fragment.CrashDialogFragment;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.NotAllowedDialogFragment;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.fragment.ShareDialogFragment;
import cz.garrolix.android.media.pip.PipPauseAction;
import cz.garrolix.android.media.pip.PipPlayAction;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.containers.CastingStatus;
import cz.garrolix.android.mobile.core.containers.PlaybackInfoContainer;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.containers.TimeShiftContainer;
import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.entity.User;
import cz.garrolix.android.mobile.core.event.ChangeFromChromecastPlayerEvent;
import cz.garrolix.android.mobile.core.event.ChangeToChromecastPlayerEvent;
import cz.garrolix.android.mobile.core.event.CreateRuleMsgEvent;
import cz.garrolix.android.mobile.core.event.DebugModeEnabledEvent;
import cz.garrolix.android.mobile.core.event.EpgParsedEvent;
import cz.garrolix.android.mobile.core.event.HomeButtonEvent;
import cz.garrolix.android.mobile.core.event.LockScreenEvent;
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.core.event.NotLoggedEvent;
import cz.garrolix.android.mobile.core.event.OpenWebPageEvent;
import cz.garrolix.android.mobile.core.event.PausePlaybackEvent;
import cz.garrolix.android.mobile.core.event.PauseVideoOnMobileDataActiveEvent;
import cz.garrolix.android.mobile.core.event.PinLockEvent;
import cz.garrolix.android.mobile.core.event.PlayLiveEventKt;
import cz.garrolix.android.mobile.core.event.PlayPVREvent;
import cz.garrolix.android.mobile.core.event.PlayTimeShiftEvent;
import cz.garrolix.android.mobile.core.event.PlaybackChangedEvent;
import cz.garrolix.android.mobile.core.event.PlaybackCompletedEvent;
import cz.garrolix.android.mobile.core.event.PlaybackEvent;
import cz.garrolix.android.mobile.core.event.PlaylistParsedEvent;
import cz.garrolix.android.mobile.core.event.PlaylistPropagatedToUiEvent;
import cz.garrolix.android.mobile.core.event.RecordMsgEvent;
import cz.garrolix.android.mobile.core.event.RecordTimeShiftMsgEvent;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.event.ResumePlaybackEvent;
import cz.garrolix.android.mobile.core.event.ShowMessageEvent;
import cz.garrolix.android.mobile.core.event.ShowMobileDataDialogEvent;
import cz.garrolix.android.mobile.core.event.ShowPinDialogEvent;
import cz.garrolix.android.mobile.core.event.TimeShiftMsgEvent;
import cz.garrolix.android.mobile.core.event.UserInfoLoadedEvent;
import cz.garrolix.android.mobile.core.event.UserLogoutEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT;
import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo;
import cz.garrolix.android.mobile.vod.event.PlayVodEvent;
import cz.garrolix.android.mobile.vod.event.VodCategoryClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryBuyButtonClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodSearchEvent;
import cz.garrolix.android.mobile.vod.event.VodShoppingItemChannelClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodShoppingItemClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodShoppingItemVodEntryClickedEvent;
import cz.garrolix.android.mobile.vod.repository.VodRepository;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.CollectorPreferences;
import cz.garrolix.android.preferences.PreferenceUtil2;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.resourceinfo.CpuUsageTracker;
import cz.garrolix.android.resourceinfo.HwInfo;
import cz.garrolix.android.screenmanager.MainActivityMenuManager;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;
import cz.garrolix.android.screenmanager.Screen;
import cz.garrolix.android.screenmanager.ScreenType;
import cz.garrolix.android.screenmanager.screens.EpgScreen;
import cz.garrolix.android.screenmanager.screens.EpgScreenFactory;
import cz.garrolix.android.screenmanager.screens.OrderStatusScreenFactory;
import cz.garrolix.android.screenmanager.screens.VideoScreen;
import cz.garrolix.android.screenmanager.screens.VideoScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodAllCategoriesScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodEntriesScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodEntryScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodShoppingItemScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodShoppingItemsScreenFactory;
import cz.garrolix.android.screenmanager.screens.WebViewDialogScreen;
import cz.garrolix.android.screenmanager.screens.WebViewDialogScreenFactory;
import cz.garrolix.android.screens.video.VideoFragment;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment;
import cz.garrolix.android.screens.webView.WebViewDialogFragment;
import cz.garrolix.android.ui.FrameLockLayout;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.CollectorPlaybackUtil;
import cz.garrolix.android.util.ConfigUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.HwResourcesInfoFormatter;
import cz.garrolix.android.util.MessageHandler;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.utils.ColorProvider;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.RetryWithDelay;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Collector;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.UserInfo;

import eu.moderntv.androidmvp.PresenterRetainer;
import eu.moderntv.androidmvp.PresenterRetainerActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds no screen content itself. Each visible page is a Screen owned by mScreenManager, and the
 * toolbar, drawers and system UI follow whichever screen is on top, read through the bus events
 * handled near the end of the class.
 */
public class MainActivity extends AppCompatActivity implements PresenterRetainerActivity {

    /**
     * Bundle key used by onSaveInstanceState to store the logged-in user's UserInfo parcelable.
     */
    private static final String USER_INFO_KEY = "user_info";
    /**
     * Delay before drawers close after a VOD category, a search or a playback request. It is
     * shared by mCloseDrawersTask and mCloseVodCategoryDrawerTask.
     */
    private static final int VOD_CATEGORY_DRAWER_CLOSE_DELAY_MS = 300;
    /**
     * Used as both the initial delay and the repeat period of the polling that runs while the
     * device is offline; see onNetworkChange.
     */
    private static final int NETWORK_AVAILABILITY_CHECK_PERIOD_MS = 1000;

    @Inject MainActivityViewModelProvider mMainActivityViewModelProvider;
    /**
     * Obtained from the provider in onCreate right after injection. Every observer in observeData
     * and most bus handlers read or write its values, so it must exist before observeData runs.
     */
    private MainActivityViewModel mViewModel;

    /**
     * Last user profile received after login. It is written in attemptLogin and saved by
     * onSaveInstanceState when non-null.
     */
    private UserInfo mUserInfo;

    @Inject ApiWrapper mApiWrapper;
    @Inject ApiCalls mApi;
    @Inject MessageHandler mMessageHandler;
    @Inject ToastFactory mToastFactory;
    @Inject CollectorApi mCollectorApi;
    @Inject CapabilitiesInfoUtil mCapabilitiesInfoUtil;
    @Inject WebPageOpenUiHelper mWebPageOpenUiHelper;
    @Inject DeviceTypeUtil mDeviceTypeUtil;
    @Inject Security mSecurity;
    @Inject BaseRepositoryKT mBaseRepositoryKT;
    @Inject CollectorPlaybackUtil collectorPlaybackUtil;
    @Inject CollectorPreferences mCollectorPreferences;
    @Inject PinLockUtil mPinLockUtil;
    @Inject MainActivityMenuManager mMenuManager;
    @Inject MainActivityScreenManager mScreenManager;

    @Inject VideoScreenFactory mVideoScreenFactory;
    @Inject EpgScreenFactory mEpgScreenFactory;
    @Inject WebViewDialogScreenFactory mWebViewDialogScreenFactory;
    @Inject VodEntriesScreenFactory mVodEntriesScreenFactory;
    @Inject VodEntryScreenFactory mVodEntryScreenFactory;
    @Inject VodShoppingItemScreenFactory mVodShoppingItemScreenFactory;
    @Inject VodShoppingItemsScreenFactory mVodShoppingItemsScreenFactory;
    @Inject OrderStatusScreenFactory mOrderStatusScreenFactory;
    @Inject VodAllCategoriesScreenFactory mVodAllCategoriesScreenFactory;

    @Inject MainThreadBus mBus;
    @BindView(R.id.content_fragment_container) View mContainer;

    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.right_drawer_programs_wrapper) FrameLayout mRightDrawerProgramsWrapper;
    @BindView(R.id.right_drawer_episodes_wrapper) FrameLayout mRightDrawerEpisodesWrapper;
    @BindView(R.id.disconnected_overlay) FrameLayout mDisconnectedOverlay;
    @BindView(R.id.main_toolbar) Toolbar mToolbar;

    @Inject Resources mResources;
    @Inject ChromecastHandler mChromecastHandler;
    @Inject AccountManagerUtil mAccountManagerUtil;
    @Inject HwInfo mHwInfo;
    @Inject CpuUsageTracker mCpuUsageTracker;
    @Inject HwResourcesInfoFormatter mHwResourcesInfoFormatter;

    @Inject DrmInfo drmInfo;
    @Inject UserRepository mUserRepository;
    @Inject PreferenceUtil2 preferenceUtil2;

    @Inject @Named("activity") StyledResourceProvider mStyledResourceProvider;

    @Inject @Named("mobileDataTimer") SimpleRepeatedTimer mMobileDataTimer;

    @Inject UiConstantsProvider mUiConstantsProvider;

    @Inject TimeInfo timeInfo;
    @Inject TimeUtil timeUtil;

    @Inject RestartWrapper mRestartWrapper;

    @Inject AccountPreferences mAccountPreferences;
    @Inject AppPreferences mAppPreferences;
    @Inject VodRepository mVodRepository;
    @Inject StreamTypeInfo mStreamTypeInfo;

    @Inject ConfigUtil mConfigUtil;

    @Inject ColorProvider mColorProvider;

    /**
     * Each ScheduledTask is a separate injected instance, so cancelling one, for example in
     * onPause or onDestroy, leaves the others running.
     */
    @Inject ScheduledTask mNetworkAvailabilityCheckTask;
    @Inject ScheduledTask mCloseDrawersTask;
    @Inject ScheduledTask mCloseVodCategoryDrawerTask;
    @Inject ScheduledTask mRefreshToolbarTitleTask;
    @Inject ScheduledTask mDelayedForceFullscreenTask;
    @Inject ScheduledTask mMobileDataWarningTask;
    @Inject ScheduledTask mHwMonitorTask;

    @Inject DeviceReportSensor mDeviceReportSensor;

    @Inject NetInfo mNetInfo;
    @Inject SharedPreferences mSharedPreferences;
    @BindView(R.id.main_frame) FrameLockLayout mMainFrame;
    @BindView(R.id.resources_info_text) TextView mResourcesInfo;

    /**
     * Connects the toolbar's navigation button to the drawer layout. It is created in onCreate and
     * synced in onPostCreate.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    // Lock screen-related
    private boolean mScreenOrientationLocked = false;
    /**
     * True while a LockScreenEvent with doLock set is in force. In that state the back key, the
     * menu key and the volume keys are swallowed, and the main frame is locked.
     */
    private boolean mScreenLocked = false;

    /**
     * Set in onResume and cleared in onPause. Login error handling only shows toasts or dialogs,
     * and only applies UserInfo, while this is true.
     */
    private boolean mIsResumed = false;
    /**
     * Becomes true once the drawer reports the playlist is on screen. onStart uses it to decide
     * whether a playlist already held in PlaylistContainer still needs propagatePlaylist.
     */
    private boolean mIsPlaylistPropagatedToUi = false;
    /**
     * True from onCreate until the first onStop. It lets the first onStart skip the session
     * checks, because onCreate has just started a login.
     */
    private boolean mJustCreated = false;

    /**
     * Shown in place of the mobile-data dialog while in Picture-in-Picture mode. While it is
     * visible, the PiP play or pause action is left out; see refreshPictureInPictureActions.
     */
    @BindView(R.id.mobile_data_warning_pip_view) View mMobileDataWarningPipView;

    /**
     * Released once the playlist has been propagated to the UI. Playback taken over from
     * Chromecast waits for it before being requested.
     */
    private CountDownLatch mPlaylistPropagatedLatch;

    private PresenterRetainer mPresenterRetainer = new PresenterRetainer();

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * The broadcast action is built from this class's Package object plus a suffix, so any sender
     * must use the same string for updateEpgReceiver to react.
     */
    private static final String UPDATE_EPG = MainActivity.class.getPackage() + ".UPDATE_EPG";

    /**
     * Collects every Rx subscription started here. It is cleared in onDestroy, which disposes
     * pending network calls and the Cast playlist wait.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Registered in onStart and unregistered in onStop, so EPG refresh broadcasts are handled only
     * while the activity is started.
     */
    private BroadcastReceiver updateEpgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On the matching action, downloads the day's EPG for the current time, saves it
            // through Util.saveEpg and posts EpgParsedEvent with that same time. Download errors
            // are only logged.
            if (intent.getAction().equals(UPDATE_EPG)) {
                DateTime currentTime = timeInfo.getNow();
                Disposable disposable = mApi.getDayEpgObject(currentTime)
                        .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                            .subscribe(epgChannelIdToChannel -> {
                                Util.saveEpg(epgChannelIdToChannel);
                                mBus.post(new EpgParsedEvent(currentTime));
                            },
                                throwable -> Timber.w(throwable, "cannot download EPG"));
                disposables.add(disposable);
            }
        }
    };

    /**
     * Receives the intents fired by the PiP remote actions. It is registered when
     * Picture-in-Picture starts and unregistered when it ends; see onPictureInPictureModeChanged.
     */
    private BroadcastReceiver mPipActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            // These two action strings must match the ones PipPlayAction and PipPauseAction send.
            // Any other action, or a null action, is ignored.
            if (action.equals("cz.garrolix.android.PIP_PLAY")) {
                Timber.d("#pip Should resume");
                mBus.post(new ResumePlaybackEvent());
            } else if (action.equals("cz.garrolix.android.PIP_PAUSE")) {
                Timber.d("#pip Should pause");
                mBus.post(new PausePlaybackEvent());
            }
        }
    };
    /**
     * Set when the playlist request fails with "not allowed". The logout is then deferred until
     * the next onResume, after the NotAllowed dialog has been dismissed.
     */
    private boolean mLogoutOnResume = false;

    /**
     * Setup order matters. Injection comes first, then the view model, then observers. The latch
     * and Cast handling follow, and they run even when the activity is being recreated from a
     * saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");

        super.onCreate(savedInstanceState);

        // Must run before anything touches an @Inject field, including
        // mMainActivityViewModelProvider on the next line.
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        mViewModel = mMainActivityViewModelProvider.get(this);
        // Allows the mobile-data warning dialog once per activity creation.
        // onShowMobileDataDialogEvent clears this after the user confirms.
        mViewModel.getCanDisplayMobileDataWarningDialog().postValue(true);

        observeData();

        // A fresh latch with count 1 per creation. onPlaylistPropagatedToUi releases it once.
        mPlaylistPropagatedLatch = new CountDownLatch(1);

        setupChromecast();

        // When there is saved state, the whole app is restarted through RestartWrapper instead of
        // rebuilding this activity. The rest of onCreate, including layout inflation, is skipped.
        if (savedInstanceState != null) {
            mRestartWrapper.restart();
            return;
        }

        // Makes the first onStart return early after registering the bus and the receiver. onStop
        // resets it.
        mJustCreated = true;

        setOrientation();

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mToolbar.setTitle(R.string.app_name);

        // Subclasses the toggle so that opening any drawer over the video screen posts
        // FullscreenModeAllowedEvent(false), and closing it posts true again. Fullscreen therefore
        // cannot be entered while a drawer covers the video.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open_desc, R.string.close_desc) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (mScreenManager.isScreenOnTop(ScreenType.VIDEO)) {
                    mBus.post(new FullscreenModeAllowedEvent(false));
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (mScreenManager.isScreenOnTop(ScreenType.VIDEO)) {
                    mBus.post(new FullscreenModeAllowedEvent(true));
                }
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Creates the initial screens. It must run before attemptLogin, whose success path reads
        // mScreenManager.getLeftDrawerFragment().
        mScreenManager.initialize();

        if (savedInstanceState == null) {
            attemptLogin();
        } else {
            if (savedInstanceState.containsKey(USER_INFO_KEY)) {
                mUserInfo = savedInstanceState.getParcelable(USER_INFO_KEY);
                handleUserInfoLoaded(mUserInfo);
            }
        }

        // Runs ConfigUtil's preference check on every fresh creation.
        mConfigUtil.checkPreferences();

        // The crash flag is cleared before the dialog is shown, so the crash dialog appears only
        // once per recorded crash.
        if (mCollectorPreferences.isCrash()) {
            Timber.d("CrashDialogFragment");
            mCollectorPreferences.setCrash(false);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            CrashDialogFragment crashDialogFragment = new CrashDialogFragment(mCollectorPreferences);
            crashDialogFragment.show(fragmentTransaction, CrashDialogFragment.Companion.getTAG());
        }

        // Notifies the Cast handler after layout and login setup. setupChromecast registered its
        // callbacks earlier, so a session that resumes here goes through them.
        mChromecastHandler.onChromecastResumed();
    }

    /**
     * Outside PiP, re-posting the current fullscreen value triggers the fullscreen observer again.
     * The system UI flags in handleFullscreenMode depend on orientation, so they are recomputed
     * after a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!mViewModel.isInPipMode().getValue()) {
            mViewModel.isInFullscreenMode().postValue(mViewModel.isInFullscreenMode().getValue());
        }
    }

    /**
     * Registers every view-model observer, tied to this activity's lifecycle. The toolbar and
     * fullscreen helpers each add their own observer and are called once here.
     */
    private void observeData() {
        mViewModel.isLeftDrawerOpenable().observe(this, (openable) -> handleDrawerOpenableChange(openable, GravityCompat.START));

        mViewModel.isRightDrawerOpenable().observe(this, (openable) -> handleDrawerOpenableChange(openable, GravityCompat.END));

        mViewModel.isToolbarDisplayed().observe(this, (displayed) -> mToolbar.setVisibility(displayed ? View.VISIBLE : View.GONE));

        handleToolbarTitleChange();

        handleToolbarNavigationButtonChange();

        handleToolbarNavigationButtonActionChange();

        mViewModel.getToolbarIcons().observe(this, (toolbarIcons) -> invalidateOptionsMenu());

        handleToolbarOverlappingChange();

        mViewModel.isDisconnectedOverlayVisible().observe(this, (visible) -> mDisconnectedOverlay.setVisibility(visible ? View.VISIBLE : View.GONE));

        handleFullscreenModeChange();

        handlePipModeChange();
    }

    /**
     * Maps true to LOCK_MODE_UNLOCKED and false to LOCK_MODE_LOCKED_CLOSED for the drawer on the
     * given side. A locked drawer also closes if it is open.
     */
    private void handleDrawerOpenableChange(Boolean openable, int gravity) {
        int lockMode = openable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        mDrawerLayout.setDrawerLockMode(lockMode, gravity);
    }

    /**
     * The title observer cancels any pending title refresh first, so only the latest change can
     * schedule one.
     */
    private void handleToolbarTitleChange() {
        mViewModel.getToolbarTitle().observe(this, (toolbarTitle) -> {
            mRefreshToolbarTitleTask.cancel();

            switch (toolbarTitle.getState()) {
                case CHANGE:
                    // Example: the current toolbar shows a subtitle and the new title has none.
                    // The subtitle is removed now, and 100 ms later ToolbarTitleChangedEvent makes
                    // onToolbarTitleChanged re-read the top screen's title, so any later value
                    // wins. REMOVE clears both fields, and other states leave the toolbar
                    // unchanged.
                    if (toolbarTitle.getSubtitle() == null && mToolbar.getSubtitle() != null) {
                        mRefreshToolbarTitleTask.runDelayed(100, () -> mBus.post(new ToolbarTitleChangedEvent()));
                    }
                    mToolbar.setSubtitle(toolbarTitle.getSubtitle());
                    mToolbar.setTitle(toolbarTitle.getTitle());
                    break;
                case REMOVE:
                    mToolbar.setSubtitle(null);
                    mToolbar.setTitle(null);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Maps the icon enum to a drawable. Any value without a case yields -1, which is treated below
     * as "no navigation icon".
     */
    private void handleToolbarNavigationButtonChange() {
        mViewModel.getToolbarNavigationButtonIcon().observe(this, toolbarNavigationButtonIcon -> {
            int iconId;

            switch (toolbarNavigationButtonIcon) {
                case CROSS:
                    iconId = R.drawable.ic_action_cancel;
                    break;
                case BACK_ARROW:
                    iconId = R.drawable.back_arrow;
                    break;
                case MENU:
                    iconId = R.drawable.ic_menu_grey600_24dp;
                    break;
                default:
                    iconId = -1;
                    break;
            }

            // The tint is applied only after setNavigationIcon, because it works on the drawable
            // the toolbar now holds.
            if (iconId == -1) {
                mToolbar.setNavigationIcon(null);
            } else {
                mToolbar.setNavigationIcon(iconId);
                mStyledResourceProvider.changeDrawableColor(mToolbar.getNavigationIcon(), R.style.Color_ActionBarItemFilter);
            }
        });
    }

    /**
     * Sets the navigation click behaviour: open the left drawer, go back in the screen stack, or
     * do nothing. Unlisted enum values set a null listener.
     */
    private void handleToolbarNavigationButtonActionChange() {
        mViewModel.getToolbarNavigationButtonAction().observe(this, (toolbarNavigationButtonAction) -> {
            View.OnClickListener onClickListener;

            switch (toolbarNavigationButtonAction) {
                case OPEN_LEFT_DRAWER:
                    onClickListener = v -> mDrawerLayout.openDrawer(GravityCompat.START);
                    break;
                case GO_BACK:
                    onClickListener = v -> mScreenManager.goBack();
                    break;
                // NONE installs an empty listener rather than null, so the button stays clickable
                // but nothing happens.
                case NONE:
                    onClickListener = v -> {};
                    break;
                default:
                    onClickListener = null;
                    break;
            }

            mToolbar.setNavigationOnClickListener(onClickListener);
        });
    }

    /**
     * Copies the container's current layout params and changes only two rules. An overlapping
     * toolbar puts the content at the parent's top; otherwise the content sits below the toolbar.
     */
    private void handleToolbarOverlappingChange() {
        mViewModel.isToolbarOverlapping().observe(this, (toolbarOverlapping) -> {

            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(mContainer.getLayoutParams());

            if (toolbarOverlapping) {
                // In RelativeLayout, addRule with a subject of 0 removes the rule. This drops
                // BELOW so that ALIGN_PARENT_TOP can take effect.
                contentParams.addRule(RelativeLayout.BELOW, 0);
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                contentParams.addRule(RelativeLayout.BELOW, R.id.main_toolbar);
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            }

            mContainer.setLayoutParams(contentParams);
        });
    }

    /**
     * A single observer picks either fullscreen or normal handling each time the fullscreen flag
     * changes, including when onConfigurationChanged re-posts the same value.
     */
    private void handleFullscreenModeChange() {
        mViewModel.isInFullscreenMode().observe(this, (fullscreenMode) -> {
            if (fullscreenMode) {
                handleFullscreenMode();
            } else {
                handleNormalMode();
            }
        });
    }

    /**
     * Hides the toolbar and locks both drawers through the view model, then sets the decor view's
     * system UI flags.
     */
    private void handleFullscreenMode() {
        mViewModel.isToolbarDisplayed().postValue(false);
        mViewModel.isLeftDrawerOpenable().postValue(false);
        mViewModel.isRightDrawerOpenable().postValue(false);

        View decorView = getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the video screen in landscape also hides the navigation bar. Every other
            // fullscreen case hides just the status bar. Both flag sets keep LAYOUT_STABLE and
            // immersive behaviour so the layout does not jump.
            decorView.setSystemUiVisibility((mScreenManager.isScreenOnTop(ScreenType.VIDEO) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) : (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
        } else {
            findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Normal mode does not set the drawer and toolbar values directly. The three events make the
     * bus handlers read the top screen's own preferences, so each screen decides whether its
     * drawers and toolbar show. This only takes effect while the bus is registered.
     */
    private void handleNormalMode() {
        mBus.post(new LeftDrawerOpenableChangedEvent());
        mBus.post(new RightDrawerOpenableChangedEvent());
        mBus.post(new ToolbarVisibilityChangedEvent());

        // Keeps the layout drawn under the status bar while making the system bars visible again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Entering PiP hides the toolbar and closes both drawers, and leaving PiP shows the toolbar
     * again. The same flag is mirrored into the video fragment's view model when video is on top.
     */
    private void handlePipModeChange() {
        mViewModel.isInPipMode().observe(this, (pipMode) -> {
            // Uses setValue rather than postValue so the toolbar change is applied immediately.
            mViewModel.isToolbarDisplayed().setValue(!pipMode);

            if (mScreenManager.isScreenOnTop(ScreenType.VIDEO)) {
                ((VideoFragment) mScreenManager.getTopScreen().retrieveFragmentInstance()).viewModel.isInPipMode().setValue(pipMode);
            }

            if (pipMode) {
                mDrawerLayout.closeDrawers();
            }
        });
    }

    /**
     * The connected callback receives a boolean. For a session while no video screen exists, it
     * waits for the playlist latch and then rebuilds playback from the Cast media, because channel
     * ids can only be resolved after the playlist is shown. With a video screen present, that
     * screen switches to the Cast player.
     */
    private void setupChromecast() {

        mChromecastHandler.setChromecastConnectedCallback(castSession -> {

            // A false value only refreshes the options menu, so the Cast menu item is recreated.
            if (castSession) {
                if (!mScreenManager.hasScreen(ScreenType.VIDEO)) {
                    disposables.add(Observable.fromCallable(() -> {
                        // This blocks until onPlaylistPropagatedToUi counts the latch down, or the
                        // subscription is disposed. A cast
                        // session found at startup is therefore only turned into local playback
                        // once channels can be resolved. After the single count-down, every later
                        // await returns at once.
                        try {
                            mPlaylistPropagatedLatch.await();
                        } catch (InterruptedException e) {
                            Timber.d("playlist wait interrupted");
                        }
                        return new Object();
                    })
                        .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                            .subscribe((o) -> firstCastVideoFragment()));
                } else {
                    // Posts ChangeToChromecastPlayerEvent so the existing video screen hands
                    // playback to the Cast session.
                    changeExoChromecast();
                }
            } else {
                invalidateOptionsMenu();
            }
        });

        // On disconnect, playback goes back to the local player and the menu is rebuilt.
        mChromecastHandler.setChromecastDisconnectedCallback(() -> {
            Timber.d("cast disconnect");
            changeChromecastExo();
            invalidateOptionsMenu();
        });

        mChromecastHandler.init();
    }

    /**
     * Aligns the drawer toggle's icon with the current drawer state once the view hierarchy is
     * ready.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    /**
     * Maps the stored orientation preference to a requested orientation. System and sensor leave
     * mScreenOrientationLocked false. Landscape and portrait set it true, which later stops
     * lockScreenOrientation from overriding the user's fixed choice. An unknown value changes
     * nothing.
     */
    private void setOrientation() {
        int orientation = mAppPreferences.getOrientation();

        Timber.d("orientation in MainActivity " + orientation);

        switch (orientation) {
            case SettingsFragment.SCREEN_ORIENTATION_SYSTEM:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                mScreenOrientationLocked = false;
                break;
            case SettingsFragment.SCREEN_ORIENTATION_SENSOR:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mScreenOrientationLocked = false;
                break;
            case SettingsFragment.SCREEN_ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mScreenOrientationLocked = true;
                break;
            case SettingsFragment.SCREEN_ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mScreenOrientationLocked = true;
                break;
        }
    }

    /**
     * Only delegates to the framework, so every orientation request in this class goes through a
     * single method.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * onResume reapplies the orientation preference, runs any deferred logout, re-checks the
     * network and the Cast state, syncs time, and optionally starts the resource monitor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");

        // The preference is read again on each resume. This also undoes any orientation pinned by
        // a screen lock, because onPause posted an unlock.
        setOrientation();

        mIsResumed = true;

        // A pending logout returns early after posting UserLogoutEvent. The network, time and
        // monitor steps are skipped because the activity is about to close.
        if (mLogoutOnResume) {
            mLogoutOnResume = false;

            mBus.post(new UserLogoutEvent());
            return;
        }

        // Feeds the current connectivity through the same handler the bus uses, so the overlay and
        // the offline polling match the real state after a pause.
        onNetworkChange(new NetworkChangeEvent(mNetInfo.isConnected()));

        // No Cast context, or a NOT_CONNECTED state, means any earlier cast has ended. The casting
        // flag and the remote client are reset, and the video screen is told to use the local
        // player.
        if (mChromecastHandler.getCastContext() == null || mChromecastHandler.getCastContext().getCastState() == CastState.NOT_CONNECTED) {
            // not casting anymore - switch back to the local player
            CastingStatus.INSTANCE.setCasting(false);

            mChromecastHandler.getChromecastPlayer().setRemoteMediaClient(null);

            mBus.post(new ChangeFromChromecastPlayerEvent());
        }

        // Fetches the server time on every resume. Only success syncs TimeUtil; a failure is
        // logged.
        Disposable disposable = mApi.getTimeData()
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                    .subscribe(timeData -> timeUtil.synchronizeTime(timeData),
                        throwable -> Timber.w(throwable, "cannot sync time"));
        disposables.add(disposable);

        mResourcesInfo.setVisibility(mAppPreferences.isDisplayResourcesInfo() ? View.VISIBLE : View.GONE);
        // The text view's visibility and the monitor both follow the same preference, so turning
        // it off both hides the view and stops sampling.
        if (mAppPreferences.isDisplayResourcesInfo()) {
            // Samples CPU and memory once per second after a one-second delay. The result is text
            // such as "cpu (4 cores)" followed by a newline and the memory line. A sampling error
            // shows a fixed message. onPause cancels the task.
            mHwMonitorTask.runDelayedRepeating(1000, 1000, () -> {

                Observable.fromCallable(() -> {
                    String cpuInfo = mHwResourcesInfoFormatter.formatCpuInfo(mCpuUsageTracker.getCpuUsageInfo());
                    String memoryInfo = mHwResourcesInfoFormatter.formatMemoryInfo(mHwInfo.getMemoryInfo(), mAppPreferences.isDisplayMemoryDetails());
                    String cpuCores = mHwInfo.getCpuCoreCount() + " cores";
                    return cpuInfo + " (" + cpuCores +")" + "\n" + memoryInfo;
                })
                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                    .subscribe(result -> mResourcesInfo.setText(result),
                            error -> mResourcesInfo.setText("Error retrieving resources usage"));
            });
        }
    }

    /**
     * Called when the user leaves by the home key. Automatic PiP starts only when video is on top,
     * the video fragment allows it, and the platform is API 26 or newer. The view-model flag is
     * set before entering so the toolbar hides at once.
     */
    @Override
    protected void onUserLeaveHint() {
        if (mScreenManager.isScreenOnTop(ScreenType.VIDEO) && ((VideoFragment) mScreenManager.getTopScreen().retrieveFragmentInstance()).canEnterPipMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mViewModel.isInPipMode().setValue(true);
            enterPictureInPictureMode((PictureInPictureParams) refreshPictureInPictureActions());
        }
    }

    /**
     * Pause handling clears stale PiP state, unlocks the screen and stops periodic work.
     */
    @Override
    protected void onPause() {
        // A pause that is not caused by entering PiP clears the PiP flag, so the toolbar returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            mViewModel.isInPipMode().setValue(false);
        }

        Timber.d("onPause");
        // Unlocks the screen on every pause. The bus is still registered here, so onLockScreen
        // restores the orientation preference and unlocks the frame.
        mBus.post(new LockScreenEvent(false));

        mIsResumed = false;
        mHwMonitorTask.cancel();
        mNetworkAvailabilityCheckTask.cancel();

        super.onPause();
    }

    /**
     * The bus and the EPG receiver are registered on each start and released in onStop. The
     * session checks after the mJustCreated guard run only when returning from the background.
     */
    @Override
    protected void onStart() {
        Timber.d("onStart");
        super.onStart();

        // Registration must come before any event is posted from this activity. Otherwise handlers
        // such as onNetworkChange would miss events posted in onResume.
        mBus.register(this);
        Timber.d("mBus is registered in onResume");
        registerReceiver(updateEpgReceiver, new IntentFilter(UPDATE_EPG));

        // Example: on first launch onCreate has already called attemptLogin, so the keep-alive and
        // login checks below are skipped. On a later return from the background, mJustCreated is
        // false and they run.
        if (mJustCreated) {
            return;
        }

        SessionData sessionData = getSessionData();

        // A keep-alive is sent only for a finished login. Its result is ignored, and a failure is
        // logged.
        if (sessionData.isLoggedIn() && !sessionData.isLoggingIn()) {
            Disposable disposable = mApi.keepAlive()
                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                        .subscribe(aBoolean -> {},
                                error -> Timber.w(error, "cannot run keepalive"));
            disposables.add(disposable);
        }

        // Resets the login retry counter on each return to the foreground, so attempts are counted
        // afresh.
        sessionData.resetAttemptCount();

        Timber.d("isLoggedIn " + sessionData.isLoggedIn() + " isLoggingIn " + sessionData.isLoggingIn());

        // Logs in again only when there is neither a session nor a login under way. attemptLogin
        // also guards on isLoggingIn itself.
        if (!sessionData.isLoggedIn() && !sessionData.isLoggingIn()) {
            attemptLogin();
        }

        Timber.d("mIsPlaylistPropagatedToUi " + mIsPlaylistPropagatedToUi + " tvchannels " + (PlaylistContainer.INSTANCE.getTvChannels() != null));

        // playlist is loaded but has not been propagated to the UI yet
        if (!mIsPlaylistPropagatedToUi && PlaylistContainer.INSTANCE.getTvChannels() != null && !PlaylistContainer.INSTANCE.getTvChannels().isEmpty()) {
            propagatePlaylist(null);
        }

        Timber.d("show actionbar");
        Timber.d("showed actionbar");

        // refresh the Picture-in-Picture playback controls
        mBus.post(new PipActionsRefreshEvent());
    }

    /**
     * Stores the channel id of the current video playback, but only while casting and only when
     * that playback has a channel. Otherwise the preference is left as it was.
     */
    private void setChannelToPreferences() {
        if (mScreenManager.hasScreen(ScreenType.VIDEO)) {
            MediaPlayback playback = ((VideoFragment) mScreenManager.getScreen(ScreenType.VIDEO).retrieveFragmentInstance()).viewModel.getPlayback().getValue();

            if (CastingStatus.INSTANCE.isCasting() && playback != null && playback.getChannel() != null) {
                mAppPreferences.setIdChannel(playback.getChannel().getId());
            }
        }
    }

    /**
     * onStop clears the logging-in flag, stores the cast channel, and releases the bus and the
     * receiver.
     */
    @Override
    protected void onStop() {
        Timber.d("onStop");

        // Clearing this before stopping means a login left unfinished in the background does not
        // block the retry in the next onStart.
        getSessionData().setLoggingIn(false);

        super.onStop();
        mJustCreated = false;

        // Called in onStop and again in onDestroy. Writing the same id twice has no extra effect.
        setChannelToPreferences();

        // Otto throws IllegalArgumentException when unregistering an object that is not
        // registered. This happens, for example, after performLogout has already unregistered this
        // activity and then finish leads here.
        try {
            mBus.unregister(this);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Cannot unregister, was shut down before registration");
        }

        // Pairs with the registration in onStart.
        unregisterReceiver(updateEpgReceiver);
    }

    /**
     * onDestroy stores the cast channel, ends the Cast session, disposes all subscriptions and
     * cancels the remaining delayed tasks. Then it notifies the collector of shutdown after the
     * framework teardown.
     */
    @Override
    protected void onDestroy() {
        setChannelToPreferences();

        mChromecastHandler.onChromecastTerminated();

        // clear() disposes every pending request, including the Cast latch wait, and keeps the
        // container usable.
        disposables.clear();

        // cancel scheduled tasks
        mCloseVodCategoryDrawerTask.cancel();
        mCloseDrawersTask.cancel();
        mMobileDataWarningTask.cancel();
        mDelayedForceFullscreenTask.cancel();

        Timber.d("just destroy");
        super.onDestroy();
        // Runs after super.onDestroy, so the collector shutdown is the last step of the activity's
        // teardown.
        collectorPlaybackUtil.sendShutDownToCollector();
    }

    /**
     * Saves the user profile only when one has been loaded.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mUserInfo != null) {
            outState.putParcelable(USER_INFO_KEY, mUserInfo);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Hides the home item itself, broadcasts HomeButtonEvent, and resets the screen stack to home.
     * The last playback info is then cleared so it is not reused.
     */
    private void onHomeButtonSelected(MenuItem menuItem) {
        Timber.i("Home button selected by user");

        menuItem.setVisible(false);
        mBus.post(new HomeButtonEvent());
        mScreenManager.goHome();

        PlaybackInfoContainer.INSTANCE.clear();
    }

    /**
     * Each handled menu id returns true. Ids not listed fall through to the framework
     * implementation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.action_preferences) {
            startActivity(new Intent(this, SettingsActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_logout) {
            Timber.i("User logout");
            mBus.post(new UserLogoutEvent());
            return true;
        }

        if (id == R.id.action_about) {
            Timber.i("Open about activity");
            startActivity(new Intent(this, AboutActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        if (id == R.id.action_home) {
            onHomeButtonSelected(menuItem);
            return true;
        }

        if (id == R.id.action_epg) {
            toggleNewEpgFragmentVisibility();
            return true;
        }

        if (id == R.id.action_debug_screen) {
            Timber.i("Open debug screen");
            startActivity(new Intent(this, DebugActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Login is considered successful once the server time call succeeds. The session is then
     * marked logged in, and profile, playlist, PVR and VOD-category loading start in parallel.
     * Without a stored user, NotLoggedEvent is posted, and onNotLogged restarts the app.
     */
    @Deprecated
    private void attemptLogin() {
        SessionData sessionData = getSessionData();

        // Prevents a second login from starting while one is in flight. The flag is cleared on
        // success, on time-call failure, and in onStop.
        if (sessionData.isLoggingIn()) {
            return;
        }

        sessionData.setLoggingIn(true);

        User user = Data.getInstance().getUser();
        Timber.d("attempt login");

        sessionData.incrementAttemptCount();

        if (user != null) {
            Disposable disposable = mApi.getTimeData()
                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                    .subscribe(timeData -> {
                        timeUtil.synchronizeTime(timeData);

                        ServerDataContainer.INSTANCE.setTimeInfo(timeInfo);

                        // These steps come before any profile or playlist request, so a later
                        // onStart sees a finished login even if those requests fail.
                        sessionData.setLoggingIn(false);
                        sessionData.setLoggedIn(true);
                        sessionData.resetAttemptCount();

                        // The profile and the DRM registration result are fetched in sequence and
                        // delivered together as a Pair. The DRM result therefore reaches drmInfo
                        // only when both succeed, and either failure is only logged.
                        Disposable singleSubscriber = mApi.getUserInfo()
                                .firstOrError()
                                .flatMap(userInfo -> mUserRepository
                                        .getDrmRegistrationResult()
                                        .map(drmRegistrationResult -> new Pair<>(userInfo, drmRegistrationResult)))
                                .compose(cz.garrolix.android.mobile.core.util.Util.applySingleSchedulers())
                                .subscribe(pair -> {
                                    UserInfo mLoggedUserInfo = pair.getFirst();
                                    DrmRegistrationResult drmRegistrationResult = pair.getSecond();

                                    drmInfo.setDrmRegistrationResult(drmRegistrationResult);

                                    Util.saveUserInfo(mLoggedUserInfo);
                                    mUserInfo = mLoggedUserInfo;
                                    // The profile is saved and kept in mUserInfo even while
                                    // paused, but the UI is only updated through
                                    // handleUserInfoLoaded while resumed.
                                    if (mIsResumed) {
                                        handleUserInfoLoaded(mUserInfo);
                                    }

                                    // Collector settings are applied only when the profile lists a
                                    // collector service.
                                    Collector collector = mLoggedUserInfo.getServices() != null ? mLoggedUserInfo.getServices().getCollector() : null;

                                    if (collector != null) {
                                        String collectorHttpsUrl;
                                        String serverUrl = collector.getHttpsEndpoint();

                                        // A non-blank debug HTTPS URL from preferences overrides
                                        // the server's HTTPS endpoint. For example, "  " counts as
                                        // blank, so the server value is used.
                                        String collectorUrl = preferenceUtil2.getDebugCollectorHttpsUrl();
                                        if (!collectorUrl.trim().isEmpty()) {
                                            collectorHttpsUrl = collectorUrl;
                                        } else {
                                            collectorHttpsUrl = serverUrl;
                                        }

                                        mCollectorApi.setCollector(new CollectorInfo(
                                                collector.isEnabled(),
                                                collector.getHttpEndpoint(),
                                                collectorHttpsUrl,
                                                collector.getApp(),
                                                collector.getClientId(),
                                                collector.getSecret())
                                        );
                                    }
                                }, error -> Timber.w(error, "cannot get user info"));
                        disposables.add(singleSubscriber);

                        Disposable playlistSubscriber = mApiWrapper.getPlaylists()
                                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                .subscribe(playlistData -> {
                                    Util.savePlaylistData(playlistData);
                                    propagatePlaylist(playlistData.getMainDevicePlaylistData().getChannelIdToChannel());
                                }, error -> {
                                    Timber.w(error, "cannot get playlist");

                                    // Decides whether a playlist failure ends the session. Any
                                    // failure that is not an ErrorResponseException, or that
                                    // happens while paused, logs out. For a server error while
                                    // resumed, "network not allowed" shows a toast and logs out,
                                    // and "not allowed" shows a dialog and defers the logout to
                                    // the next onResume. Any other message logs out.
                                    boolean logout = false;

                                    if (error instanceof ErrorResponseException && mIsResumed) {
                                        String message = error.getMessage();

                                        if ("network not allowed".equals(message)) {
                                            Toast.makeText(MainActivity.this, R.string.error_network_not_allowed, Toast.LENGTH_LONG).show();
                                            logout = true;
                                        } else if ("not allowed".equals(message)) {
                                            // The logout is postponed rather than posted now, so
                                            // the dialog stays visible. onResume performs it after
                                            // the user returns.
                                            mLogoutOnResume = true;
                                            NotAllowedDialogFragment notAllowedDialogFragment = new NotAllowedDialogFragment();
                                            notAllowedDialogFragment.show(getSupportFragmentManager(), "not_allowed_dialog");
                                        } else {
                                            logout = true;
                                        }
                                    } else {
                                        logout = true;
                                    }

                                    if (logout) {
                                        mBus.post(new UserLogoutEvent());
                                    }
                                });
                        disposables.add(playlistSubscriber);

                        // Starts PVR loading through Util and keeps its subscription so onDestroy
                        // can dispose it.
                        Disposable pvrSubscriber = Util.updatePvr(mApi, mBus);
                        disposables.add(pvrSubscriber);

                        // Asks the left drawer to reload its VOD categories right after the
                        // logged-in state is set.
                        mScreenManager.getLeftDrawerFragment().updateVodCategories();
                    }, error -> {
                        // A failure of the time call resets only the logging-in flag. Logout is
                        // posted only for a server ErrorResponseException while resumed, after a
                        // toast for "inactive" or "disabled"; other server messages log out
                        // without a toast. A network failure leaves the session as it was, to be
                        // retried by a later onStart.
                        Timber.w(error, "cannot log in");

                        sessionData.setLoggingIn(false);

                        if (error instanceof ErrorResponseException && mIsResumed) {
                            String message = error.getMessage();

                            if ("inactive".equals(message)) {
                                Toast.makeText(MainActivity.this, R.string.error_inactive, Toast.LENGTH_LONG).show();
                            } else if ("disabled".equals(message)) {
                                Toast.makeText(MainActivity.this, R.string.error_disabled, Toast.LENGTH_LONG).show();
                            }

                            mBus.post(new UserLogoutEvent());
                        }
                    });
            disposables.add(disposable);
        } else {
            mBus.post(new NotLoggedEvent());
        }
    }

    /**
     * The session state lives in the application object, so it survives this activity being
     * recreated.
     */
    private SessionData getSessionData() {
        return ((BaseApplication) getApplication()).getSessionData();
    }

    /**
     * Broadcasts UserInfoLoadedEvent before updating the drawer. Drawer tabs are set only when the
     * profile has services, and firstRunOpen is called either way.
     */
    private void handleUserInfoLoaded(UserInfo mLoggedUserInfo) {
        ChannelsDrawerFragment channelsDrawerFragment = mScreenManager.getLeftDrawerFragment();

        UserInfoLoadedEvent userInfoLoadedEvent = new UserInfoLoadedEvent(mLoggedUserInfo);
        mBus.post(userInfoLoadedEvent);

        if (mLoggedUserInfo.getServices() != null) {
            channelsDrawerFragment.setTabs(mLoggedUserInfo.getServices());
        }
        channelsDrawerFragment.firstRunOpen();
    }

    /**
     * Posts PlaylistParsedEvent, then loads two EPG sets: the current window at the current time
     * and the whole day from midnight. Each one is saved and announced with its own timestamp. The
     * day request is wrapped in RetryWithDelay. Any share intent is handled at the end. The map
     * argument is not read.
     */
    private void propagatePlaylist(Map<String, Channel> oldPlaylist) {
        Timber.d("propagatePlaylist");
        mBus.post(new PlaylistParsedEvent());

        DateTime currentTime = timeInfo.getNow();
        Disposable epgSubscriber = mApi.getCurrentWindowEpgMobile(currentTime)
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                    .subscribe(epgChannelIdToChannel -> {
                        Util.saveEpg(epgChannelIdToChannel);
                        mBus.post(new EpgParsedEvent(currentTime));
                    }, error -> Timber.w(error, "cannot get current window epg"));
        disposables.add(epgSubscriber);

        // Example: at 14:30 the current window is requested for 14:30, while the day EPG is
        // requested for 00:00 of the same day. Each EpgParsedEvent carries the time that was
        // requested.
        DateTime downloadTime = currentTime.withTimeAtStartOfDay();
        Disposable singleEpgSubscriber = mApi.getDayEpgObject(downloadTime)
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                    .retryWhen(new RetryWithDelay(2, 1000))
                        .subscribe(epgChannelIdToChannel -> {
                            Util.saveEpg(epgChannelIdToChannel);
                            mBus.post(new EpgParsedEvent(downloadTime));
                        }, error -> Timber.d(error, "cannot get day epg"));
        disposables.add(singleEpgSubscriber);

        // Runs on each playlist propagation with the activity's current intent. Channel lookups by
        // share id need the playlist, so sharing waits until this point.
        handleShareIntent();
    }

    /**
     * A SHARE_ID extra starts sharing. SHARE_TYPE true treats the id as a channel id. False or
     * absent treats it as a program event id, which is resolved to a time-shift before the share
     * dialog opens.
     */
    private void handleShareIntent() {
        Intent intent = getIntent();
        String shareId = intent.getStringExtra("SHARE_ID");
        if (shareId != null) {
            Timber.d("Intent dialog - prepare");
            final boolean shareType = intent.getBooleanExtra("SHARE_TYPE", false);

            if (shareType) {
                Channel channel = PlaylistContainer.INSTANCE.getChannelById(shareId);
                ShareDialogFragment.newInstance(channel).show(getFragmentManager().beginTransaction(), ShareDialogFragment.TAG);
            } else {
                Timber.d("share event: " + shareId);
                // Stream quality follows the active output. Cast uses the Cast quality, and local
                // playback uses the mobile-data or Wi-Fi quality depending on the current network.
                final Program program = new Program(shareId);

                int quality;

                if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
                    quality = mAppPreferences.getChromecastStreamQuality();
                } else {
                    if (mNetInfo.isOnMobileData()) {
                        quality = mAppPreferences.getMobileDataStreamQuality();
                    } else {
                        quality = mAppPreferences.getWifiStreamQuality();
                    }
                }

                Timber.d("quality of stream " + quality);

                final String vodCodecs = "widevine";

                // The stream type is chosen per program, start-over or non-linear, and the request
                // carries the codec name, device capabilities, quality and casting flag.
                Disposable disposable = mApi.getTimeShift(program.getEventId(),
                        Util.isTimeShiftStreamTypeStartOver(program) ? mStreamTypeInfo.getStreamTypeStartover() : mStreamTypeInfo.getStreamTypeNonLinear(),
                            vodCodecs, mCapabilitiesInfoUtil.getDeviceCapabilities(mDeviceTypeUtil.getActiveDeviceType()),
                            quality, CastingStatus.INSTANCE.isCasting())
                                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                    .subscribe(timeShift -> {
                                        // Shows the share dialog only for a time-shift whose EPG
                                        // event has some availability. The time-shift is cached in
                                        // TimeShiftContainer under the program so later playback
                                        // can reuse it. A null result, missing EPG,
                                        // Availability.NONE or a request error all show the
                                        // failure dialog.
                                        if (timeShift != null && timeShift.getEventEpg() != null && timeShift.getEventEpg().getAvailability() != Program.Availability.NONE) {
                                            Timber.d("share show dialog");
                                            TimeShiftContainer.INSTANCE.getTimeShifts().put(program, timeShift);
                                            ShareDialogFragment.newInstance(timeShift).show(getFragmentManager().beginTransaction(), ShareDialogFragment.TAG);
                                        } else {
                                            showFailedShareDialog();
                                        }
                                    }, error -> showFailedShareDialog());
                disposables.add(disposable);
            }
        }
    }

    /**
     * A ShareDialogFragment created without a channel or time-shift acts as the failure dialog.
     */
    private void showFailedShareDialog() {
        Timber.d("showFailedShareDialog");
        new ShareDialogFragment().show(getFragmentManager().beginTransaction(), ShareDialogFragment.TAG);
    }

    /**
     * Called by the bus and also directly from onResume and from the offline polling.
     */
    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        Timber.d("MainActivity.onNetworkChange(): event = [" + event + "]");

        // Example: Wi-Fi to mobile data sets wasOnMobileData, allows the warning dialog again and
        // posts PauseVideoOnMobileDataActiveEvent. Mobile data to Wi-Fi clears the flag and posts
        // the same event. Staying on the same kind of network posts nothing.
        if (event.isConnected) {
            if (mNetInfo.isOnMobileData()) {
                if (!mViewModel.getWasOnMobileData().getValue()) {
                    mViewModel.getWasOnMobileData().postValue(true);
                    // Allowing the dialog again means an earlier confirmation on mobile data does
                    // not carry over to a new mobile-data period.
                    mViewModel.getCanDisplayMobileDataWarningDialog().setValue(true);
                    mBus.post(new PauseVideoOnMobileDataActiveEvent());
                }
            } else {
                if (mViewModel.getWasOnMobileData().getValue()) {
                    mViewModel.getWasOnMobileData().setValue(false);
                    mBus.post(new PauseVideoOnMobileDataActiveEvent());
                }
            }

            // update playlist
            callGetPlaylist();

            // Every connected event stops the offline polling started in the else branch.
            mNetworkAvailabilityCheckTask.cancel();

        } else {
            // While offline, connectivity is checked every second. The first connected reading
            // re-enters this method with a connected event, which refreshes the playlist and
            // cancels this polling.
            mNetworkAvailabilityCheckTask.runDelayedRepeating(NETWORK_AVAILABILITY_CHECK_PERIOD_MS, NETWORK_AVAILABILITY_CHECK_PERIOD_MS, () -> {
                if (mNetInfo.isConnected()) {
                    onNetworkChange(new NetworkChangeEvent(true));
                }
            });
        }

        // Off the video screen, the overlay follows connectivity. On the video screen, a
        // disconnect never shows the overlay, but a reconnect still hides it.
        if (!mScreenManager.isScreenOnTop(ScreenType.VIDEO)) {
            mViewModel.isDisconnectedOverlayVisible().postValue(!event.isConnected);
        } else if (event.isConnected) {
            mViewModel.isDisconnectedOverlayVisible().postValue(false);
        }
    }

    /**
     *  Refreshes the playlist after the connection is recovered.
     */
    private void callGetPlaylist() {

        // Runs only for a logged-in session. On success the playlist is saved and
        // PlaylistParsedEvent is posted, with no EPG reload. Errors, after RetryWithDelay gives
        // up, are only logged.
        if (getSessionData().isLoggedIn()) {
            Timber.d("onNetworkChange - update playlist");
            Disposable disposable = mApiWrapper.getPlaylists()
                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                        .retryWhen(new RetryWithDelay(3, 1000))
                            .subscribe(playlistData -> {
                                Util.savePlaylistData(playlistData);
                                mBus.post(new PlaylistParsedEvent());
                            }, error -> Timber.d("Cannot refresh playlist on network change"));
            disposables.add(disposable);
        }
    }

    /**
     * Works as a toggle. If EPG is on top it is suspended. Otherwise a suspended EPG screen is
     * woken, or a new one is created when wakeScreen finds none. The EPG visibility flag is
     * updated to match.
     */
    public void toggleNewEpgFragmentVisibility() {
        if (mScreenManager.isScreenOnTop(ScreenType.EPG)) {
            mScreenManager.suspendTopScreen();
            VisibilityController.getInstance().setEpgVisible(false);
        } else {
            if (!mScreenManager.wakeScreen(ScreenType.EPG)) {
                Screen screen = mEpgScreenFactory.create();
                mScreenManager.addScreen(screen);
            }

            VisibilityController.getInstance().setEpgVisible(true);
        }
    }

    /**
     * Logout teardown: end the Cast session, stop receiving bus events, wipe accounts, cached
     * data, DRM state and preferences, then open EntryActivity and close this one.
     */
    private void performLogout() {
        mChromecastHandler.onChromecastTerminated();

        // Unregistering first keeps bus events posted during the teardown from reaching this
        // activity. The later unregister in onStop then throws and is caught there.
        mBus.unregister(this);

        mAccountManagerUtil.removeAllAccounts();
        Data.getInstance().clearData();
        ServerDataContainer.INSTANCE.clear();
        TimeShiftContainer.INSTANCE.clear();
        PlaylistContainer.INSTANCE.resetLatch();

        drmInfo.setDrmRegistrationResult(null);

        mBaseRepositoryKT.clearCache();
        mAccountPreferences.clear();

        startActivity(new Intent(this, EntryActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // The screen manager is destroyed only after the next activity has been started, just
        // before finish.
        mScreenManager.destroy();
        finish();
    }

    /**
     * When the stored user name holds a real value, not null and not the literal text "null", the
     * device pairing is deleted on the server first. performLogout runs whether that call succeeds
     * or fails. Otherwise the logout happens at once.
     */
    @Subscribe
    public void onUserLogout(UserLogoutEvent event) {
        Timber.d("onUserLogout");

        User user = Data.getInstance().getUser();
        if ((user.userName != null) && !user.userName.equals("null")) {
            Disposable disposable = mApi.deletePairingMobile(user.deviceId, user.password)
                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                        .subscribe(deletePairingMobileResult -> performLogout(), error -> {
                            Timber.w(error, "cannot send logout user info");
                            performLogout();
                        });
            disposables.add(disposable);
        } else {
            performLogout();
        }
    }

    @Subscribe
    public void onShowMessage(ShowMessageEvent event) {
        mMessageHandler.handle(event);
    }

    /**
     * Maps the two known messages to string resources. Any other message is ignored without a
     * toast. The toast is shown via runOnUiThread, so it works whichever thread the bus delivers
     * on.
     */
    @Subscribe
    public void onRecordTimeShiftMsg(RecordTimeShiftMsgEvent event) {
        Timber.d("onRecordTimeShiftMsg");
        final int resourceId;
        switch (event.msg) {
            case "not allowed":
                resourceId = R.string.msg_record_play_space;
                break;
            case "over limit":
                resourceId = R.string.msg_record_stream_over_limit;
                break;
            default:
                return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), resourceId, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps the recording error text to a message. Known values are "bad event", "not allowed", "no
     * space" and "already created"; anything else shows nothing.
     */
    @Subscribe
    public void onRecordMsg(RecordMsgEvent event) {
        Timber.d("onRecordMsg");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int errResource;
                switch (event.msg) {
                    case "bad event":
                        errResource = R.string.msg_record_bad_event;
                        break;
                    case "not allowed":
                        errResource = R.string.msg_record_not_allowed_record;
                        break;
                    case "no space":
                        errResource = R.string.msg_record_no_space;
                        break;
                    case "already created":
                        errResource = R.string.msg_record_already_created;
                        break;
                    default:
                        return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), errResource, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * The time-shift message mapping deliberately shows nothing for "no source", "no timeshift"
     * and unknown messages. Only "not allowed", "bad event" and "over limit" produce a toast.
     */
    @Subscribe
    public void onTimeShiftMsgEvent(TimeShiftMsgEvent event) {
        Timber.d("onTimeShiftMsg");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int errResource;
                switch (event.msg) {
                    case "not allowed":
                        errResource = R.string.msg_record_not_allowed_play;
                        break;
                    case "bad event":
                        errResource = R.string.msg_record_bad_record;
                        break;
                    case "no source":
                    case "no timeshift":
                        // no message for these
                        return;
                    case "over limit":
                        errResource = R.string.msg_record_over_limit;
                        break;
                    default:
                        return;
                }
                Toast.makeText(getApplicationContext(), errResource, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rule-creation errors share some resources with recording errors. For example, "no space" and
     * "already created" show the same text as in onRecordMsg.
     */
    @Subscribe
    public void onCreateRuleMsg(CreateRuleMsgEvent event) {
        Timber.d("onCreateRuleMsg");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int errResource;
                switch (event.msg) {
                    case "no space":
                        errResource = R.string.msg_record_no_space;
                        break;
                    case "no rule":
                        errResource = R.string.msg_record_no_rule;
                        break;
                    case "bad event":
                        errResource = R.string.msg_record_bad_event;
                        break;
                    case "already created":
                        errResource = R.string.msg_record_already_created;
                        break;
                    case "over limit":
                        errResource = R.string.msg_record_over_limit;
                        break;
                    default:
                        return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), errResource, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Sent once the drawer shows the playlist. It marks propagation done for onStart's check.
     */
    @Subscribe
    public void onPlaylistPropagatedToUi(PlaylistPropagatedToUiEvent event) {
        Timber.d("onGetCurrentWindowEpg");
        mIsPlaylistPropagatedToUi = true;

        // Releases any Cast wait in setupChromecast. The latch has a count of 1, so later calls
        // change nothing and later awaits return at once.
        mPlaylistPropagatedLatch.countDown();
    }

    /**
     * Each new playback may re-lock the PIN, switches the right drawer between programs and
     * episodes, and is stored as the last playback.
     */
    @Subscribe
    public void onPlaybackChanged(PlaybackChangedEvent event) {

        MediaPlayback playback = event.getPlayback();
        MediaPlayback.Type type = playback.getType();

        boolean isVod = type.equals(MediaPlayback.Type.VOD);
        Channel channel = playback.getChannel();
        // Example: a live channel that is lockable gives false, and a live channel that is not
        // lockable gives true. Any VOD gives false here but is handled by the isVod check below.
        boolean isBlockRequired = !isVod && channel != null && !channel.isLockable();

        // The PIN lock runs only when there is a channel and the playback is either VOD or a
        // non-lockable live channel. A VOD without a channel never triggers it. Both the outer
        // subscription and the inner one passed to the callback go into disposables.
        if (channel != null && (isBlockRequired || isVod)) {
            Disposable disposable = mPinLockUtil.lockIfUnlocked(
                    () -> mToastFactory.make(R.string.pin_lock_success, Toast.LENGTH_LONG).show(),
                    throwable -> mToastFactory.make(R.string.pin_lock_error, Toast.LENGTH_LONG).show(),
                    disposable1 -> disposables.add(disposable1));
            disposables.add(disposable);
        }

        // Only a VOD series shows episodes.
        boolean showEpisodes = false;

        if (isVod && playback.getVodInfo().isSeries()) {
            showEpisodes = true;
        }

        // && binds tighter than ||, so this reads: series VOD, or a channel with a non-PVR type.
        // Example: PVR playback of a channel leaves both drawer panes as they were.
        if (showEpisodes || channel != null && type != MediaPlayback.Type.PVR) {
            mRightDrawerProgramsWrapper.setVisibility(showEpisodes ? View.GONE : View.VISIBLE);
            mRightDrawerEpisodesWrapper.setVisibility(showEpisodes ? View.VISIBLE : View.GONE);
        }

        PlaybackInfoContainer.INSTANCE.setLastPlayback(playback);
    }

    /**
     * Checks gates in order before any screen changes. A protected stream on a rooted device, or
     * Wi-Fi-only mode on mobile data, shows a warning and stops. The mobile-data dialog stops the
     * request once and re-posts it after confirmation.
     */
    @Subscribe
    public void onRequestPlayback(RequestPlaybackEvent event) {

        PlaybackEvent playbackEvent = event.getPlaybackEvent();

        // Only protected playback is refused on rooted devices. Unprotected streams continue.
        if (playbackEvent.isProtected() && RootUtil.isDeviceRooted()) {
            mBus.post(new ShowMessageEvent(
                    ShowMessageEvent.Type.WARNING,
                    getString(R.string.msg_drm_device_is_rooted)));
            return;
        }

        if (mAppPreferences.isPlaybackOnWifiOnly() && mNetInfo.isOnMobileData()) {
            mBus.post(new ShowMessageEvent(
                    ShowMessageEvent.Type.WARNING,
                    getString(R.string.err_no_wifi)));
            return;
        }

        // Example: on mobile data with warnings enabled and the dialog still allowed, the dialog
        // is shown and the request ends. Pressing OK clears the allowed flag and re-posts this
        // same event, which now passes this check.
        if (mViewModel.getCanDisplayMobileDataWarningDialog().getValue() && mNetInfo.isOnMobileData() && mAppPreferences.isMobileDataWarnings()) {
            mBus.post(new ShowMobileDataDialogEvent(() -> null, () -> {
                mBus.post(event);
                return null;
            }));
            return;
        }

        VideoScreen videoScreen;

        // A video screen already on top is reused. Otherwise a new one is pushed.
        if (mScreenManager.isScreenOnTop(ScreenType.VIDEO)) {
            videoScreen = (VideoScreen) mScreenManager.getTopScreen();
        } else {
            // Non-VOD playback clears the screen history first, so going back from the player does
            // not return to earlier pages. VOD playback keeps its history, for example the entry
            // detail page.
            if (!(playbackEvent instanceof PlayVodEvent)) {
                mScreenManager.clearHistory();
            }
            videoScreen = mVideoScreenFactory.create();
            mScreenManager.addScreen(videoScreen);
        }

        VideoFragment videoFragment = videoScreen.retrieveFragmentInstance();
        videoFragment.viewModel.play(playbackEvent);
        // Drawers close after a short delay, using the same constant as the category drawer close.
        mCloseDrawersTask.runDelayed(VOD_CATEGORY_DRAWER_CLOSE_DELAY_MS, mDrawerLayout::closeDrawers);

        // Forced fullscreen is posted one second later. A request from onDestroy's cancel of
        // mDelayedForceFullscreenTask drops any pending one.
        if (event.getForceFullscreen()) {
            mDelayedForceFullscreenTask.runDelayed(1000, () -> mBus.post(new ForceFullscreenModeInVideoEvent()));
        }
    }

    /**
     * Each shopping handler pushes a new screen on top of the current stack and does not clear
     * history.
     */
    @Subscribe
    public void onShowVodShoppingItemsEvent(VodEntryBuyButtonClickedEvent event) {
        mScreenManager.addScreen(mVodShoppingItemsScreenFactory.create(event.getEntryId()));
    }

    @Subscribe
    public void onVodShoppingItemClickedEvent(VodShoppingItemClickedEvent event) {
        mScreenManager.addScreen(mVodShoppingItemScreenFactory.create(event.getItem()));
    }

    @Subscribe
    public void onVodShoppingItemVodEntryClickedEvent(VodShoppingItemVodEntryClickedEvent event) {
        mScreenManager.addScreen(mVodEntryScreenFactory.create(event.getEntryId(), true));
    }

    @Subscribe
    public void onVodShoppingItemChannelClickedEvent(VodShoppingItemChannelClickedEvent event) {
        mMessageHandler.handle(new ShowMessageEvent(
                ShowMessageEvent.Type.NOTICE,
                event.getChannel().getName()));
    }

    /**
     * The page title comes from the VOD entry name parameter or from the finish-order string. Any
     * other event type leaves it null. The URL always comes from the event.
     */
    @Subscribe
    public void onOpenWebPageEvent(OpenWebPageEvent event) {
        String pageName = null;

        switch (event.getType()) {
            case SHOW_VOD_ENTRY_DETAIL:
                pageName = event.getParams().get(OpenWebPageEvent.Parameter.VOD_ENTRY_NAME);
                break;
            case SHOPPING_FINISH_ORDER:
                pageName = getString(R.string.finish_order);
        }

        mScreenManager.addScreen(mWebViewDialogScreenFactory.create(pageName, event.getUrl()));
    }

    /**
     * Pops screens back to the VOD entry screen, then pushes the order status screen, which
     * remembers that screen as its origin.
     */
    @Subscribe
    public void onOrderStatusChanged(OrderStatusChangedEvent event) {
        ScreenType originScreen = ScreenType.VOD_ENTRY;
        mScreenManager.goBackUntil(originScreen);
        mScreenManager.addScreen(mOrderStatusScreenFactory.create(originScreen, event.getOrderStatus()));
    }

    /**
     * If the origin screen is gone, the app goes home. If it is a VOD entry, the order status
     * screen is popped and the entry is refreshed to show the purchase. For other origin types
     * nothing happens.
     */
    @Subscribe
    public void onContinueFromCompletedOrderEvent(ContinueFromCompletedOrderEvent event) {
        Screen screen = mScreenManager.getScreen(event.getOriginScreen());

        if (screen == null) {
            mScreenManager.goHome();
        } else if (screen.getTag() == ScreenType.VOD_ENTRY) {
            mScreenManager.goBack();
            VodEntryFragment fragment = (VodEntryFragment) screen.retrieveFragmentInstance();
            fragment.viewModel.refresh();
        }
    }

    /**
     * Pins the orientation the device has right now, unless the preference already fixes it. Once
     * pinned, the locked flag is set so a second call does nothing until setOrientation resets it.
     */
    private void lockScreenOrientation() {
        if (!mScreenOrientationLocked) {
            int currentOrientation = getResources().getConfiguration().orientation;
            int rotation = getWindowManager().getDefaultDisplay().getRotation();

            // Example: rotation 270 with a landscape configuration requests REVERSE_LANDSCAPE,
            // while rotation 90 in landscape requests LANDSCAPE. A configuration that is neither
            // portrait nor landscape requests nothing but still sets the flag.
            switch(rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_90:
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;
                case Surface.ROTATION_180:
                case Surface.ROTATION_270:
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                    break;
            }
            mScreenOrientationLocked = true;
        }
    }

    /**
     * Unlocking re-applies the preference, which also restores mScreenOrientationLocked to the
     * preference's value.
     */
    private void unlockScreenOrientation() {
        setOrientation();
    }

    /**
     * Ignored while offline. One fixed category id opens the all-categories screen, and any other
     * id opens the entries list for that category and source.
     */
    @Subscribe
    public void onVodCategoryClicked(VodCategoryClickedEvent event) {
        if (!mNetInfo.isConnected()) {
            return;
        }

        if (event.getCategoryId() == -9253660L) {
            mScreenManager.addScreen(mVodAllCategoriesScreenFactory.create());
        } else {
            mScreenManager.addScreen(mVodEntriesScreenFactory.create(event.getSource(), event.getCategoryId()));
        }

        closeDrawerWithDelay();
    }

    /**
     * Uses its own task, so a pending playback drawer close in mCloseDrawersTask is not cancelled
     * by this one.
     */
    private void closeDrawerWithDelay() {
        mCloseVodCategoryDrawerTask.runDelayed(VOD_CATEGORY_DRAWER_CLOSE_DELAY_MS, () -> mDrawerLayout.closeDrawers());
    }

    /**
     * Routed through the view model so the fullscreen observer applies it.
     */
    @Subscribe
    public void onFullscreenModeChangedEvent(FullscreenModeChangedEvent event) {
        mViewModel.isInFullscreenMode().postValue(event.isFullscreen());
    }


    /**
     * The list holds one action when video is on top and the mobile-data warning view is hidden:
     * pause while playing, play otherwise. In all other cases it is empty, so no playback control
     * is offered while the warning covers the PiP window. The return type is Object and callers
     * cast it to PictureInPictureParams.
     */
    private Object refreshPictureInPictureActions() {
        List<RemoteAction> actions = new ArrayList<>();

        if (mScreenManager.isScreenOnTop(ScreenType.VIDEO) && mMobileDataWarningPipView.getVisibility() == View.GONE) {
            actions.add((((VideoFragment) mScreenManager.getTopScreen().retrieveFragmentInstance()).isPlaying()
                    ? new PipPauseAction(this) : new PipPlayAction(this)).getRemoteAction());
        }

        return new PictureInPictureParams.Builder().setActions(actions).build();
    }

    /**
     * Entering PiP registers the action receiver. Leaving PiP clears the flag and unregisters the
     * receiver. If the mobile-data warning view was showing, the real dialog replaces it, and its
     * OK resumes playback.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if (isInPictureInPictureMode) {
            Timber.d("#pip registered");

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("cz.garrolix.android.PIP_PLAY");
            intentFilter.addAction("cz.garrolix.android.PIP_PAUSE");

            // The receiver is registered only for the time the activity is in PiP.
            registerReceiver(mPipActionReceiver, intentFilter);
        } else {
            Timber.d("#pip unregistered");
            mViewModel.isInPipMode().setValue(false);

            unregisterReceiver(mPipActionReceiver);

            // The warning view is hidden before the dialog event, so onShowMobileDataDialogEvent,
            // now outside PiP, shows the real dialog.
            if (mMobileDataWarningPipView.getVisibility() == View.VISIBLE) {
                mMobileDataWarningPipView.setVisibility(View.GONE);

                onShowMobileDataDialogEvent(new ShowMobileDataDialogEvent(
                        () -> null,
                        () -> {
                            mBus.post(new ResumePlaybackEvent());
                            return null;
                        }));
            }
        }
    }

    /**
     * Ignored while offline. Otherwise the entry detail screen is pushed for the clicked id.
     */
    @Subscribe
    public void onVodEntryClicked(VodEntryClickedEvent event) {
        if (!mNetInfo.isConnected()) {
            return;
        }

        Timber.i("vodEntry was clicked argument: entryId: %s", event.getEntryId());

        mScreenManager.addScreen(mVodEntryScreenFactory.create(event.getEntryId()));
    }

    @Subscribe
    public void onVodSearch(VodSearchEvent event) {
        mScreenManager.addScreen(mVodEntriesScreenFactory.create(event.getSearchStr()));
        closeDrawerWithDelay();
    }

    /**
     * Locks or unlocks the main frame, pins or releases the orientation, and records the state for
     * the back and key handlers.
     */
    @Subscribe
    public void onLockScreen(LockScreenEvent event) {
        mScreenLocked = event.doLock;
        mMainFrame.setLocked(event.doLock);

        if (event.doLock) {
            lockScreenOrientation();
            Timber.i("Screen was locked");
        } else {
            unlockScreenOrientation();
            Timber.i("Screen was unlocked");
        }
    }

    /**
     * Both a missing stored user and enabling debug mode restart the app through RestartWrapper.
     */
    @Subscribe
    public void onNotLogged(NotLoggedEvent event) {
        Timber.d("onNotLogged");
        mRestartWrapper.restart();
    }

    /**
     * The PIN dialog carries the playback that asked for it and is shown through the screen
     * manager.
     */
    @Subscribe
    public void onShowPinDialogKT(ShowPinDialogEvent event) {
        PinDialogFragment pinDialogFragment = PinDialogFragment.newInstance(event.getPlayback());
        mScreenManager.showDialog(pinDialogFragment, PinDialogFragment.TAG);
    }

    /**
     * Refreshes the EPG screen after a pin lock change.
     */
    @Subscribe
    public void onPinLockEvent(PinLockEvent ignored) {
        Timber.d("onPinLockEvent");

        // Only an EPG screen that already exists in the stack is refreshed. None is created here.
        if (mScreenManager.hasScreen(ScreenType.EPG)) {
            EpgScreen epgScreen = (EpgScreen) mScreenManager.getScreen(ScreenType.EPG);
            epgScreen.retrieveFragmentInstance().refresh();
        }
    }

    /**
     * The toolbar and drawer event handlers copy the top screen's preferences into the view model,
     * and the observers from observeData apply them to the views.
     */
    @Subscribe
    public void onToolbarVisibilityChangedEvent(ToolbarVisibilityChangedEvent event) {
        mViewModel.isToolbarDisplayed().postValue(mScreenManager.getTopScreen().isToolbarDisplayed());
    }

    @Subscribe
    public void onToolbarTitleChanged(ToolbarTitleChangedEvent event) {
        mViewModel.getToolbarTitle().postValue(mScreenManager.getTopScreen().getToolbarTitle());
    }

    @Subscribe
    public void onLeftDrawerOpenableChanged(LeftDrawerOpenableChangedEvent event) {
        mViewModel.isLeftDrawerOpenable().postValue(mScreenManager.getTopScreen().isLeftDrawerOpenable());
    }

    @Subscribe
    public void onRightDrawerOpenableChanged(RightDrawerOpenableChangedEvent event) {
        mViewModel.isRightDrawerOpenable().postValue(mScreenManager.getTopScreen().isRightDrawerOpenable());
    }

    @Subscribe
    public void onToolbarIconsChanged(ToolbarIconsChangedEvent event) {
        mViewModel.getToolbarIcons().postValue(mScreenManager.getTopScreen().getToolbarIcons());
    }

    /**
     * When a VOD trailer finishes on the video screen, the player is popped automatically. Other
     * completed playbacks stay on screen.
     */
    @Subscribe
    public void onPlaybackCompleted(PlaybackCompletedEvent event) {
        MediaPlayback playback = event.getPlayback();

        if (playback == null) {
            return;
        }

        if (playback.getType().equals(MediaPlayback.Type.VOD) && playback.isTrailer() && mScreenManager.isScreenOnTop(ScreenType.VIDEO)) {
            mScreenManager.goBack();
        }
    }

    /**
     * On API 26 and newer, rebuilds the PiP parameters so the play or pause action matches the
     * current state.
     */
    @Subscribe
    public void onPipActionsRefreshEvent(PipActionsRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setPictureInPictureParams((PictureInPictureParams) refreshPictureInPictureActions());
        }
    }

    /**
     * Shows nothing once the user has confirmed mobile-data use. The before-display listener runs
     * first, for example so a caller can pause playback.
     */
    @Subscribe
    public void onShowMobileDataDialogEvent(ShowMobileDataDialogEvent event) {
        if (!mViewModel.getCanDisplayMobileDataWarningDialog().getValue()){
            return;
        }

        event.getOnBeforeDialogDisplayedListener().invoke();

        MobileDataDialogFragment mobileDataDialogFragment = new MobileDataDialogFragment();
        // Confirming turns off further dialogs for this mobile-data period, then runs the caller's
        // action. onNetworkChange allows the dialog again on the next switch to mobile data.
        mobileDataDialogFragment.setOnOkClickListener(
            () -> {
                mViewModel.getCanDisplayMobileDataWarningDialog().setValue(false);
                event.getOkButtonOnClickListener().invoke();
            });

        // A dialog cannot be shown in PiP, so the warning view is shown instead and the PiP
        // actions are rebuilt without the play control. The dialog follows when PiP ends; see
        // onPictureInPictureModeChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode()) {
            mMobileDataWarningPipView.setVisibility(View.VISIBLE);
            mBus.post(new PipActionsRefreshEvent());
        } else {
            mScreenManager.showDialog(mobileDataDialogFragment, MobileDataDialogFragment.TAG);
        }
    }

    @Subscribe
    public void onDebugModeEnabled(DebugModeEnabledEvent event) {
        mRestartWrapper.restart();
    }

    /**
     * Pops one screen from the stack, as requested by another component.
     */
    @Subscribe
    public void onGoBack(GoBackEvent event) {
        mScreenManager.goBack();
    }

    /**
     * Back is handled in priority order: screen lock, open drawers, web view history, EPG toggle,
     * then the screen stack. Only when the stack cannot go back does the framework finish the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // While locked, back is given to the lock frame's touch handler with a null event instead
        // of navigating.
        if (mScreenLocked) {
            mMainFrame.onTouchEvent(null);
        } else if (mDrawerLayout != null && (mDrawerLayout.isDrawerOpen(Gravity.LEFT) || mDrawerLayout.isDrawerOpen(Gravity.RIGHT))) {
            mDrawerLayout.closeDrawers();
        } else if (mScreenManager.isScreenOnTop(ScreenType.WEB_VIEW)) {
            WebViewDialogFragment fragment = ((WebViewDialogScreen) mScreenManager.getTopScreen()).retrieveFragmentInstance();

            // A web view with its own history goes back one page. Otherwise the web view screen is
            // popped.
            if (fragment.canGoBack()) {
                fragment.goBack();
            } else {
                mScreenManager.goBack();
            }
        } else if (mScreenManager.isScreenOnTop(ScreenType.EPG)) {
            toggleNewEpgFragmentVisibility();
        } else if (!mScreenManager.goBack()){
            super.onBackPressed();
        }
    }

    /**
     * On devices whose brand string matches the checked value, the menu key-down is always
     * consumed, and onKeyUp opens the menu itself. While the screen is locked, volume and menu
     * key-downs are consumed as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else if (mScreenLocked) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_MENU:
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While locked, a menu key-up is consumed before the brand check, so the menu does not open on
     * a locked screen.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mScreenLocked) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returning the retainer makes the framework keep it across configuration changes, so
     * presenters survive rotation.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mPresenterRetainer;
    }

    @Override
    public PresenterRetainer getPresenterRetainer() {
        return mPresenterRetainer;
    }

    /**
     * The menu is inflated on every rebuild, and invalidateOptionsMenu calls elsewhere trigger
     * rebuilds. MainActivityMenuManager then adjusts the items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        mMenuManager.updateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only posts the switch events. The video screen's subscribers do the actual player change.
     */
    private void changeExoChromecast() {
        ChangeToChromecastPlayerEvent changeEvent = new ChangeToChromecastPlayerEvent();
        mBus.post(changeEvent);
    }

    private void changeChromecastExo() {
        ChangeFromChromecastPlayerEvent changeEvent = new ChangeFromChromecastPlayerEvent();
        mBus.post(changeEvent);
    }

    /**
     * Rebuilds local playback from the media running on the Cast device, using its custom data
     * fields type, id and the optional vodId, series and trailer. Nothing happens without a remote
     * client or media info. Types 2 and any unknown type without usable data end the Cast session.
     */
    private void firstCastVideoFragment() {

        RemoteMediaClient remoteMediaClient = mChromecastHandler.getChromecastPlayer().getRemoteMediaClient();

        if (remoteMediaClient == null) {
            return;
        }

        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        PlaybackEvent playbackEvent = null;

        if (mediaInfo != null) {
            JSONObject jsonObject = mediaInfo.getCustomData();

            Channel channel = null;
            Program program = null;
            Record record = null;

            int type = -1;
            String id = null;
            String vodId = null;
            boolean vodIsSeries = false;
            boolean vodIsTrailer = false;

            // A JSONException leaves whatever was parsed before it. For example, if "id" is
            // missing, type may be set but no channel or program exists, so no playback is
            // requested.
            if (jsonObject != null) {
                Timber.d("jsonObject" + jsonObject);
                try {
                    type = jsonObject.getInt("type");
                    id = jsonObject.getString("id");

                    // The VOD fields are read only when vodId is present and not JSON null.
                    if (!jsonObject.isNull("vodId")) {
                        vodId = jsonObject.getString("vodId");

                        vodIsSeries = jsonObject.getBoolean("series");
                        vodIsTrailer = jsonObject.getBoolean("trailer");
                    }

                    // Type 0 resolves a live channel from the playlist, which is why
                    // setupChromecast waits for the latch. Every other type builds a program
                    // instead.
                    if (type == 0) {
                        channel = PlaylistContainer.INSTANCE.getChannelById(id);
                    } else {
                        // The channel id is the part of the id before the first colon. For
                        // example, "12:3456" gives channel "12" and program id "12:3456".
                        String channelId = id.split(":")[0];
                        program = new Program(id, channelId);
                        // Recording playback relies on a record id stored in preferences. Without
                        // one, type 2 has no record and the Cast session is terminated below.
                        String recordId = mAppPreferences.getIdRecord();

                        if (recordId != null) {
                            record = new Record(recordId);
                            record.setEventProgram(program);
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e, "jsonException in firstCastVideo");
                }
            }

            // Type 3 reaches the switch only through this check, because any non-zero type with a
            // parsed id creates a program.
            if (channel != null || program != null) {

                // type: 0 live, 1 timeshift, 2 PVR, 3 VOD
                switch (type) {
                    case 0:
                        playbackEvent = PlayLiveEventKt.createPlayLiveVideoEvent(channel);
                        break;
                    case 1:
                        playbackEvent = new PlayTimeShiftEvent(program);
                        break;
                    case 2:
                        if (record != null) {
                            playbackEvent = new PlayPVREvent(record);
                        } else {
                            mChromecastHandler.onChromecastTerminated();
                        }
                        break;
                    // Both id and vodId must be numeric strings here. The full entry is fetched
                    // first, and the request then goes through onRequestPlayback directly, so the
                    // rooted, Wi-Fi-only and mobile-data gates still apply. A fetch error is shown
                    // as a message.
                    case 3:
                        Integer vodIdInt = Integer.parseInt(vodId);
                        Integer entryIdInt = Integer.parseInt(id);
                        boolean isSeries = vodIsSeries;
                        boolean isTrailer = vodIsTrailer;

                        disposables.add(mVodRepository.getEntryDetail(Integer.parseInt(id))
                                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                .subscribe(vodEntryFull -> {
                                    PlayVodEvent playVodEvent = new PlayVodEvent(vodIdInt, entryIdInt, isSeries, vodEntryFull, 0, isTrailer);
                                    onRequestPlayback(new RequestPlaybackEvent(playVodEvent));
                                }, throwable -> onShowMessage(new ShowMessageEvent(throwable))));
                        break;
                    default:
                        mChromecastHandler.onChromecastTerminated();
                }
            }

            // Live, time-shift and PVR requests are sent here synchronously. VOD sends its request
            // later from the subscription above.
            if (playbackEvent != null) {
                onRequestPlayback(new RequestPlaybackEvent(playbackEvent));
            }
        }
    }

    /**
     * Always returns null.
     */
    public LoginFragment getLoginFragment() {
        return null;
    }
}
