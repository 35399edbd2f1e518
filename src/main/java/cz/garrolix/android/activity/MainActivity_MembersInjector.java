/*
 * Fills the injectable fields of a MainActivity from 57 javax.inject Provider objects, as a Dagger
 * MembersInjector. The providers are captured once, through create or the constructor, and kept in
 * final fields; nothing is fetched from them at that point. Each call to injectMembers walks all
 * 57 providers in a fixed order. It calls get() on each and passes the result to a matching static
 * inject method, which writes one field of the activity. The static methods also work alone, and
 * apart from the stored providers no state carries over between injections, so one injector can
 * fill any number of activities.
 */
package cz.garrolix.android.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;

import cz.garrolix.android.ChromecastHandler;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.util.DeviceReportSensor;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.dependencies.MainActivityViewModelProvider;
import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo;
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
import cz.garrolix.android.screenmanager.screens.EpgScreenFactory;
import cz.garrolix.android.screenmanager.screens.OrderStatusScreenFactory;
import cz.garrolix.android.screenmanager.screens.VideoScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodAllCategoriesScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodEntriesScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodEntryScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodShoppingItemScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodShoppingItemsScreenFactory;
import cz.garrolix.android.screenmanager.screens.WebViewDialogScreenFactory;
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
import cz.garrolix.android.utils.ColorProvider;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Holds no mutable state: every field is final and assigned once in the constructor. From one
 * injectMembers call to the next, the only thing that can differ is what each Provider returns.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Source of the ApiCalls written to mApi. Like every provider here, it is queried only inside
   * injectMembers and never in the constructor. A provider therefore only has to be able to answer
   * by injection time, not when the injector is built.
   */
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<ApiWrapper> mApiWrapperProvider;

  private final Provider<VodRepository> mVodRepositoryProvider;

  private final Provider<StreamTypeInfo> mStreamTypeInfoProvider;

  /**
   * First of seven Provider<ScheduledTask> fields. They share one type, so nothing in the types
   * tells them apart. Each task reaches its intended activity field only because the constructor
   * arguments arrive in the declared order.
   */
  private final Provider<ScheduledTask> mCloseVodCategoryDrawerTaskProvider;

  private final Provider<ScheduledTask> mCloseDrawersTaskProvider;

  private final Provider<ScheduledTask> mMobileDataWarningTaskProvider;

  private final Provider<ScheduledTask> mRefreshToolbarTitleTaskProvider;

  private final Provider<ScheduledTask> mDelayedForceFullscreenTaskProvider;

  private final Provider<Resources> mResourcesProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<AccountPreferences> mAccountPreferencesProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  /**
   * Raw Android SharedPreferences, injected alongside AccountPreferences, AppPreferences and
   * PreferenceUtil2. The injector treats these as four unrelated values and draws no link between
   * them.
   */
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<PreferenceUtil2> preferenceUtil2Provider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<Security> mSecurityProvider;

  /**
   * Holds a Provider<ColorProvider>. The activity field filled from it is also named
   * mColorProvider, but it receives the ColorProvider object itself, not this provider.
   */
  private final Provider<ColorProvider> mColorProvider;

  private final Provider<CpuUsageTracker> mCpuUsageTrackerProvider;

  private final Provider<HwResourcesInfoFormatter> mHwResourcesInfoFormatterProvider;

  private final Provider<HwInfo> mHwInfoProvider;

  /**
   * A ScheduledTask provider placed among the hardware-info dependencies rather than with the
   * other tasks. Only its constructor position, between mHwInfoProvider and mPinLockUtilProvider,
   * binds it to the activity's mHwMonitorTask.
   */
  private final Provider<ScheduledTask> mHwMonitorTaskProvider;

  private final Provider<PinLockUtil> mPinLockUtilProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider;

  private final Provider<DeviceTypeUtil> mDeviceTypeUtilProvider;

  private final Provider<SimpleRepeatedTimer> mMobileDataTimerProvider;

  /**
   * Same naming pattern as mColorProvider: this Provider<UiConstantsProvider> shares its name with
   * the activity field, which holds the UiConstantsProvider instance rather than a provider.
   */
  private final Provider<UiConstantsProvider> mUiConstantsProvider;

  private final Provider<RestartWrapper> mRestartWrapperProvider;

  private final Provider<ChromecastHandler> mChromecastHandlerProvider;

  private final Provider<CollectorApi> mCollectorApiProvider;

  private final Provider<DeviceReportSensor> mDeviceReportSensorProvider;

  private final Provider<ConfigUtil> mConfigUtilProvider;

  private final Provider<CollectorPreferences> mCollectorPreferencesProvider;

  private final Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider;

  /**
   * Last of the seven ScheduledTask providers. Moving any ScheduledTask argument in create or the
   * constructor would still compile, but it would hand the activity the wrong task in a field.
   */
  private final Provider<ScheduledTask> mNetworkAvailabilityCheckTaskProvider;

  private final Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider;

  private final Provider<MainActivityScreenManager> mScreenManagerProvider;

  private final Provider<MainActivityMenuManager> mMenuManagerProvider;

  /**
   * Supplies the MainActivityViewModelProvider object itself. The activity field that receives it
   * has the same name as this Provider field, so mMainActivityViewModelProvider refers to
   * different things here and in MainActivity.
   */
  private final Provider<MainActivityViewModelProvider> mMainActivityViewModelProvider;

  private final Provider<StyledResourceProvider> mStyledResourceProvider;

  private final Provider<MessageHandler> mMessageHandlerProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<DrmInfo> drmInfoProvider;

  private final Provider<BaseRepositoryKT> mBaseRepositoryKTProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  /**
   * Start of the nine screen-factory providers. They are injected last, so within one
   * injectMembers call the activity holds a factory only after every other dependency above has
   * been assigned.
   */
  private final Provider<EpgScreenFactory> mEpgScreenFactoryProvider;

  private final Provider<VodEntryScreenFactory> mVodEntryScreenFactoryProvider;

  private final Provider<VodEntriesScreenFactory> mVodEntriesScreenFactoryProvider;

  private final Provider<VideoScreenFactory> mVideoScreenFactoryProvider;

  private final Provider<VodShoppingItemsScreenFactory> mVodShoppingItemsScreenFactoryProvider;

  private final Provider<VodShoppingItemScreenFactory> mVodShoppingItemScreenFactoryProvider;

  private final Provider<VodAllCategoriesScreenFactory> mVodAllCategoriesScreenFactoryProvider;

  private final Provider<WebViewDialogScreenFactory> mWebViewDialogScreenFactoryProvider;

  private final Provider<OrderStatusScreenFactory> mOrderStatusScreenFactoryProvider;

  /**
   * Stores each provider unchanged, with no null checks. A null argument surfaces only when
   * injectMembers calls get() on it, which throws NullPointerException after every earlier field
   * in the order has already been written.
   */
  public MainActivity_MembersInjector(Provider<ApiCalls> mApiProvider,
      Provider<ApiWrapper> mApiWrapperProvider, Provider<VodRepository> mVodRepositoryProvider,
      Provider<StreamTypeInfo> mStreamTypeInfoProvider,
      Provider<ScheduledTask> mCloseVodCategoryDrawerTaskProvider,
      Provider<ScheduledTask> mCloseDrawersTaskProvider,
      Provider<ScheduledTask> mMobileDataWarningTaskProvider,
      Provider<ScheduledTask> mRefreshToolbarTitleTaskProvider,
      Provider<ScheduledTask> mDelayedForceFullscreenTaskProvider,
      Provider<Resources> mResourcesProvider, Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider, Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<Security> mSecurityProvider, Provider<ColorProvider> mColorProvider,
      Provider<CpuUsageTracker> mCpuUsageTrackerProvider,
      Provider<HwResourcesInfoFormatter> mHwResourcesInfoFormatterProvider,
      Provider<HwInfo> mHwInfoProvider, Provider<ScheduledTask> mHwMonitorTaskProvider,
      Provider<PinLockUtil> mPinLockUtilProvider, Provider<ToastFactory> mToastFactoryProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<RestartWrapper> mRestartWrapperProvider,
      Provider<ChromecastHandler> mChromecastHandlerProvider,
      Provider<CollectorApi> mCollectorApiProvider,
      Provider<DeviceReportSensor> mDeviceReportSensorProvider,
      Provider<ConfigUtil> mConfigUtilProvider,
      Provider<CollectorPreferences> mCollectorPreferencesProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<ScheduledTask> mNetworkAvailabilityCheckTaskProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<MainActivityScreenManager> mScreenManagerProvider,
      Provider<MainActivityMenuManager> mMenuManagerProvider,
      Provider<MainActivityViewModelProvider> mMainActivityViewModelProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<MessageHandler> mMessageHandlerProvider,
      Provider<UserRepository> mUserRepositoryProvider, Provider<DrmInfo> drmInfoProvider,
      Provider<BaseRepositoryKT> mBaseRepositoryKTProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<EpgScreenFactory> mEpgScreenFactoryProvider,
      Provider<VodEntryScreenFactory> mVodEntryScreenFactoryProvider,
      Provider<VodEntriesScreenFactory> mVodEntriesScreenFactoryProvider,
      Provider<VideoScreenFactory> mVideoScreenFactoryProvider,
      Provider<VodShoppingItemsScreenFactory> mVodShoppingItemsScreenFactoryProvider,
      Provider<VodShoppingItemScreenFactory> mVodShoppingItemScreenFactoryProvider,
      Provider<VodAllCategoriesScreenFactory> mVodAllCategoriesScreenFactoryProvider,
      Provider<WebViewDialogScreenFactory> mWebViewDialogScreenFactoryProvider,
      Provider<OrderStatusScreenFactory> mOrderStatusScreenFactoryProvider) {
    // Assignments follow the parameter order one to one, and field names mirror parameter names.
    // Adding a dependency means adding a parameter here and in create, plus a field, an assignment
    // and an injectMembers line, all in matching positions.
    this.mApiProvider = mApiProvider;
    this.mApiWrapperProvider = mApiWrapperProvider;
    this.mVodRepositoryProvider = mVodRepositoryProvider;
    this.mStreamTypeInfoProvider = mStreamTypeInfoProvider;
    this.mCloseVodCategoryDrawerTaskProvider = mCloseVodCategoryDrawerTaskProvider;
    this.mCloseDrawersTaskProvider = mCloseDrawersTaskProvider;
    this.mMobileDataWarningTaskProvider = mMobileDataWarningTaskProvider;
    this.mRefreshToolbarTitleTaskProvider = mRefreshToolbarTitleTaskProvider;
    this.mDelayedForceFullscreenTaskProvider = mDelayedForceFullscreenTaskProvider;
    this.mResourcesProvider = mResourcesProvider;
    this.mBusProvider = mBusProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.preferenceUtil2Provider = preferenceUtil2Provider;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    this.mSecurityProvider = mSecurityProvider;
    this.mColorProvider = mColorProvider;
    this.mCpuUsageTrackerProvider = mCpuUsageTrackerProvider;
    this.mHwResourcesInfoFormatterProvider = mHwResourcesInfoFormatterProvider;
    this.mHwInfoProvider = mHwInfoProvider;
    this.mHwMonitorTaskProvider = mHwMonitorTaskProvider;
    this.mPinLockUtilProvider = mPinLockUtilProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mCapabilitiesInfoUtilProvider = mCapabilitiesInfoUtilProvider;
    this.mDeviceTypeUtilProvider = mDeviceTypeUtilProvider;
    this.mMobileDataTimerProvider = mMobileDataTimerProvider;
    this.mUiConstantsProvider = mUiConstantsProvider;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
    this.mChromecastHandlerProvider = mChromecastHandlerProvider;
    this.mCollectorApiProvider = mCollectorApiProvider;
    this.mDeviceReportSensorProvider = mDeviceReportSensorProvider;
    this.mConfigUtilProvider = mConfigUtilProvider;
    this.mCollectorPreferencesProvider = mCollectorPreferencesProvider;
    this.collectorPlaybackUtilProvider = collectorPlaybackUtilProvider;
    this.mNetworkAvailabilityCheckTaskProvider = mNetworkAvailabilityCheckTaskProvider;
    this.mWebPageOpenUiHelperProvider = mWebPageOpenUiHelperProvider;
    this.mScreenManagerProvider = mScreenManagerProvider;
    this.mMenuManagerProvider = mMenuManagerProvider;
    this.mMainActivityViewModelProvider = mMainActivityViewModelProvider;
    this.mStyledResourceProvider = mStyledResourceProvider;
    this.mMessageHandlerProvider = mMessageHandlerProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    this.drmInfoProvider = drmInfoProvider;
    this.mBaseRepositoryKTProvider = mBaseRepositoryKTProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.mEpgScreenFactoryProvider = mEpgScreenFactoryProvider;
    this.mVodEntryScreenFactoryProvider = mVodEntryScreenFactoryProvider;
    this.mVodEntriesScreenFactoryProvider = mVodEntriesScreenFactoryProvider;
    this.mVideoScreenFactoryProvider = mVideoScreenFactoryProvider;
    this.mVodShoppingItemsScreenFactoryProvider = mVodShoppingItemsScreenFactoryProvider;
    this.mVodShoppingItemScreenFactoryProvider = mVodShoppingItemScreenFactoryProvider;
    this.mVodAllCategoriesScreenFactoryProvider = mVodAllCategoriesScreenFactoryProvider;
    this.mWebViewDialogScreenFactoryProvider = mWebViewDialogScreenFactoryProvider;
    this.mOrderStatusScreenFactoryProvider = mOrderStatusScreenFactoryProvider;
  }

  /**
   * Static factory taking the same 57 parameters in the same order as the constructor. It adds no
   * logic; it only returns the result typed as MembersInjector<MainActivity>, so callers depend on
   * the interface rather than on this class.
   */
  public static MembersInjector<MainActivity> create(Provider<ApiCalls> mApiProvider,
      Provider<ApiWrapper> mApiWrapperProvider, Provider<VodRepository> mVodRepositoryProvider,
      Provider<StreamTypeInfo> mStreamTypeInfoProvider,
      Provider<ScheduledTask> mCloseVodCategoryDrawerTaskProvider,
      Provider<ScheduledTask> mCloseDrawersTaskProvider,
      Provider<ScheduledTask> mMobileDataWarningTaskProvider,
      Provider<ScheduledTask> mRefreshToolbarTitleTaskProvider,
      Provider<ScheduledTask> mDelayedForceFullscreenTaskProvider,
      Provider<Resources> mResourcesProvider, Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider, Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<Security> mSecurityProvider, Provider<ColorProvider> mColorProvider,
      Provider<CpuUsageTracker> mCpuUsageTrackerProvider,
      Provider<HwResourcesInfoFormatter> mHwResourcesInfoFormatterProvider,
      Provider<HwInfo> mHwInfoProvider, Provider<ScheduledTask> mHwMonitorTaskProvider,
      Provider<PinLockUtil> mPinLockUtilProvider, Provider<ToastFactory> mToastFactoryProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<RestartWrapper> mRestartWrapperProvider,
      Provider<ChromecastHandler> mChromecastHandlerProvider,
      Provider<CollectorApi> mCollectorApiProvider,
      Provider<DeviceReportSensor> mDeviceReportSensorProvider,
      Provider<ConfigUtil> mConfigUtilProvider,
      Provider<CollectorPreferences> mCollectorPreferencesProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<ScheduledTask> mNetworkAvailabilityCheckTaskProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<MainActivityScreenManager> mScreenManagerProvider,
      Provider<MainActivityMenuManager> mMenuManagerProvider,
      Provider<MainActivityViewModelProvider> mMainActivityViewModelProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<MessageHandler> mMessageHandlerProvider,
      Provider<UserRepository> mUserRepositoryProvider, Provider<DrmInfo> drmInfoProvider,
      Provider<BaseRepositoryKT> mBaseRepositoryKTProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<EpgScreenFactory> mEpgScreenFactoryProvider,
      Provider<VodEntryScreenFactory> mVodEntryScreenFactoryProvider,
      Provider<VodEntriesScreenFactory> mVodEntriesScreenFactoryProvider,
      Provider<VideoScreenFactory> mVideoScreenFactoryProvider,
      Provider<VodShoppingItemsScreenFactory> mVodShoppingItemsScreenFactoryProvider,
      Provider<VodShoppingItemScreenFactory> mVodShoppingItemScreenFactoryProvider,
      Provider<VodAllCategoriesScreenFactory> mVodAllCategoriesScreenFactoryProvider,
      Provider<WebViewDialogScreenFactory> mWebViewDialogScreenFactoryProvider,
      Provider<OrderStatusScreenFactory> mOrderStatusScreenFactoryProvider) {
    // Forwards every argument positionally. Swapping two Provider<ScheduledTask> arguments here
    // would still type-check, since all seven share a type, but it would cross the tasks at
    // runtime.
    return new MainActivity_MembersInjector(mApiProvider, mApiWrapperProvider, mVodRepositoryProvider, mStreamTypeInfoProvider, mCloseVodCategoryDrawerTaskProvider, mCloseDrawersTaskProvider, mMobileDataWarningTaskProvider, mRefreshToolbarTitleTaskProvider, mDelayedForceFullscreenTaskProvider, mResourcesProvider, mBusProvider, mNetInfoProvider, mAccountPreferencesProvider, mAppPreferencesProvider, mSharedPreferencesProvider, preferenceUtil2Provider, mAccountManagerUtilProvider, mSecurityProvider, mColorProvider, mCpuUsageTrackerProvider, mHwResourcesInfoFormatterProvider, mHwInfoProvider, mHwMonitorTaskProvider, mPinLockUtilProvider, mToastFactoryProvider, mCapabilitiesInfoUtilProvider, mDeviceTypeUtilProvider, mMobileDataTimerProvider, mUiConstantsProvider, mRestartWrapperProvider, mChromecastHandlerProvider, mCollectorApiProvider, mDeviceReportSensorProvider, mConfigUtilProvider, mCollectorPreferencesProvider, collectorPlaybackUtilProvider, mNetworkAvailabilityCheckTaskProvider, mWebPageOpenUiHelperProvider, mScreenManagerProvider, mMenuManagerProvider, mMainActivityViewModelProvider, mStyledResourceProvider, mMessageHandlerProvider, mUserRepositoryProvider, drmInfoProvider, mBaseRepositoryKTProvider, timeUtilProvider, timeInfoProvider, mEpgScreenFactoryProvider, mVodEntryScreenFactoryProvider, mVodEntriesScreenFactoryProvider, mVideoScreenFactoryProvider, mVodShoppingItemsScreenFactoryProvider, mVodShoppingItemScreenFactoryProvider, mVodAllCategoriesScreenFactoryProvider, mWebViewDialogScreenFactoryProvider, mOrderStatusScreenFactoryProvider);
  }

  /**
   * Until this runs, the MainActivity fields listed below keep whatever values the activity gave
   * them. This method is the only code here that fills all of them in one pass.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Each line evaluates get() first and only then enters the inject method. With a null
    // instance, mApiProvider.get() still runs before writing instance.mApi throws
    // NullPointerException.
    injectMApi(instance, mApiProvider.get());
    injectMApiWrapper(instance, mApiWrapperProvider.get());
    injectMVodRepository(instance, mVodRepositoryProvider.get());
    injectMStreamTypeInfo(instance, mStreamTypeInfoProvider.get());
    // The seven ScheduledTask values come from separate get() calls on separate providers. Whether
    // any two end up as the same object depends only on how those providers were built.
    injectMCloseVodCategoryDrawerTask(instance, mCloseVodCategoryDrawerTaskProvider.get());
    injectMCloseDrawersTask(instance, mCloseDrawersTaskProvider.get());
    injectMMobileDataWarningTask(instance, mMobileDataWarningTaskProvider.get());
    injectMRefreshToolbarTitleTask(instance, mRefreshToolbarTitleTaskProvider.get());
    injectMDelayedForceFullscreenTask(instance, mDelayedForceFullscreenTaskProvider.get());
    // Resources comes from its provider, not from a call on the activity itself, so the activity
    // holds whatever object that binding returns.
    injectMResources(instance, mResourcesProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMNetInfo(instance, mNetInfoProvider.get());
    injectMAccountPreferences(instance, mAccountPreferencesProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectPreferenceUtil2(instance, preferenceUtil2Provider.get());
    injectMAccountManagerUtil(instance, mAccountManagerUtilProvider.get());
    injectMSecurity(instance, mSecurityProvider.get());
    injectMColorProvider(instance, mColorProvider.get());
    injectMCpuUsageTracker(instance, mCpuUsageTrackerProvider.get());
    injectMHwResourcesInfoFormatter(instance, mHwResourcesInfoFormatterProvider.get());
    injectMHwInfo(instance, mHwInfoProvider.get());
    injectMHwMonitorTask(instance, mHwMonitorTaskProvider.get());
    injectMPinLockUtil(instance, mPinLockUtilProvider.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    injectMCapabilitiesInfoUtil(instance, mCapabilitiesInfoUtilProvider.get());
    injectMDeviceTypeUtil(instance, mDeviceTypeUtilProvider.get());
    // The timer is fetched through the plain provider. The qualifier on injectMMobileDataTimer
    // plays no part at runtime in this call.
    injectMMobileDataTimer(instance, mMobileDataTimerProvider.get());
    injectMUiConstantsProvider(instance, mUiConstantsProvider.get());
    injectMRestartWrapper(instance, mRestartWrapperProvider.get());
    injectMChromecastHandler(instance, mChromecastHandlerProvider.get());
    injectMCollectorApi(instance, mCollectorApiProvider.get());
    injectMDeviceReportSensor(instance, mDeviceReportSensorProvider.get());
    injectMConfigUtil(instance, mConfigUtilProvider.get());
    injectMCollectorPreferences(instance, mCollectorPreferencesProvider.get());
    injectCollectorPlaybackUtil(instance, collectorPlaybackUtilProvider.get());
    injectMNetworkAvailabilityCheckTask(instance, mNetworkAvailabilityCheckTaskProvider.get());
    injectMWebPageOpenUiHelper(instance, mWebPageOpenUiHelperProvider.get());
    // If any get() in this sequence throws, injectMembers stops there. Fields assigned earlier
    // stay set on the activity, and later ones keep their previous values.
    injectMScreenManager(instance, mScreenManagerProvider.get());
    injectMMenuManager(instance, mMenuManagerProvider.get());
    injectMMainActivityViewModelProvider(instance, mMainActivityViewModelProvider.get());
    injectMStyledResourceProvider(instance, mStyledResourceProvider.get());
    injectMMessageHandler(instance, mMessageHandlerProvider.get());
    injectMUserRepository(instance, mUserRepositoryProvider.get());
    injectDrmInfo(instance, drmInfoProvider.get());
    injectMBaseRepositoryKT(instance, mBaseRepositoryKTProvider.get());
    injectTimeUtil(instance, timeUtilProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    // The screen factories come last, matching their place at the end of the field and parameter
    // lists, so all nine are read after the managers and repositories above.
    injectMEpgScreenFactory(instance, mEpgScreenFactoryProvider.get());
    injectMVodEntryScreenFactory(instance, mVodEntryScreenFactoryProvider.get());
    injectMVodEntriesScreenFactory(instance, mVodEntriesScreenFactoryProvider.get());
    injectMVideoScreenFactory(instance, mVideoScreenFactoryProvider.get());
    injectMVodShoppingItemsScreenFactory(instance, mVodShoppingItemsScreenFactoryProvider.get());
    injectMVodShoppingItemScreenFactory(instance, mVodShoppingItemScreenFactoryProvider.get());
    injectMVodAllCategoriesScreenFactory(instance, mVodAllCategoriesScreenFactoryProvider.get());
    injectMWebViewDialogScreenFactory(instance, mWebViewDialogScreenFactoryProvider.get());
    injectMOrderStatusScreenFactory(instance, mOrderStatusScreenFactoryProvider.get());
  }

  /**
   * Writes straight into instance.mApi, so that field must be non-private and reachable from this
   * package. The call overwrites any value already there and stores null without complaint.
   */
  public static void injectMApi(MainActivity instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMApiWrapper(MainActivity instance, ApiWrapper mApiWrapper) {
    instance.mApiWrapper = mApiWrapper;
  }

  public static void injectMVodRepository(MainActivity instance, VodRepository mVodRepository) {
    instance.mVodRepository = mVodRepository;
  }

  public static void injectMStreamTypeInfo(MainActivity instance, StreamTypeInfo mStreamTypeInfo) {
    instance.mStreamTypeInfo = mStreamTypeInfo;
  }

  /**
   * Static, so it can be used on its own, for example to put a different ScheduledTask into one
   * activity without running the full injection.
   */
  public static void injectMCloseVodCategoryDrawerTask(MainActivity instance,
      ScheduledTask mCloseVodCategoryDrawerTask) {
    instance.mCloseVodCategoryDrawerTask = mCloseVodCategoryDrawerTask;
  }

  public static void injectMCloseDrawersTask(MainActivity instance,
      ScheduledTask mCloseDrawersTask) {
    instance.mCloseDrawersTask = mCloseDrawersTask;
  }

  public static void injectMMobileDataWarningTask(MainActivity instance,
      ScheduledTask mMobileDataWarningTask) {
    instance.mMobileDataWarningTask = mMobileDataWarningTask;
  }

  public static void injectMRefreshToolbarTitleTask(MainActivity instance,
      ScheduledTask mRefreshToolbarTitleTask) {
    instance.mRefreshToolbarTitleTask = mRefreshToolbarTitleTask;
  }

  public static void injectMDelayedForceFullscreenTask(MainActivity instance,
      ScheduledTask mDelayedForceFullscreenTask) {
    instance.mDelayedForceFullscreenTask = mDelayedForceFullscreenTask;
  }

  public static void injectMResources(MainActivity instance, Resources mResources) {
    instance.mResources = mResources;
  }

  public static void injectMBus(MainActivity instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMNetInfo(MainActivity instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  public static void injectMAccountPreferences(MainActivity instance,
      AccountPreferences mAccountPreferences) {
    instance.mAccountPreferences = mAccountPreferences;
  }

  public static void injectMAppPreferences(MainActivity instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectMSharedPreferences(MainActivity instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectPreferenceUtil2(MainActivity instance,
      PreferenceUtil2 preferenceUtil2) {
    instance.preferenceUtil2 = preferenceUtil2;
  }

  public static void injectMAccountManagerUtil(MainActivity instance,
      AccountManagerUtil mAccountManagerUtil) {
    instance.mAccountManagerUtil = mAccountManagerUtil;
  }

  public static void injectMSecurity(MainActivity instance, Security mSecurity) {
    instance.mSecurity = mSecurity;
  }

  /**
   * Both the parameter and the activity field are called mColorProvider. Here the value is the
   * ColorProvider itself, not the Provider<ColorProvider> field of the same name in this class.
   */
  public static void injectMColorProvider(MainActivity instance, ColorProvider mColorProvider) {
    instance.mColorProvider = mColorProvider;
  }

  public static void injectMCpuUsageTracker(MainActivity instance,
      CpuUsageTracker mCpuUsageTracker) {
    instance.mCpuUsageTracker = mCpuUsageTracker;
  }

  public static void injectMHwResourcesInfoFormatter(MainActivity instance,
      HwResourcesInfoFormatter mHwResourcesInfoFormatter) {
    instance.mHwResourcesInfoFormatter = mHwResourcesInfoFormatter;
  }

  public static void injectMHwInfo(MainActivity instance, HwInfo mHwInfo) {
    instance.mHwInfo = mHwInfo;
  }

  public static void injectMHwMonitorTask(MainActivity instance, ScheduledTask mHwMonitorTask) {
    instance.mHwMonitorTask = mHwMonitorTask;
  }

  public static void injectMPinLockUtil(MainActivity instance, PinLockUtil mPinLockUtil) {
    instance.mPinLockUtil = mPinLockUtil;
  }

  public static void injectMToastFactory(MainActivity instance, ToastFactory mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  public static void injectMCapabilitiesInfoUtil(MainActivity instance,
      CapabilitiesInfoUtil mCapabilitiesInfoUtil) {
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtil;
  }

  public static void injectMDeviceTypeUtil(MainActivity instance, DeviceTypeUtil mDeviceTypeUtil) {
    instance.mDeviceTypeUtil = mDeviceTypeUtil;
  }

  @Named("mobileDataTimer")
  public static void injectMMobileDataTimer(MainActivity instance,
      SimpleRepeatedTimer mMobileDataTimer) {
    instance.mMobileDataTimer = mMobileDataTimer;
  }

  public static void injectMUiConstantsProvider(MainActivity instance,
      UiConstantsProvider mUiConstantsProvider) {
    instance.mUiConstantsProvider = mUiConstantsProvider;
  }

  public static void injectMRestartWrapper(MainActivity instance,
      RestartWrapper mRestartWrapper) {
    instance.mRestartWrapper = mRestartWrapper;
  }

  public static void injectMChromecastHandler(MainActivity instance,
      ChromecastHandler mChromecastHandler) {
    instance.mChromecastHandler = mChromecastHandler;
  }

  public static void injectMCollectorApi(MainActivity instance, CollectorApi mCollectorApi) {
    instance.mCollectorApi = mCollectorApi;
  }

  public static void injectMDeviceReportSensor(MainActivity instance,
      DeviceReportSensor mDeviceReportSensor) {
    instance.mDeviceReportSensor = mDeviceReportSensor;
  }

  public static void injectMConfigUtil(MainActivity instance, ConfigUtil mConfigUtil) {
    instance.mConfigUtil = mConfigUtil;
  }

  public static void injectMCollectorPreferences(MainActivity instance,
      CollectorPreferences mCollectorPreferences) {
    instance.mCollectorPreferences = mCollectorPreferences;
  }

  public static void injectCollectorPlaybackUtil(MainActivity instance,
      CollectorPlaybackUtil collectorPlaybackUtil) {
    instance.collectorPlaybackUtil = collectorPlaybackUtil;
  }

  public static void injectMNetworkAvailabilityCheckTask(MainActivity instance,
      ScheduledTask mNetworkAvailabilityCheckTask) {
    instance.mNetworkAvailabilityCheckTask = mNetworkAvailabilityCheckTask;
  }

  public static void injectMWebPageOpenUiHelper(MainActivity instance,
      WebPageOpenUiHelper mWebPageOpenUiHelper) {
    instance.mWebPageOpenUiHelper = mWebPageOpenUiHelper;
  }

  public static void injectMScreenManager(MainActivity instance,
      MainActivityScreenManager mScreenManager) {
    instance.mScreenManager = mScreenManager;
  }

  public static void injectMMenuManager(MainActivity instance, MainActivityMenuManager mMenuManager) {
    instance.mMenuManager = mMenuManager;
  }

  public static void injectMMainActivityViewModelProvider(MainActivity instance,
      MainActivityViewModelProvider mMainActivityViewModelProvider) {
    instance.mMainActivityViewModelProvider = mMainActivityViewModelProvider;
  }

  @Named("activity")
  public static void injectMStyledResourceProvider(MainActivity instance,
      StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }

  public static void injectMMessageHandler(MainActivity instance, MessageHandler mMessageHandler) {
    instance.mMessageHandler = mMessageHandler;
  }

  public static void injectMUserRepository(MainActivity instance, UserRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }

  /**
   * Like preferenceUtil2, collectorPlaybackUtil, timeUtil and timeInfo, this activity field has no
   * m prefix, and the method name follows the field name. Renaming the field in MainActivity
   * requires changing the assignment here as well.
   */
  public static void injectDrmInfo(MainActivity instance, DrmInfo drmInfo) {
    instance.drmInfo = drmInfo;
  }

  public static void injectMBaseRepositoryKT(MainActivity instance,
      BaseRepositoryKT mBaseRepositoryKT) {
    instance.mBaseRepositoryKT = mBaseRepositoryKT;
  }

  public static void injectTimeUtil(MainActivity instance, TimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectTimeInfo(MainActivity instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectMEpgScreenFactory(MainActivity instance,
      EpgScreenFactory mEpgScreenFactory) {
    instance.mEpgScreenFactory = mEpgScreenFactory;
  }

  public static void injectMVodEntryScreenFactory(MainActivity instance,
      VodEntryScreenFactory mVodEntryScreenFactory) {
    instance.mVodEntryScreenFactory = mVodEntryScreenFactory;
  }

  public static void injectMVodEntriesScreenFactory(MainActivity instance,
      VodEntriesScreenFactory mVodEntriesScreenFactory) {
    instance.mVodEntriesScreenFactory = mVodEntriesScreenFactory;
  }

  public static void injectMVideoScreenFactory(MainActivity instance,
      VideoScreenFactory mVideoScreenFactory) {
    instance.mVideoScreenFactory = mVideoScreenFactory;
  }

  public static void injectMVodShoppingItemsScreenFactory(MainActivity instance,
      VodShoppingItemsScreenFactory mVodShoppingItemsScreenFactory) {
    instance.mVodShoppingItemsScreenFactory = mVodShoppingItemsScreenFactory;
  }

  public static void injectMVodShoppingItemScreenFactory(MainActivity instance,
      VodShoppingItemScreenFactory mVodShoppingItemScreenFactory) {
    instance.mVodShoppingItemScreenFactory = mVodShoppingItemScreenFactory;
  }

  public static void injectMVodAllCategoriesScreenFactory(MainActivity instance,
      VodAllCategoriesScreenFactory mVodAllCategoriesScreenFactory) {
    instance.mVodAllCategoriesScreenFactory = mVodAllCategoriesScreenFactory;
  }

  public static void injectMWebViewDialogScreenFactory(MainActivity instance,
      WebViewDialogScreenFactory mWebViewDialogScreenFactory) {
    instance.mWebViewDialogScreenFactory = mWebViewDialogScreenFactory;
  }

  /**
   * Last setter. Like every other one, it makes a single assignment with no check on instance or
   * value: a null instance raises NullPointerException, and a null value is stored as is.
   */
  public static void injectMOrderStatusScreenFactory(MainActivity instance,
      OrderStatusScreenFactory mOrderStatusScreenFactory) {
    instance.mOrderStatusScreenFactory = mOrderStatusScreenFactory;
  }
}
