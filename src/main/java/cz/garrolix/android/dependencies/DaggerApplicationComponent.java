/*
 * Builds the application's object graph with Dagger. The Builder collects module instances, the
 * constructor turns every binding into a javax.inject Provider in two ordered passes, and the
 * inject methods push provider results into the fields of activities, fragments, views and
 * services through their MembersInjector helpers. Providers wrapped in DoubleCheck create one
 * shared instance, SingleCheck ones cache without locking, and bare factories run again on every
 * get. Two inner subcomponents reuse these providers and add activity-level bindings with their
 * own caches. A provider must be assigned before any provider that takes it, so initialize always
 * runs before initialize2.
 */
package cz.garrolix.android.dependencies;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.BaseApplication_CrashHandler_Factory;
import cz.garrolix.android.BaseApplication_MembersInjector;
import cz.garrolix.android.ChromecastHandler;
import cz.garrolix.android.ChromecastHandler_Factory;
import cz.garrolix.android.NetworkChangeReceiver;
import cz.garrolix.android.NetworkChangeReceiver_MembersInjector;
import cz.garrolix.android.OkHttpClientBuilderHelper;
import cz.garrolix.android.OkHttpClientBuilderHelper_Factory;
import cz.garrolix.android.activity.AboutActivity;
import cz.garrolix.android.activity.AboutActivity_MembersInjector;
import cz.garrolix.android.activity.ApiUrlActivity;
import cz.garrolix.android.activity.ApiUrlActivity_MembersInjector;
import cz.garrolix.android.activity.DebugActivity;
import cz.garrolix.android.activity.DebugActivity_MembersInjector;
import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.EntryActivity_MembersInjector;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.LoginActivity_MembersInjector;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.activity.MainActivityViewModel;
import cz.garrolix.android.activity.MainActivityViewModel_Factory;
import cz.garrolix.android.activity.MainActivity_MembersInjector;
import cz.garrolix.android.activity.OAuthLinkingActivity;
import cz.garrolix.android.activity.OAuthLinkingActivity_MembersInjector;
import cz.garrolix.android.activity.SettingsActivity;
import cz.garrolix.android.activity.SettingsActivity_MembersInjector;
import cz.garrolix.android.adapter.EpisodesAdapter;
import cz.garrolix.android.adapter.EpisodesAdapter_Factory;
import cz.garrolix.android.adapter.ProgramAdapter;
import cz.garrolix.android.adapter.ProgramAdapter_Factory;
import cz.garrolix.android.adapter.PvrAdapter;
import cz.garrolix.android.adapter.PvrAdapter_Factory;
import cz.garrolix.android.adapter.SearchAdapter;
import cz.garrolix.android.adapter.SearchAdapter_Factory;
import cz.garrolix.android.auth.StvAccountAuthenticator;
import cz.garrolix.android.auth.StvAccountAuthenticator_MembersInjector;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.CollectorApi_Factory;
import cz.garrolix.android.collector.reporter.AppWatchBuilder_Factory;
import cz.garrolix.android.collector.reporter.ConfigReporter;
import cz.garrolix.android.collector.reporter.DeviceReporter;
import cz.garrolix.android.collector.reporter.PlaybackEventToAppWatchConverter;
import cz.garrolix.android.collector.reporter.PlaybackEventToAppWatchConverter_Factory;
import cz.garrolix.android.collector.reporter.PlaybackReporter;
import cz.garrolix.android.collector.reporter.PlaybackReporter_Factory;
import cz.garrolix.android.collector.util.DeviceReportSensor;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.time.TimeInfo_Factory;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.common.time.TimeUtil_Factory;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.ActivityModule_ProvideActivityFactory;
import cz.garrolix.android.dependencies.modules.ActivityModule_ProvideActivityStyledResourceProviderFactory;
import cz.garrolix.android.dependencies.modules.ActivityModule_ProvideFragmentManagerFactory;
import cz.garrolix.android.dependencies.modules.ActivityModule_ProvideLayoutInflaterFactory;
import cz.garrolix.android.dependencies.modules.ActivityModule_ProvideMainActivityViewModelFactory;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule_ProvideActivityFactory;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule_ProvideActivityStyledResourceProviderFactory;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule_ProvideLayoutInflaterFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideAccountManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideActivityManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideCacheDirFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideCastContextFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideConnectivityManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideContextFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideHttpCacheDirFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideInputMethodManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideOkHttpClientFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePackageManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePackageNameFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePicassoCacheDirFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePicassoCacheFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePicassoFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideResourcesFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideSharedPreferencesFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideUncaughtExceptionHandlerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideWifiManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProviderContentResolverFactory;
import cz.garrolix.android.dependencies.modules.ApiModule;
import cz.garrolix.android.dependencies.modules.ApiModule_ProvideApiCallsFactory;
import cz.garrolix.android.dependencies.modules.ApplicationModule;
import cz.garrolix.android.dependencies.modules.ApplicationModule_ProvideMainThreadBusFactory;
import cz.garrolix.android.dependencies.modules.ApplicationModule_ProvidesApplicationFactory;
import cz.garrolix.android.dependencies.modules.ConfigInfoModule;
import cz.garrolix.android.dependencies.modules.ConfigInfoModule_IsDebugModeEnabledFactory;
import cz.garrolix.android.dependencies.modules.ConfigModule;
import cz.garrolix.android.dependencies.modules.NetInfoModule;
import cz.garrolix.android.dependencies.modules.NetInfoModule_ProvideNetInfoFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideBase64EncoderFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideChromecastPlayerCapabilitiesFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideChromecastPlayerInfoProviderFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideChunkInfoCacheFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDashChunkSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDataSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDefaultBandwidthMeterFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDevicePlayerCapabilitiesFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDrmSchemeUuidFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDrmSessionManagerWrapperFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideExoPlayerHandlerFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideFrameworkMediaDrmWrapperFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideHlsMediaSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideMediaCodecListProviderFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideSimpleExoPlayerDrmWrapperFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideSimpleExoPlayerFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideTrackSelectorFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideUrlEncoderFactory;
import cz.garrolix.android.dependencies.modules.PreferencesModule;
import cz.garrolix.android.dependencies.modules.PreferencesModule_IsDebugModeEnabledFactory;
import cz.garrolix.android.dependencies.modules.PreferencesModule_ProvideApiUrlFactory;
import cz.garrolix.android.dependencies.modules.RepositoryModule;
import cz.garrolix.android.dependencies.modules.RepositoryModule_ProvideTimedDataRepositoryFactory;
import cz.garrolix.android.dependencies.modules.RepositoryModule_ProvidesLoginRepositoryFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideAccountTypeFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideAllCategoriesStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideBackArrowDrawableFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideH265EnabledKeyStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideMainActivityFragmentContainerIdFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideMobileDataWarningsKeyStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvidePlayStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideScreenOrientationKeyStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideWebPageOpenUiHelperErrorStrIdFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideWillBeRecordedStringFactory;
import cz.garrolix.android.dependencies.modules.ScreenModule;
import cz.garrolix.android.dependencies.modules.ScreenModule_ProvideHomeScreenFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideHwInfoFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideMobileDataTimerFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideRestartWrapperFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideSecurityFactory;
import cz.garrolix.android.drm.ChromecastLicenseUrlBuilder;
import cz.garrolix.android.drm.ChromecastLicenseUrlBuilder_Factory;
import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.drm.DrmInfo_Factory;
import cz.garrolix.android.drm.DrmUrlUtil;
import cz.garrolix.android.drm.DrmUrlUtil_Factory;
import cz.garrolix.android.drm.HttpPostUtil;
import cz.garrolix.android.drm.HttpPostUtil_Factory;
import cz.garrolix.android.drm.StringTemplateEvaluator;
import cz.garrolix.android.drm.StringTemplateEvaluator_Factory;
import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapper;
import cz.garrolix.android.exoplayer.drm.FrameworkMediaDrmWrapper;
import cz.garrolix.android.exoplayer.drm.SimpleExoPlayerDrmWrapper;
import cz.garrolix.android.exoplayer.drm.VariableLicenseUrlHttpMediaDrmCallback;
import cz.garrolix.android.exoplayer.drm.VariableLicenseUrlHttpMediaDrmCallback_Factory;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.flavor.FlavorCustomizations_Factory;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.formatsupport.FormatSupport_Factory;
import cz.garrolix.android.formatsupport.H264FormatSupport;
import cz.garrolix.android.formatsupport.H264FormatSupport_Factory;
import cz.garrolix.android.formatsupport.H265FormatSupport;
import cz.garrolix.android.formatsupport.H265FormatSupport_Factory;
import cz.garrolix.android.formatsupport.MediaCodecListProvider;
import cz.garrolix.android.fragment.ApiDialogFragment;
import cz.garrolix.android.fragment.ApiDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.fragment.ChannelsDrawerFragment_MembersInjector;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.CrashDialogFragment;
import cz.garrolix.android.fragment.CrashDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.EpisodesDrawerFragment;
import cz.garrolix.android.fragment.EpisodesDrawerFragment_MembersInjector;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.fragment.LoginFragment_MembersInjector;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.fragment.NewEpgFragment_MembersInjector;
import cz.garrolix.android.fragment.NotAllowedDialogFragment;
import cz.garrolix.android.fragment.NotAllowedDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.PinDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.ProgramDialogFragment;
import cz.garrolix.android.fragment.ProgramDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.ProgramsDrawerFragment;
import cz.garrolix.android.fragment.ProgramsDrawerFragment_MembersInjector;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.fragment.SettingsFragment_MembersInjector;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.media.ModernMediaController_MembersInjector;
import cz.garrolix.android.mobile.core.account.AccountInfo;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil_Factory;
import cz.garrolix.android.mobile.core.account.AccountRetriever;
import cz.garrolix.android.mobile.core.account.AccountRetriever_Factory;
import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.entity.SessionData_Factory;
import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT;
import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT_Factory;
import cz.garrolix.android.mobile.core.repository.ShoppingRepository;
import cz.garrolix.android.mobile.core.repository.ShoppingRepository_Factory;
import cz.garrolix.android.mobile.core.screens.WebViewPresenter;
import cz.garrolix.android.mobile.core.screens.WebViewPresenter_Factory;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.mobile.core.util.RestartWrapperImpl;
import cz.garrolix.android.mobile.core.util.RestartWrapperImpl_Factory;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider_Factory;
import cz.garrolix.android.mobile.core.util.WebServiceUrlUtil;
import cz.garrolix.android.mobile.core.util.WebServiceUrlUtil_Factory;
import cz.garrolix.android.mobile.media.player.ChromecastPlayer;
import cz.garrolix.android.mobile.media.player.ChromecastPlayer_Factory;
import cz.garrolix.android.mobile.media.player.DrmPlayerDecorator_AssistedFactory;
import cz.garrolix.android.mobile.media.player.ExoVideoController;
import cz.garrolix.android.mobile.media.player.ExoVideoController_Factory;
import cz.garrolix.android.mobile.media.player.MeasureHelper_Factory;
import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.mobile.media.player.PlayerInfoProvider;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo_Factory;
import cz.garrolix.android.mobile.media.player.exo.DashMediaSourceFactory;
import cz.garrolix.android.mobile.media.player.exo.DashMediaSourceFactory_Factory;
import cz.garrolix.android.mobile.media.player.exo.DebugMediaSourceListener;
import cz.garrolix.android.mobile.media.player.exo.DebugMediaSourceListener_Factory;
import cz.garrolix.android.mobile.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.mobile.media.player.exo.ExoPlayerFactoryStv_Factory;
import cz.garrolix.android.mobile.media.player.exo.ExtractorMediaSourceFactory;
import cz.garrolix.android.mobile.media.player.exo.ExtractorMediaSourceFactory_Factory;
import cz.garrolix.android.mobile.media.player.exo.HlsMediaSourceFactory;
import cz.garrolix.android.mobile.media.player.exo.HlsMediaSourceFactory_Factory;
import cz.garrolix.android.mobile.media.player.exo.MediaSourceFactory;
import cz.garrolix.android.mobile.media.player.exo.MediaSourceFactory_Factory;
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView_Factory;
import cz.garrolix.android.mobile.vod.repository.VodRepository;
import cz.garrolix.android.mobile.vod.repository.VodRepository_Factory;
import cz.garrolix.android.mobile.vod.screens.all_categories_entries.VodAllCategoriesEntriesPresenter;
import cz.garrolix.android.mobile.vod.screens.all_categories_entries.VodAllCategoriesEntriesPresenter_Factory;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemChannelsTabPresenter;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemChannelsTabPresenter_Factory;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemPresenter;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemPresenter_Factory;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemsPresenter;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemsPresenter_Factory;
import cz.garrolix.android.mobile.vod.util.Validator;
import cz.garrolix.android.mobile.vod.util.Validator_Factory;
import cz.garrolix.android.mobile.vod.viewmodels.VodEntriesViewModel;
import cz.garrolix.android.mobile.vod.viewmodels.VodEntriesViewModel_Factory;
import cz.garrolix.android.mobile.vod.viewmodels.VodEntryViewModel;
import cz.garrolix.android.mobile.vod.viewmodels.VodEntryViewModel_Factory;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AccountPreferences_Factory;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.AppPreferences_Factory;
import cz.garrolix.android.preferences.CollectorPreferences;
import cz.garrolix.android.preferences.PreferenceUtil2;
import cz.garrolix.android.preferences.PreferenceUtil2_Factory;
import cz.garrolix.android.repository.HomeScreenRepository;
import cz.garrolix.android.repository.HomeScreenRepository_Factory;
import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.repository.LoginRepository_MembersInjector;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.UserRepository_Factory;
import cz.garrolix.android.resourceinfo.CpuUsageReader;
import cz.garrolix.android.resourceinfo.CpuUsageReader_Factory;
import cz.garrolix.android.resourceinfo.CpuUsageTracker;
import cz.garrolix.android.resourceinfo.HwInfo;
import cz.garrolix.android.resourceinfo.TemperatureReader;
import cz.garrolix.android.resourceinfo.TemperatureReader_Factory;
import cz.garrolix.android.screenmanager.MainActivityMenuManager;
import cz.garrolix.android.screenmanager.MainActivityMenuManager_Factory;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;
import cz.garrolix.android.screenmanager.MainActivityScreenManager_Factory;
import cz.garrolix.android.screenmanager.screens.EpgScreenFactory;
import cz.garrolix.android.screenmanager.screens.HomeScreen;
import cz.garrolix.android.screenmanager.screens.HomeScreenFactory;
import cz.garrolix.android.screenmanager.screens.HomeScreenFactory_Factory;
import cz.garrolix.android.screenmanager.screens.OrderStatusScreenFactory;
import cz.garrolix.android.screenmanager.screens.VideoScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodAllCategoriesScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodEntriesScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodEntryScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodShoppingItemScreenFactory;
import cz.garrolix.android.screenmanager.screens.VodShoppingItemsScreenFactory;
import cz.garrolix.android.screenmanager.screens.WebViewDialogScreenFactory;
import cz.garrolix.android.screens.home.HomeScreenFragment;
import cz.garrolix.android.screens.home.HomeScreenFragment_MembersInjector;
import cz.garrolix.android.screens.home.HomeScreenSectionAdapter;
import cz.garrolix.android.screens.home.HomeScreenSectionAdapter_Factory;
import cz.garrolix.android.screens.home.HomeScreenViewModel;
import cz.garrolix.android.screens.home.HomeScreenViewModel_Factory;
import cz.garrolix.android.screens.home.adapter.ChannelCardAdapter_Factory;
import cz.garrolix.android.screens.home.adapter.PartnerLogoAdapter_Factory;
import cz.garrolix.android.screens.home.adapter.ProgramCardAdapter_Factory;
import cz.garrolix.android.screens.home.old.HomeContentFragment;
import cz.garrolix.android.screens.home.old.HomeContentFragment_MembersInjector;
import cz.garrolix.android.screens.home.old.HomeContentPresenter_Factory;
import cz.garrolix.android.screens.video.VideoFragment;
import cz.garrolix.android.screens.video.VideoFragment_MembersInjector;
import cz.garrolix.android.screens.video.VideoViewModel;
import cz.garrolix.android.screens.video.VideoViewModel_Factory;
import cz.garrolix.android.screens.vod.shopping.OrderCompleteViewModel;
import cz.garrolix.android.screens.vod.shopping.OrderCompleteViewModel_Factory;
import cz.garrolix.android.screens.vod.shopping.OrderStatusFragment;
import cz.garrolix.android.screens.vod.shopping.OrderStatusFragment_MembersInjector;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemChannelAdapter;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemChannelAdapter_Factory;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemChannelsTabFragment;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemChannelsTabFragment_MembersInjector;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemFragment;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemFragment_MembersInjector;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemsAdapter;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemsAdapter_Factory;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemsFragment;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemsFragment_MembersInjector;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesAdapter;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesAdapter_Factory;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment_MembersInjector;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodCategoryTextListAdapter;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodCategoryTextListAdapter_Factory;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter_Factory;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment_MembersInjector;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFABAdapter;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFABAdapter_Factory;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment_MembersInjector;
import cz.garrolix.android.screens.webView.WebViewDialogFragment;
import cz.garrolix.android.screens.webView.WebViewDialogFragment_MembersInjector;
import cz.garrolix.android.seekbarpreview.GlideRequestCreator;
import cz.garrolix.android.seekbarpreview.PreviewCacher;
import cz.garrolix.android.seekbarpreview.PreviewStvLoader;
import cz.garrolix.android.seekbarpreview.PreviewSupplier;
import cz.garrolix.android.seekbarpreview.TimedDataRepository;
import cz.garrolix.android.seekbarpreview.TimedDataRepositoryImpl;
import cz.garrolix.android.seekbarpreview.TimedDataRepositoryImpl_Factory;
import cz.garrolix.android.ui.VideoControllerView;
import cz.garrolix.android.ui.VideoControllerView_MembersInjector;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.ApiWrapper_Factory;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.AppVersionUtil_Factory;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.CapabilitiesInfoUtil_Factory;
import cz.garrolix.android.util.CollectorPlaybackUtil;
import cz.garrolix.android.util.CollectorPlaybackUtil_Factory;
import cz.garrolix.android.util.ConfigUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.DeviceTypeUtil_Factory;
import cz.garrolix.android.util.HwResourcesInfoFormatter;
import cz.garrolix.android.util.HwResourcesInfoFormatter_Factory;
import cz.garrolix.android.util.LongClickListener;
import cz.garrolix.android.util.LongClickListener_Factory;
import cz.garrolix.android.util.MessageHandler;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.util.PinLockUtil_Factory;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.SimpleRepeatedTimer_Factory;
import cz.garrolix.android.util.TimeFormatter;
import cz.garrolix.android.util.TimeFormatter_Factory;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.UiConstantsProvider_Factory;
import cz.garrolix.android.util.VideoInfoFormatter;
import cz.garrolix.android.util.VodStringUtil;
import cz.garrolix.android.utils.AndroidVersionUtil;
import cz.garrolix.android.utils.AndroidVersionUtil_Factory;
import cz.garrolix.android.utils.AppInfoUtil;
import cz.garrolix.android.utils.AppInfoUtil_Factory;
import cz.garrolix.android.utils.ColorProvider;
import cz.garrolix.android.utils.ColorProvider_Factory;
import cz.garrolix.android.utils.DrawableProvider;
import cz.garrolix.android.utils.DrawableProvider_Factory;
import cz.garrolix.android.utils.IntentChecker;
import cz.garrolix.android.utils.IntentChecker_Factory;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.ScheduledTask_Factory;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.ToastFactory_Factory;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.netinfo.NetInfoDebug;
import cz.garrolix.android.utils.netinfo.NetInfoDebug_Factory;
import cz.garrolix.android.utils.netinfo.NetInfoProvider;
import cz.garrolix.android.utils.netinfo.NetInfoProvider_Factory;
import cz.garrolix.android.utils.netinfo.NetInfoRelease;
import cz.garrolix.android.utils.netinfo.NetInfoRelease_Factory;
import cz.garrolix.android.utils.web.BrowserUtil;
import cz.garrolix.android.utils.web.BrowserUtil_Factory;
import cz.garrolix.android.utils.web.WebPageOpenHelper;
import cz.garrolix.android.utils.web.WebPageOpenHelper_Factory;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper_Factory;
import cz.garrolix.android.videoinfo.ChunkInfoCache;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Implements ApplicationComponent by holding one Provider field per binding. Most fields are
 * filled once in the constructor and never reassigned. Objects are created lazily: nothing below
 * is built until some inject method, helper or other provider first calls get. Whether a field
 * yields a shared or fresh object depends only on whether its factory was wrapped in DoubleCheck,
 * SingleCheck or left bare in initialize or initialize2.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Holds the shared ViewModelFactory backed by the six-entry view-model map. It is assigned near
   * the end of initialize2 because the map must exist first. The activity subcomponent hands it to
   * ActivityModule for MainActivityViewModel, and several fragments receive it directly, so all of
   * them share one factory instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Root of the Android chain: the Application comes from ApplicationModule, the Context is
   * derived from it, and Resources and most system services are derived from that Context.
   */
  private Provider<Application> providesApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Resources> provideResourcesProvider;

  /**
   * Base cache directory. The HTTP cache directory and the Picasso cache directory are both
   * derived from it, so the three stay consistent.
   */
  private Provider<File> provideCacheDirProvider;

  /**
   * Scoped AppPreferences built from the context and three preference key strings read from
   * Resources. Many injectees and several other bindings, including ApiCalls, CapabilitiesInfoUtil
   * and the debug-mode flag, share this one instance.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Unscoped: each get runs PreferencesModule again against AppPreferences, so callers that keep
   * this provider can see a changed URL, while anything built once from a single get keeps the
   * value it saw then.
   */
  private Provider<String> provideApiUrlProvider;

  private Provider<File> provideHttpCacheDirProvider;

  private Provider<String> provideAccountTypeProvider;

  /**
   * One shared OkHttpClientBuilderHelper feeds three consumers: ApiCalls, Picasso and the
   * standalone OkHttpClient binding.
   */
  private Provider<OkHttpClientBuilderHelper> okHttpClientBuilderHelperProvider;

  /**
   * Unscoped module binding for the device's player capabilities. StreamTypeInfo and
   * CapabilitiesInfoUtil are scoped, so each calls this provider only when it is itself first
   * created.
   */
  private Provider<PlayerCapabilities> provideDevicePlayerCapabilitiesProvider;

  private Provider<StreamTypeInfo> streamTypeInfoProvider;

  /**
   * Scoped API client. Its factory receives seven providers, including the API URL, the HTTP cache
   * directory, the account type and AppPreferences; it reads them when the client is first
   * requested, and every later get returns that same client.
   */
  private Provider<ApiCalls> provideApiCallsProvider;

  private Provider<SessionData> sessionDataProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AppVersionUtil> appVersionUtilProvider;

  /**
   * Cached with SingleCheck: the first value is kept and reused, but without locking, so two
   * threads racing on the very first get could each build one.
   */
  private Provider<PreferenceUtil2> preferenceUtil2Provider;

  private Provider<CollectorApi> collectorApiProvider;

  private Provider<PlaybackEventToAppWatchConverter>
      playbackEventToAppWatchConverterProvider;

  /**
   * Unscoped reporter. Only the scoped CollectorPlaybackUtil consumes it, so in practice it is
   * built when that util is first created.
   */
  private Provider<PlaybackReporter> playbackReporterProvider;

  private Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  private Provider<CpuUsageReader> cpuUsageReaderProvider;

  private Provider<TemperatureReader> temperatureReaderProvider;

  private Provider<MainThreadBus> provideMainThreadBusProvider;

  private Provider<NetInfoRelease> netInfoReleaseProvider;

  private Provider<NetInfoDebug> netInfoDebugProvider;

  /**
   * Debug flag taken from AppPreferences through PreferencesModule. It is unscoped, so the
   * preference is read again on each get.
   */
  private Provider<Boolean> isDebugModeEnabledProvider;

  private Provider<NetInfoProvider> netInfoProvider;

  /**
   * Second debug flag that ConfigInfoModule derives from the preference-based one. This is the
   * flag NetInfoProvider receives; it is also unscoped and therefore evaluated on each get.
   */
  private Provider<Boolean> isDebugModeEnabledProvider2;

  /**
   * NetInfo as exposed through NetInfoModule from the scoped NetInfoProvider. Most injectees
   * receive this interface. DebugActivity alone receives the concrete NetInfoProvider from
   * netInfoProvider.
   */
  private Provider<NetInfo> provideNetInfoProvider;

  private Provider<AccountPreferences> accountPreferencesProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountRetriever> accountRetrieverProvider;

  private Provider<AndroidVersionUtil> androidVersionUtilProvider;

  private Provider<AccountManagerUtil> accountManagerUtilProvider;

  private Provider<InputMethodManager> provideInputMethodManagerProvider;

  private Provider<FlavorCustomizations> flavorCustomizationsProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<LoginRepository> providesLoginRepositoryProvider;

  private Provider<PackageManager> providePackageManagerProvider;

  private Provider<IntentChecker> intentCheckerProvider;

  private Provider<BrowserUtil> browserUtilProvider;

  private Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private Provider<Integer> provideWebPageOpenUiHelperErrorStrIdProvider;

  private Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider;

  private Provider<Security> provideSecurityProvider;

  /**
   * Unscoped Chromecast info binding. Its only consumer is the Chromecast capabilities binding
   * below, which is also unscoped.
   */
  private Provider<PlayerInfoProvider> provideChromecastPlayerInfoProvider;

  private Provider<PlayerCapabilities> provideChromecastPlayerCapabilitiesProvider;

  private Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider;

  private Provider<ApiWrapper> apiWrapperProvider;

  private Provider<PinLockUtil> pinLockUtilProvider;

  private Provider<MediaCodecListProvider> provideMediaCodecListProvider;

  private Provider<H264FormatSupport> h264FormatSupportProvider;

  private Provider<H265FormatSupport> h265FormatSupportProvider;

  private Provider<FormatSupport> formatSupportProvider;

  private Provider<RestartWrapperImpl> restartWrapperImplProvider;

  /**
   * RestartWrapper as exposed by UtilitiesModule over the scoped RestartWrapperImpl. Activities,
   * fragments and dialogs that can restart the app all share this one instance.
   */
  private Provider<RestartWrapper> provideRestartWrapperProvider;

  private Provider<SurfaceRenderView> surfaceRenderViewProvider;

  private Provider<Handler> provideExoPlayerHandlerProvider;

  private Provider<TrackSelector> provideTrackSelectorProvider;

  private Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider;

  private Provider<UUID> provideDrmSchemeUuidProvider;

  private Provider<FrameworkMediaDrmWrapper> provideFrameworkMediaDrmWrapperProvider;

  private Provider<VariableLicenseUrlHttpMediaDrmCallback>
      variableLicenseUrlHttpMediaDrmCallbackProvider;

  private Provider<Function1<? super String, String>> provideBase64EncoderProvider;

  private Provider<Function1<? super String, String>> provideUrlEncoderProvider;

  private Provider<StringTemplateEvaluator> stringTemplateEvaluatorProvider;

  private Provider<DrmUrlUtil> drmUrlUtilProvider;

  private Provider<DrmInfo> drmInfoProvider;

  private Provider<DrmSessionManagerWrapper> provideDrmSessionManagerWrapperProvider;

  /**
   * Unscoped player binding: the module method runs on every get. Its only consumer is the scoped
   * SimpleExoPlayerDrmWrapper binding, so it is reached when that wrapper is first created.
   */
  private Provider<SimpleExoPlayer> provideSimpleExoPlayerProvider;

  private Provider<SimpleExoPlayerDrmWrapper> provideSimpleExoPlayerDrmWrapperProvider;

  private Provider<ChunkInfoCache> provideChunkInfoCacheProvider;

  private Provider<DebugMediaSourceListener> debugMediaSourceListenerProvider;

  /**
   * Unscoped controller provider. ModernMediaController receives the provider itself rather than a
   * value, so each get there builds a new ExoVideoController. Each new controller gets its own
   * render view, media source factory and task, but shares the scoped player factory, track
   * selector, handler and DRM wrappers.
   */
  private Provider<ExoVideoController> exoVideoControllerProvider;

  private Provider<DeviceTypeUtil> deviceTypeUtilProvider;

  private Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private Provider<DefaultBandwidthMeter> provideDefaultBandwidthMeterProvider;

  private Provider<DefaultHttpDataSourceFactory> provideDefaultHttpDataSourceFactoryProvider;

  /**
   * Unscoped DataSource.Factory. Dash, HLS and extractor media sources each wrap it, and each get
   * runs the module method again.
   */
  private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

  private Provider<DashChunkSource.Factory> provideDashChunkSourceFactoryProvider;

  private Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider;

  private Provider<HlsMediaSource.Factory> provideHlsMediaSourceFactoryProvider;

  private Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider;

  private Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider;

  private Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  private Provider<CastContext> provideCastContextProvider;

  private Provider<ChromecastPlayer> chromecastPlayerProvider;

  /**
   * Standalone OkHttpClient built from the shared builder helper. It is separate from the client
   * inside ApiCalls and the one Picasso uses; HttpPostUtil is its consumer.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<File> providePicassoCacheDirProvider;

  private Provider<Cache> providePicassoCacheProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<HttpPostUtil> httpPostUtilProvider;

  private Provider<ChromecastLicenseUrlBuilder> chromecastLicenseUrlBuilderProvider;

  private Provider<TimeUtil> timeUtilProvider;

  private Provider<Validator> validatorProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  private Provider<BaseRepositoryKT> baseRepositoryKTProvider;

  private Provider<HwResourcesInfoFormatter> hwResourcesInfoFormatterProvider;

  private Provider<ActivityManager> provideActivityManagerProvider;

  private Provider<HwInfo> provideHwInfoProvider;

  private Provider<SimpleRepeatedTimer> provideMobileDataTimerProvider;

  private Provider<UiConstantsProvider> uiConstantsProvider;

  private Provider<ChromecastHandler> chromecastHandlerProvider;

  private Provider<WebServiceUrlUtil> webServiceUrlUtilProvider;

  private Provider<VodRepository> vodRepositoryProvider;

  private Provider<ShoppingRepository> shoppingRepositoryProvider;

  private Provider<VodEntryViewModel> vodEntryViewModelProvider;

  private Provider<VodEntriesViewModel> vodEntriesViewModelProvider;

  private Provider<VideoViewModel> videoViewModelProvider;

  private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

  /**
   * Maps each ViewModel class to the provider that builds it. ViewModelFactory looks a class up
   * here to create that view model.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Unscoped container id from ResourcesModule; MainActivityScreenManager reads it once, when it
   * is itself first created.
   */
  private Provider<Integer> provideMainActivityFragmentContainerIdProvider;

  private Provider<DrawableProvider> drawableProvider;

  private Provider<ColorProvider> colorProvider;

  private Provider<VectorDrawableCompat> provideBackArrowDrawableProvider;

  private Provider<String> providePackageNameProvider;

  private Provider<AppInfoUtil> appInfoUtilProvider;

  private Provider<String> provideAllCategoriesStringProvider;

  private Provider<String> providePlayStringProvider;

  private Provider<String> provideWillBeRecordedStringProvider;

  private Provider<String> provideFreeUpRecordingSpaceStringProvider;

  private Provider<String> provideMobileDataWarningsKeyStringProvider;

  private Provider<String> provideH265EnabledKeyStringProvider;

  private Provider<String> provideScreenOrientationKeyStringProvider;

  /**
   * The only module kept after construction. getCrashHandler and getActivityManager call
   * AndroidModule methods directly at injection time. The other modules are needed only while the
   * constructor builds providers.
   */
  private final AndroidModule androidModule;

  /**
   * SingleCheck-cached ContentResolver; its only consumer is TimedDataRepositoryImpl.
   */
  private Provider<ContentResolver> providerContentResolverProvider;

  private Provider<TimedDataRepositoryImpl> timedDataRepositoryImplProvider;

  /**
   * Scoped TimedDataRepository as exposed by RepositoryModule over the unscoped implementation.
   * The implementation is therefore built once, when this provider is first asked. PreviewSupplier
   * instances read it through this provider.
   */
  private Provider<TimedDataRepository> provideTimedDataRepositoryProvider;

  /**
   * Stores androidModule first, then fills the providers in two passes. The second pass reads
   * fields set by the first one, such as chromecastPlayerProvider, colorProvider and
   * provideApiCallsProvider, so swapping the two calls would pass null providers into factories.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      AndroidModule androidModuleParam,
      ApiModule apiModuleParam,
      ConfigInfoModule configInfoModuleParam,
      PlayerModule playerModuleParam,
      PreferencesModule preferencesModuleParam,
      RepositoryModule repositoryModuleParam,
      ResourcesModule resourcesModuleParam,
      UtilitiesModule utilitiesModuleParam,
      NetInfoModule netInfoModuleParam) {
    this.androidModule = androidModuleParam;
    initialize(
        applicationModuleParam,
        androidModuleParam,
        apiModuleParam,
        configInfoModuleParam,
        playerModuleParam,
        preferencesModuleParam,
        repositoryModuleParam,
        resourcesModuleParam,
        utilitiesModuleParam,
        netInfoModuleParam);
    initialize2(
        applicationModuleParam,
        androidModuleParam,
        apiModuleParam,
        configInfoModuleParam,
        playerModuleParam,
        preferencesModuleParam,
        repositoryModuleParam,
        resourcesModuleParam,
        utilitiesModuleParam,
        netInfoModuleParam);
  }

  /**
   * Entry point for building the component. ApplicationModule must be supplied; every other module
   * is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new CollectorPreferences on each call, built on the shared Context. BaseApplication,
   * MainActivity and each crash handler therefore hold separate instances over the same context.
   */
  private CollectorPreferences getCollectorPreferences() {
    return new CollectorPreferences(provideContextProvider.get());
  }

  /**
   * Builds a new crash handler on each call. It combines shared ApiCalls, SharedPreferences and
   * AppVersionUtil with a fresh CollectorPreferences, and takes the uncaught-exception handler
   * from AndroidModule at the moment of the call. BaseApplication is the only caller, once per
   * injection.
   */
  private Object getCrashHandler() {
    return BaseApplication_CrashHandler_Factory.newInstance(provideApiCallsProvider.get(),
        provideSharedPreferencesProvider.get(),
        AndroidModule_ProvideUncaughtExceptionHandlerFactory.provideUncaughtExceptionHandler(androidModule),
        appVersionUtilProvider.get(), getCollectorPreferences());
  }

  /**
   * Passes the two providers themselves rather than their values. The assisted factory can
   * therefore read the shared DrmInfo, and a new HttpPostUtil from the unscoped factory, each time
   * it builds a decorator. ModernMediaController gets a new assisted factory on each injection.
   */
  private DrmPlayerDecorator_AssistedFactory getDrmPlayerDecorator_AssistedFactory() {
    return new DrmPlayerDecorator_AssistedFactory(drmInfoProvider,
        httpPostUtilProvider);
  }

  /**
   * Calls AndroidModule directly instead of going through provideActivityManagerProvider. Neither
   * caches the result; the module method runs on every call.
   */
  private ActivityManager getActivityManager() {
    return AndroidModule_ProvideActivityManagerFactory.provideActivityManager(androidModule, provideContextProvider.get());
  }

  /**
   * Wraps the shared CpuUsageReader in a new tracker on each call, so MainActivity and each
   * DeviceReportSensor track separately while reading through one reader.
   */
  private CpuUsageTracker getCpuUsageTracker() {
    return new CpuUsageTracker(cpuUsageReaderProvider.get());
  }

  private DeviceReporter getDeviceReporter() {
    return new DeviceReporter(collectorApiProvider.get());
  }

  /**
   * Assembles a new sensor from shared connectivity, Wi-Fi and temperature services plus fresh
   * per-call parts: an ActivityManager lookup, a ScheduledTask, a CpuUsageTracker and a
   * DeviceReporter over the shared CollectorApi. BaseApplication and MainActivity each receive
   * their own sensor.
   */
  private DeviceReportSensor getDeviceReportSensor() {
    return new DeviceReportSensor(provideConnectivityManagerProvider.get(), provideWifiManagerProvider.get(), getActivityManager(), new ScheduledTask(), getCpuUsageTracker(), temperatureReaderProvider.get(), getDeviceReporter());
  }

  /**
   * A new AccountInfo per call over the shared AccountManager. EntryActivity and
   * StvAccountAuthenticator each get their own.
   */
  private AccountInfo getAccountInfo() {
    return new AccountInfo(provideAccountManagerProvider.get());
  }

  /**
   * LoginFragment's long-click listener, built with its own new ScheduledTask on each call.
   */
  private LongClickListener getLongClickListener() {
    return LongClickListener_Factory.newInstance(new ScheduledTask());
  }

  private ConfigReporter getConfigReporter() {
    return new ConfigReporter(collectorApiProvider.get());
  }

  /**
   * A new ConfigUtil per call. It pairs a fresh ConfigReporter over the shared CollectorApi with
   * the shared AppPreferences, and is used by SettingsFragment and MainActivity.
   */
  private ConfigUtil getConfigUtil() {
    return new ConfigUtil(getConfigReporter(), appPreferencesProvider.get());
  }

  /**
   * Builds the preview image cache on a fresh GlideRequestCreator and the shared Context.
   */
  private PreviewCacher getPreviewCacher() {
    return new PreviewCacher(new GlideRequestCreator(), provideContextProvider.get());
  }

  /**
   * Combines the scoped TimedDataRepository with a new PreviewCacher on each call.
   */
  private PreviewSupplier getPreviewSupplier() {
    return new PreviewSupplier(provideTimedDataRepositoryProvider.get(), getPreviewCacher());
  }

  /**
   * Top of the seek-bar preview chain used by VideoControllerView. Each call builds a new
   * supplier, cacher and two separate GlideRequestCreators, one inside the cacher and one held by
   * the loader.
   */
  private PreviewStvLoader getPreviewStvLoader() {
    return new PreviewStvLoader(getPreviewSupplier(), new GlideRequestCreator(), provideContextProvider.get());
  }

  /**
   * First wiring pass. Each factory keeps the provider objects it is handed, so a field must be
   * assigned before it is passed on. Passing it earlier would store null and fail later on get.
   * The order below follows that rule: Application, then Context, then Resources, then key
   * strings, then AppPreferences, then the API client.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final AndroidModule androidModuleParam,
      final ApiModule apiModuleParam,
      final ConfigInfoModule configInfoModuleParam,
      final PlayerModule playerModuleParam,
      final PreferencesModule preferencesModuleParam,
      final RepositoryModule repositoryModuleParam,
      final ResourcesModule resourcesModuleParam,
      final UtilitiesModule utilitiesModuleParam,
      final NetInfoModule netInfoModuleParam) {
    // Has no dependencies, so it can be first. BaseApplication and the home screen view model and
    // presenter all share this one SessionData.
    this.sessionDataProvider = DoubleCheck.provider((Provider) SessionData_Factory.create());
    this.providesApplicationProvider =
        DoubleCheck.provider(
            (Provider)
                ApplicationModule_ProvidesApplicationFactory.create(
                    applicationModuleParam));
    // Context is derived from the Application binding. Nearly every Android service below takes
    // this provider, so it must be set this early.
    this.provideContextProvider =
        DoubleCheck.provider((Provider) AndroidModule_ProvideContextFactory.create(androidModuleParam, providesApplicationProvider));
    this.provideResourcesProvider =
        DoubleCheck.provider((Provider) AndroidModule_ProvideResourcesFactory.create(androidModuleParam, provideContextProvider));
    // These three key strings must exist before AppPreferences, whose factory takes them.
    // SettingsFragment also reads the mobile-data and screen-orientation keys directly.
    this.provideMobileDataWarningsKeyStringProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideMobileDataWarningsKeyStringFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
    this.provideH265EnabledKeyStringProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideH265EnabledKeyStringFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
    this.provideScreenOrientationKeyStringProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideScreenOrientationKeyStringFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
    this.appPreferencesProvider =
        DoubleCheck.provider(
            (Provider)
                AppPreferences_Factory.create(
                    provideContextProvider,
                    provideMobileDataWarningsKeyStringProvider,
                    provideH265EnabledKeyStringProvider,
                    provideScreenOrientationKeyStringProvider));
    // Left unscoped on purpose: a new get re-reads AppPreferences, so code holding this provider
    // can pick up a changed API URL.
    this.provideApiUrlProvider =
        PreferencesModule_ProvideApiUrlFactory.create(
            preferencesModuleParam, appPreferencesProvider);
    this.provideCacheDirProvider =
        DoubleCheck.provider((Provider) AndroidModule_ProvideCacheDirFactory.create(androidModuleParam, provideContextProvider));
    // Derived from the scoped cache directory and also scoped. ApiCalls and DebugActivity
    // therefore see the same HTTP cache directory.
    this.provideHttpCacheDirProvider =
        DoubleCheck.provider((Provider) AndroidModule_ProvideHttpCacheDirFactory.create(androidModuleParam, provideCacheDirProvider));
    this.provideAccountTypeProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideAccountTypeFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
    this.okHttpClientBuilderHelperProvider =
        DoubleCheck.provider(
            (Provider) OkHttpClientBuilderHelper_Factory.create());
    // The capabilities binding is unscoped, but StreamTypeInfo wraps it in DoubleCheck. That
    // object therefore sees the capabilities only once, when it is first built.
    this.provideDevicePlayerCapabilitiesProvider =
        PlayerModule_ProvideDevicePlayerCapabilitiesFactory.create(playerModuleParam);
    this.streamTypeInfoProvider =
        DoubleCheck.provider(
            (Provider)
                StreamTypeInfo_Factory.create(
                    provideDevicePlayerCapabilitiesProvider));
    // ApiCalls is scoped, so the URL, cache directory, account type and other inputs are read only
    // when the client is first requested. Every later get returns that same client, even if the
    // stored URL changes afterwards.
    this.provideApiCallsProvider =
        DoubleCheck.provider(
            (Provider)
                ApiModule_ProvideApiCallsFactory.create(
                    apiModuleParam,
                    provideApiUrlProvider,
                    provideHttpCacheDirProvider,
                    provideAccountTypeProvider,
                    okHttpClientBuilderHelperProvider,
                    provideContextProvider,
                    streamTypeInfoProvider,
                    appPreferencesProvider));
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvideSharedPreferencesFactory.create(
                    androidModuleParam, provideContextProvider));
    this.appVersionUtilProvider = DoubleCheck.provider((Provider) AppVersionUtil_Factory.create());
    // PreferenceUtil2 uses SingleCheck rather than DoubleCheck. The instance is cached but without
    // locking, so concurrent first access could create more than one.
    this.preferenceUtil2Provider =
        SingleCheck.provider(
            (Provider)
                PreferenceUtil2_Factory.create(provideSharedPreferencesProvider));
    this.collectorApiProvider = DoubleCheck.provider((Provider) CollectorApi_Factory.create());
    // Collector chain: a fresh AppWatchBuilder feeds the converter, the converter and the shared
    // CollectorApi feed the reporter, and only the outer CollectorPlaybackUtil is scoped. The
    // inner pieces are built when that util is first requested.
    this.playbackEventToAppWatchConverterProvider =
        PlaybackEventToAppWatchConverter_Factory.create(
            AppWatchBuilder_Factory.create());
    this.playbackReporterProvider =
        PlaybackReporter_Factory.create(
            collectorApiProvider, playbackEventToAppWatchConverterProvider);
    this.collectorPlaybackUtilProvider =
        DoubleCheck.provider(
            (Provider)
                CollectorPlaybackUtil_Factory.create(
                    playbackReporterProvider, preferenceUtil2Provider));
    // System services are fetched from the shared Context and cached. ConnectivityManager also
    // feeds both NetInfo implementations below.
    this.provideConnectivityManagerProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvideConnectivityManagerFactory.create(
                    androidModuleParam, provideContextProvider));
    this.provideWifiManagerProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvideWifiManagerFactory.create(
                    androidModuleParam, provideContextProvider));
    this.cpuUsageReaderProvider = DoubleCheck.provider((Provider) CpuUsageReader_Factory.create());
    this.temperatureReaderProvider =
        DoubleCheck.provider((Provider) TemperatureReader_Factory.create());
    this.provideMainThreadBusProvider =
        DoubleCheck.provider(
            (Provider) ApplicationModule_ProvideMainThreadBusFactory.create(applicationModuleParam));
    // NetInfoDebug wraps the scoped NetInfoRelease, so the release implementation is shared
    // whether it is reached directly or through the debug one.
    this.netInfoReleaseProvider =
        DoubleCheck.provider((Provider) NetInfoRelease_Factory.create(provideConnectivityManagerProvider));
    this.netInfoDebugProvider =
        DoubleCheck.provider(
            (Provider)
                NetInfoDebug_Factory.create(netInfoReleaseProvider, provideConnectivityManagerProvider));
    // The debug flag flows from AppPreferences through PreferencesModule and then through
    // ConfigInfoModule. Both steps are unscoped, so the preference is read afresh on each get.
    this.isDebugModeEnabledProvider =
        PreferencesModule_IsDebugModeEnabledFactory.create(
            preferencesModuleParam, appPreferencesProvider);
    this.isDebugModeEnabledProvider2 =
        ConfigInfoModule_IsDebugModeEnabledFactory.create(
            configInfoModuleParam, isDebugModeEnabledProvider);
    // NetInfoProvider receives both implementations and the debug flag provider. NetInfoModule
    // then exposes the scoped result as the NetInfo interface.
    this.netInfoProvider =
        DoubleCheck.provider(
            (Provider)
                NetInfoProvider_Factory.create(
                    netInfoReleaseProvider,
                    netInfoDebugProvider,
                    isDebugModeEnabledProvider2));
    this.provideNetInfoProvider =
        DoubleCheck.provider(
            (Provider) NetInfoModule_ProvideNetInfoFactory.create(netInfoModuleParam, netInfoProvider));
    this.accountPreferencesProvider =
        DoubleCheck.provider(
            (Provider)
                AccountPreferences_Factory.create(provideContextProvider));
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvideAccountManagerFactory.create(
                    androidModuleParam, provideContextProvider));
    this.accountRetrieverProvider = DoubleCheck.provider((Provider) AccountRetriever_Factory.create());
    this.androidVersionUtilProvider =
        DoubleCheck.provider((Provider) AndroidVersionUtil_Factory.create());
    // AccountManagerUtil needs the account manager, the retriever, the Android version helper and
    // the account type, so all four are assigned before it.
    this.accountManagerUtilProvider =
        DoubleCheck.provider(
            (Provider)
                AccountManagerUtil_Factory.create(
                    provideAccountManagerProvider,
                    accountRetrieverProvider,
                    androidVersionUtilProvider,
                    provideAccountTypeProvider));
    this.provideInputMethodManagerProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvideInputMethodManagerFactory.create(
                    androidModuleParam, provideContextProvider));
    this.flavorCustomizationsProvider =
        DoubleCheck.provider((Provider) FlavorCustomizations_Factory.create());
    this.toastFactoryProvider =
        DoubleCheck.provider((Provider) ToastFactory_Factory.create(provideContextProvider));
    // LoginRepository comes from RepositoryModule with the Context. Its member fields are filled
    // separately when something calls inject(LoginRepository).
    this.providesLoginRepositoryProvider =
        DoubleCheck.provider(
            (Provider)
                RepositoryModule_ProvidesLoginRepositoryFactory.create(
                    repositoryModuleParam, provideContextProvider));
    // Intent chain: PackageManager feeds IntentChecker, which joins BrowserUtil in
    // WebPageOpenHelper. WebPageOpenUiHelper adds the toast factory and an error string resource
    // id taken from Resources.
    this.providePackageManagerProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvidePackageManagerFactory.create(
                    androidModuleParam, provideContextProvider));
    this.intentCheckerProvider =
        DoubleCheck.provider((Provider) IntentChecker_Factory.create(providePackageManagerProvider));
    this.browserUtilProvider =
        DoubleCheck.provider((Provider) BrowserUtil_Factory.create());
    this.webPageOpenHelperProvider =
        DoubleCheck.provider(
            (Provider)
                WebPageOpenHelper_Factory.create(
                    intentCheckerProvider, browserUtilProvider));
    this.provideWebPageOpenUiHelperErrorStrIdProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideWebPageOpenUiHelperErrorStrIdFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
    this.webPageOpenUiHelperProvider =
        DoubleCheck.provider(
            (Provider)
                WebPageOpenUiHelper_Factory.create(
                    webPageOpenHelperProvider,
                    toastFactoryProvider,
                    provideWebPageOpenUiHelperErrorStrIdProvider));
    // Security is built by UtilitiesModule from the Context and shared by ApiWrapper,
    // LoginRepository, SettingsFragment and MainActivity.
    this.provideSecurityProvider =
        DoubleCheck.provider(
            (Provider)
                UtilitiesModule_ProvideSecurityFactory.create(
                    utilitiesModuleParam, provideContextProvider));
    // The Chromecast capabilities are derived from the unscoped Chromecast info provider.
    // CapabilitiesInfoUtil holds both device and Chromecast capabilities along with
    // AppPreferences.
    this.provideChromecastPlayerInfoProvider =
        PlayerModule_ProvideChromecastPlayerInfoProviderFactory.create(playerModuleParam);
    this.provideChromecastPlayerCapabilitiesProvider =
        PlayerModule_ProvideChromecastPlayerCapabilitiesFactory.create(playerModuleParam, provideChromecastPlayerInfoProvider);
    this.capabilitiesInfoUtilProvider =
        DoubleCheck.provider(
            (Provider)
                CapabilitiesInfoUtil_Factory.create(
                    provideDevicePlayerCapabilitiesProvider,
                    provideChromecastPlayerCapabilitiesProvider,
                    appPreferencesProvider));
    // ApiWrapper layers Security, CapabilitiesInfoUtil, AppPreferences and NetInfo over the shared
    // ApiCalls. PinLockUtil below also needs it, so it is assigned first.
    this.apiWrapperProvider =
        DoubleCheck.provider(
            (Provider)
                ApiWrapper_Factory.create(
                    provideApiCallsProvider,
                    provideSecurityProvider,
                    capabilitiesInfoUtilProvider,
                    appPreferencesProvider,
                    provideNetInfoProvider));
    this.pinLockUtilProvider =
        DoubleCheck.provider(
            (Provider)
                PinLockUtil_Factory.create(
                    provideApiCallsProvider, provideMainThreadBusProvider, apiWrapperProvider));
    // The codec list provider is unscoped and depends on the Android version helper. The H.264 and
    // H.265 checks each keep their own cached instance, and FormatSupport combines the two.
    this.provideMediaCodecListProvider =
        PlayerModule_ProvideMediaCodecListProviderFactory.create(
            playerModuleParam, androidVersionUtilProvider);
    this.h264FormatSupportProvider =
        DoubleCheck.provider(
            (Provider) H264FormatSupport_Factory.create(provideMediaCodecListProvider));
    this.h265FormatSupportProvider =
        DoubleCheck.provider(
            (Provider) H265FormatSupport_Factory.create(provideMediaCodecListProvider));
    this.formatSupportProvider =
        DoubleCheck.provider(
            (Provider)
                FormatSupport_Factory.create(
                    h264FormatSupportProvider, h265FormatSupportProvider));
    // RestartWrapperImpl is scoped and then exposed through UtilitiesModule as the RestartWrapper
    // interface, which is also scoped.
    this.restartWrapperImplProvider =
        DoubleCheck.provider(
            (Provider)
                RestartWrapperImpl_Factory.create(provideContextProvider));
    this.provideRestartWrapperProvider =
        DoubleCheck.provider(
            (Provider)
                UtilitiesModule_ProvideRestartWrapperFactory.create(
                    utilitiesModuleParam, restartWrapperImplProvider));
    // Unscoped render view binding: each ExoVideoController gets a new view with a new
    // MeasureHelper.
    this.surfaceRenderViewProvider =
        SurfaceRenderView_Factory.create(
            provideContextProvider,
            MeasureHelper_Factory.create());
    // One shared player Handler. The bandwidth meter, the Dash and extractor media source
    // factories and every ExoVideoController use it, so it must be set before all of them.
    this.provideExoPlayerHandlerProvider =
        DoubleCheck.provider(
            (Provider)
                PlayerModule_ProvideExoPlayerHandlerFactory.create(
                    playerModuleParam));
    this.provideDefaultBandwidthMeterProvider =
        DoubleCheck.provider(
            (Provider)
                PlayerModule_ProvideDefaultBandwidthMeterFactory.create(
                    playerModuleParam, provideExoPlayerHandlerProvider));
    // The HTTP data source factory is unscoped over the scoped bandwidth meter. The DRM callback
    // below also takes it, separately from the data source chain.
    this.provideDefaultHttpDataSourceFactoryProvider =
        PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory.create(
            playerModuleParam,
            provideDefaultBandwidthMeterProvider);
    this.provideDataSourceFactoryProvider =
        PlayerModule_ProvideDataSourceFactoryFactory.create(
            playerModuleParam,
            provideDefaultHttpDataSourceFactoryProvider);
    // DataSource.Factory feeds both the Dash chunk source factory and the HLS factory, so it is
    // assigned before either.
    this.provideDashChunkSourceFactoryProvider =
        PlayerModule_ProvideDashChunkSourceFactoryFactory.create(
            playerModuleParam, provideDataSourceFactoryProvider);
    this.dashMediaSourceFactoryProvider =
        DashMediaSourceFactory_Factory.create(
            provideDataSourceFactoryProvider,
            provideDashChunkSourceFactoryProvider,
            provideExoPlayerHandlerProvider);
    this.provideHlsMediaSourceFactoryProvider =
        PlayerModule_ProvideHlsMediaSourceFactoryFactory.create(
            playerModuleParam, provideDataSourceFactoryProvider);
    this.hlsMediaSourceFactoryProvider =
        HlsMediaSourceFactory_Factory.create(provideHlsMediaSourceFactoryProvider);
    this.extractorMediaSourceFactoryProvider =
        ExtractorMediaSourceFactory_Factory.create(
            provideDataSourceFactoryProvider, provideExoPlayerHandlerProvider);
    // Combines Dash, HLS and extractor factories, none of them scoped, so each controller that
    // asks for a MediaSourceFactory gets its own set.
    this.mediaSourceFactoryProvider =
        MediaSourceFactory_Factory.create(
            dashMediaSourceFactoryProvider,
            hlsMediaSourceFactoryProvider,
            extractorMediaSourceFactoryProvider);
    // The track selector is scoped and shares the bandwidth meter with the HTTP data source. The
    // player factory, SimpleExoPlayer and ExoVideoController all receive this same selector.
    this.provideTrackSelectorProvider =
        DoubleCheck.provider(
            (Provider)
                PlayerModule_ProvideTrackSelectorFactory.create(
                    playerModuleParam, provideDefaultBandwidthMeterProvider));
    this.exoPlayerFactoryStvProvider =
        DoubleCheck.provider(
            (Provider)
                ExoPlayerFactoryStv_Factory.create(
                    provideContextProvider, provideTrackSelectorProvider));
    // The DRM scheme UUID uses SingleCheck caching and feeds both the FrameworkMediaDrm wrapper
    // and the session manager wrapper.
    this.provideDrmSchemeUuidProvider =
        SingleCheck.provider(
            (Provider)
                PlayerModule_ProvideDrmSchemeUuidFactory.create(
                    playerModuleParam));
    this.provideFrameworkMediaDrmWrapperProvider =
        DoubleCheck.provider(
            (Provider)
                PlayerModule_ProvideFrameworkMediaDrmWrapperFactory.create(
                    playerModuleParam, provideDrmSchemeUuidProvider));
    // The license callback is cached with SingleCheck. It captures the unscoped HTTP data source
    // factory provider, so the factory is built when the callback itself is first created.
    this.variableLicenseUrlHttpMediaDrmCallbackProvider =
        SingleCheck.provider(
            (Provider)
                VariableLicenseUrlHttpMediaDrmCallback_Factory.create(
                    provideDefaultHttpDataSourceFactoryProvider));
    // Base64 and URL encoders are supplied as Kotlin String-to-String functions.
    // StringTemplateEvaluator receives both, and DrmUrlUtil is built on that evaluator.
    this.provideBase64EncoderProvider =
        SingleCheck.provider(
            (Provider)
                PlayerModule_ProvideBase64EncoderFactory.create(
                    playerModuleParam));
    this.provideUrlEncoderProvider =
        SingleCheck.provider(
            (Provider) PlayerModule_ProvideUrlEncoderFactory.create(playerModuleParam));
    this.stringTemplateEvaluatorProvider =
        SingleCheck.provider(
            (Provider)
                StringTemplateEvaluator_Factory.create(
                    provideBase64EncoderProvider, provideUrlEncoderProvider));
    this.drmUrlUtilProvider =
        DoubleCheck.provider(
            (Provider)
                DrmUrlUtil_Factory.create(stringTemplateEvaluatorProvider));
    this.drmInfoProvider = DoubleCheck.provider((Provider) DrmInfo_Factory.create());
    // Needs the DRM wrapper, the UUID, the license callback, DrmUrlUtil and DrmInfo, so all five
    // are assigned first. The shared DrmInfo also reaches MainActivity and the Chromecast license
    // URL builder.
    this.provideDrmSessionManagerWrapperProvider =
        DoubleCheck.provider(
            (Provider)
                PlayerModule_ProvideDrmSessionManagerWrapperFactory.create(
                    playerModuleParam,
                    provideFrameworkMediaDrmWrapperProvider,
                    provideDrmSchemeUuidProvider,
                    variableLicenseUrlHttpMediaDrmCallbackProvider,
                    drmUrlUtilProvider,
                    drmInfoProvider));
    // SimpleExoPlayer is unscoped; the module method runs on every get. The scoped DrmWrapper
    // below receives both it and the DRM session manager.
    this.provideSimpleExoPlayerProvider =
        PlayerModule_ProvideSimpleExoPlayerFactory.create(
            playerModuleParam,
            provideContextProvider,
            provideTrackSelectorProvider,
            provideDrmSessionManagerWrapperProvider);
    this.provideSimpleExoPlayerDrmWrapperProvider =
        DoubleCheck.provider(
            (Provider)
                PlayerModule_ProvideSimpleExoPlayerDrmWrapperFactory.create(
                    playerModuleParam,
                    provideSimpleExoPlayerProvider,
                    provideDrmSessionManagerWrapperProvider));
    // The chunk info cache provider is not cached here. The debug media source listener wrapped
    // around it is also unscoped, so each ExoVideoController gets a new listener.
    this.provideChunkInfoCacheProvider =
        PlayerModule_ProvideChunkInfoCacheFactory.create(
            playerModuleParam);
    this.debugMediaSourceListenerProvider =
        DebugMediaSourceListener_Factory.create(provideChunkInfoCacheProvider);
    // Brings the player graph together. The render view, media sources, listener and ScheduledTask
    // come from unscoped factories and are new per controller, while the player factory, DRM
    // wrappers, handler and track selector are shared instances.
    this.exoVideoControllerProvider =
        ExoVideoController_Factory.create(
            provideContextProvider,
            surfaceRenderViewProvider,
            mediaSourceFactoryProvider,
            exoPlayerFactoryStvProvider,
            provideSimpleExoPlayerDrmWrapperProvider,
            provideDrmSessionManagerWrapperProvider,
            ScheduledTask_Factory.create(),
            provideExoPlayerHandlerProvider,
            provideTrackSelectorProvider,
            debugMediaSourceListenerProvider);
    this.deviceTypeUtilProvider =
        DoubleCheck.provider((Provider) DeviceTypeUtil_Factory.create());
    // The Chromecast license builder reuses the same DrmUrlUtil and DrmInfo as the on-device DRM
    // session manager. ChromecastPlayer is scoped on top of it.
    this.chromecastLicenseUrlBuilderProvider =
        DoubleCheck.provider(
            (Provider)
                ChromecastLicenseUrlBuilder_Factory.create(drmUrlUtilProvider, drmInfoProvider));
    this.chromecastPlayerProvider =
        DoubleCheck.provider((Provider) ChromecastPlayer_Factory.create(chromecastLicenseUrlBuilderProvider));
    // Picasso's cache directory is derived from the base cache directory. It feeds the Picasso
    // HTTP cache and is also handed to DebugActivity.
    this.providePicassoCacheDirProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvidePicassoCacheDirFactory.create(
                    androidModuleParam, provideCacheDirProvider));
    this.providePicassoCacheProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvidePicassoCacheFactory.create(
                    androidModuleParam, providePicassoCacheDirProvider));
    this.providePicassoProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvidePicassoFactory.create(
                    androidModuleParam,
                    provideContextProvider,
                    okHttpClientBuilderHelperProvider,
                    providePicassoCacheProvider));
    // Assigned after Picasso, which needs only the builder helper, but before HttpPostUtil. That
    // factory captures this provider and would store null if the order were swapped.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            (Provider)
                AndroidModule_ProvideOkHttpClientFactory.create(
                    androidModuleParam, okHttpClientBuilderHelperProvider));
    this.httpPostUtilProvider =
        HttpPostUtil_Factory.create(
            provideOkHttpClientProvider);
    // ColorProvider is assigned in this pass even though its first consumer, the back-arrow
    // drawable, is wired in initialize2. It must exist before that pass runs.
    this.colorProvider =
        DoubleCheck.provider((Provider) ColorProvider_Factory.create(provideContextProvider));
    this.providerContentResolverProvider =
        SingleCheck.provider(
            (Provider)
                AndroidModule_ProviderContentResolverFactory.create(
                    androidModuleParam, provideContextProvider));
    // The implementation is unscoped, but RepositoryModule wraps it in a scoped
    // TimedDataRepository. The implementation is therefore built once, when the repository is
    // first requested.
    this.timedDataRepositoryImplProvider =
        TimedDataRepositoryImpl_Factory.create(
            provideApiCallsProvider, providerContentResolverProvider);
    this.provideTimedDataRepositoryProvider =
        DoubleCheck.provider(
            (Provider)
                RepositoryModule_ProvideTimedDataRepositoryFactory.create(
                    repositoryModuleParam,
                    timedDataRepositoryImplProvider));
  }

  /**
   * Second wiring pass. It relies on providers from the first pass, such as ApiCalls, Context,
   * Resources, ChromecastPlayer and ColorProvider, so it must run after initialize.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(
      final ApplicationModule applicationModuleParam,
      final AndroidModule androidModuleParam,
      final ApiModule apiModuleParam,
      final ConfigInfoModule configInfoModuleParam,
      final PlayerModule playerModuleParam,
      final PreferencesModule preferencesModuleParam,
      final RepositoryModule repositoryModuleParam,
      final ResourcesModule resourcesModuleParam,
      final UtilitiesModule utilitiesModuleParam,
      final NetInfoModule netInfoModuleParam) {
    this.baseRepositoryKTProvider = DoubleCheck.provider((Provider) BaseRepositoryKT_Factory.create());
    this.hwResourcesInfoFormatterProvider = DoubleCheck.provider((Provider) HwResourcesInfoFormatter_Factory.create());
    // Unscoped: the ActivityManager is looked up again on each get. The scoped HwInfo captures it
    // when HwInfo is first built.
    this.provideActivityManagerProvider = AndroidModule_ProvideActivityManagerFactory.create(androidModuleParam, provideContextProvider);
    this.provideHwInfoProvider = DoubleCheck.provider((Provider) UtilitiesModule_ProvideHwInfoFactory.create(utilitiesModuleParam, provideActivityManagerProvider, androidVersionUtilProvider));
    // The mobile-data timer is scoped around a fresh SimpleRepeatedTimer. MainActivity,
    // MobileDataDialogFragment and DebugActivity share that one timer.
    this.provideMobileDataTimerProvider =
        DoubleCheck.provider((Provider) UtilitiesModule_ProvideMobileDataTimerFactory.create(utilitiesModuleParam, SimpleRepeatedTimer_Factory.create()));
    this.uiConstantsProvider = DoubleCheck.provider((Provider) UiConstantsProvider_Factory.create());
    this.provideCastContextProvider =
        DoubleCheck.provider((Provider) AndroidModule_ProvideCastContextFactory.create(androidModuleParam, provideContextProvider));
    // ChromecastHandler pairs the scoped ChromecastPlayer from the first pass with the Cast
    // framework context taken from the app Context.
    this.chromecastHandlerProvider =
        DoubleCheck.provider((Provider) ChromecastHandler_Factory.create(chromecastPlayerProvider, provideCastContextProvider));
    // WebServiceUrlUtil receives the unscoped URL provider together with the shared ApiCalls.
    this.webServiceUrlUtilProvider =
        DoubleCheck.provider((Provider) WebServiceUrlUtil_Factory.create(provideApiUrlProvider, provideApiCallsProvider));
    // Repositories are unscoped over the shared ApiCalls and BaseRepositoryKT, so each view model
    // or presenter that asks for one gets a new instance.
    this.vodRepositoryProvider =
        VodRepository_Factory.create(provideApiCallsProvider,
                baseRepositoryKTProvider);
    this.shoppingRepositoryProvider =
        ShoppingRepository_Factory.create(provideApiCallsProvider, baseRepositoryKTProvider);
    // The view-model factories are unscoped; each lookup through the map builds a new view model
    // with the shared bus and repositories.
    this.vodEntryViewModelProvider =
        VodEntryViewModel_Factory.create(
            provideMainThreadBusProvider, webServiceUrlUtilProvider, vodRepositoryProvider, shoppingRepositoryProvider);
    this.vodEntriesViewModelProvider =
        VodEntriesViewModel_Factory.create(
            provideMainThreadBusProvider, vodRepositoryProvider);
    this.videoViewModelProvider =
        VideoViewModel_Factory.create(
            provideMainThreadBusProvider, appPreferencesProvider);
    // HomeScreenRepository is SingleCheck-cached, so home screen view models built later reuse the
    // first repository.
    this.homeScreenRepositoryProvider =
        SingleCheck.provider((Provider) HomeScreenRepository_Factory.create(provideApiCallsProvider, baseRepositoryKTProvider));
    this.homeScreenViewModelProvider =
        HomeScreenViewModel_Factory.create(homeScreenRepositoryProvider, provideApiCallsProvider, provideMainThreadBusProvider, sessionDataProvider, appPreferencesProvider);
    // Six entries, matching the capacity passed to the builder. MainActivityViewModel and
    // OrderCompleteViewModel come from factories without dependencies; the other four reuse the
    // providers assigned just above, which is why the map is built after them.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6)
            .put(MainActivityViewModel.class, (Provider) MainActivityViewModel_Factory.create())
            .put(VodEntryViewModel.class, (Provider) vodEntryViewModelProvider)
            .put(VodEntriesViewModel.class, (Provider) vodEntriesViewModelProvider)
            .put(VideoViewModel.class, (Provider) videoViewModelProvider)
            .put(OrderCompleteViewModel.class, (Provider) OrderCompleteViewModel_Factory.create())
            .put(HomeScreenViewModel.class, (Provider) homeScreenViewModelProvider)
            .build();
    // Assigned after the map because its factory captures the map provider. Any fragment injection
    // before this point would otherwise see null.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            (Provider) ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    this.provideMainActivityFragmentContainerIdProvider =
        ResourcesModule_ProvideMainActivityFragmentContainerIdFactory.create(resourcesModuleParam);
    this.timeUtilProvider = DoubleCheck.provider((Provider) TimeUtil_Factory.create());
    this.validatorProvider = DoubleCheck.provider((Provider) Validator_Factory.create());
    this.timeFormatterProvider = DoubleCheck.provider((Provider) TimeFormatter_Factory.create());
    // The back-arrow drawable combines this DrawableProvider with the ColorProvider assigned in
    // the first pass.
    this.drawableProvider =
        DoubleCheck.provider((Provider) DrawableProvider_Factory.create(provideContextProvider, provideResourcesProvider));
    this.provideBackArrowDrawableProvider =
        DoubleCheck.provider((Provider) ResourcesModule_ProvideBackArrowDrawableFactory.create(resourcesModuleParam, drawableProvider, colorProvider));
    // AppInfoUtil needs the Context, PackageManager and package name; the package name is derived
    // from the Context and cached.
    this.providePackageNameProvider =
        DoubleCheck.provider((Provider) AndroidModule_ProvidePackageNameFactory.create(androidModuleParam, provideContextProvider));
    this.appInfoUtilProvider =
        DoubleCheck.provider((Provider) AppInfoUtil_Factory.create(provideContextProvider, providePackageManagerProvider, providePackageNameProvider));
    // These cached strings are read from Resources. The native activity subcomponent's category
    // and PVR adapters are their consumers, so they must exist before any such subcomponent is
    // created.
    this.provideAllCategoriesStringProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideAllCategoriesStringFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
    this.providePlayStringProvider =
        DoubleCheck.provider((Provider) ResourcesModule_ProvidePlayStringFactory.create(resourcesModuleParam, provideResourcesProvider));
    this.provideWillBeRecordedStringProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideWillBeRecordedStringFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
    this.provideFreeUpRecordingSpaceStringProvider =
        DoubleCheck.provider(
            (Provider)
                ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory.create(
                    resourcesModuleParam, provideResourcesProvider));
  }

  /**
   * Collects optional module instances. Each setter rejects null with a NullPointerException and
   * returns the builder for chaining.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AndroidModule androidModule;

    private ApiModule apiModule;

    private ConfigInfoModule configInfoModule;

    private PlayerModule playerModule;

    private PreferencesModule preferencesModule;

    private RepositoryModule repositoryModule;

    private ResourcesModule resourcesModule;

    private UtilitiesModule utilitiesModule;

    private NetInfoModule netInfoModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Accepts a ConfigModule only to check it for null and then drops it. No binding in this
     * component uses it.
     */
    @Deprecated
    public Builder configModule(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder configInfoModule(ConfigInfoModule configInfoModule) {
      this.configInfoModule = Preconditions.checkNotNull(configInfoModule);
      return this;
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder resourcesModule(ResourcesModule resourcesModule) {
      this.resourcesModule = Preconditions.checkNotNull(resourcesModule);
      return this;
    }

    public Builder utilitiesModule(UtilitiesModule utilitiesModule) {
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }

    public Builder netInfoModule(NetInfoModule netInfoModule) {
      this.netInfoModule = Preconditions.checkNotNull(netInfoModule);
      return this;
    }

    /**
     * Only ApplicationModule is mandatory: a missing one makes checkBuilderRequirement throw
     * IllegalStateException. Every other module left unset is replaced with a new default instance
     * before the component is constructed.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (configInfoModule == null) {
        this.configInfoModule = new ConfigInfoModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (resourcesModule == null) {
        this.resourcesModule = new ResourcesModule();
      }
      if (utilitiesModule == null) {
        this.utilitiesModule = new UtilitiesModule();
      }
      if (netInfoModule == null) {
        this.netInfoModule = new NetInfoModule();
      }
      return new DaggerApplicationComponent(
          applicationModule,
          androidModule,
          apiModule,
          configInfoModule,
          playerModule,
          preferencesModule,
          repositoryModule,
          resourcesModule,
          utilitiesModule,
          netInfoModule);
    }
  }

  @Override
  public void inject(BaseApplication app) {
    injectBaseApplication(app);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(PinDialogFragment pinDialogFragment) {
    injectPinDialogFragment(pinDialogFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(ModernMediaController modernMediaCtrl) {
    injectModernMediaController(modernMediaCtrl);
  }

  @Override
  public void inject(StvAccountAuthenticator accountAuthenticator) {
    injectStvAccountAuthenticator(accountAuthenticator);
  }

  @Override
  public void inject(VideoControllerView videoControllerView) {
    injectVideoControllerView(videoControllerView);
  }

  @Override
  public void inject(NetworkChangeReceiver networkChangeReceiver) {
    injectNetworkChangeReceiver(networkChangeReceiver);
  }

  @Override
  public void inject(ConfirmUnpairDialogFragment confirmUnpairDialogFragment) {
    injectConfirmUnpairDialogFragment(confirmUnpairDialogFragment);
  }

  @Override
  public void inject(NotAllowedDialogFragment notAllowedDialogFragment) {
    injectNotAllowedDialogFragment(notAllowedDialogFragment);
  }

  @Override
  public void inject(LoginRepository mLoginRepository) {
    injectLoginRepository(mLoginRepository);
  }

  @Override
  public void inject(ShoppingRepository mShoppingRepository) {

  }

  @Override
  public void inject(ChromecastPlayer mChromecastPlayer) {

  }

  @Override
  public void inject(VodRepository mVodRepository) {

  }

  /**
   * Each call builds a new subcomponent with its own cached activity-level providers, so two
   * activities never share those instances. A null module fails immediately with
   * NullPointerException.
   */
  @Override
  public cz.garrolix.android.dependencies.ActivitySubcomponent newActivitySubcomponent(
      ActivityModule activityModule) {
    Preconditions.checkNotNull(activityModule);
    return new ActivitySubcomponentImpl(activityModule);
  }

  /**
   * Same as the activity subcomponent: a new instance with its own caches per call, and a null
   * module rejected immediately.
   */
  @Override
  public ActivityNativeSubcomponent newActivityNativeSubcomponent(
      ActivityNativeModule activityNativeModule) {
    Preconditions.checkNotNull(activityNativeModule);
    return new ActivityNativeSubcomponentImpl(activityNativeModule);
  }

  /**
   * Shared bindings are read from their scoped providers, while the crash handler, collector
   * preferences and device report sensor are newly built for this application object.
   */
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    BaseApplication_MembersInjector.injectMSessionData(instance, sessionDataProvider.get());
    BaseApplication_MembersInjector.injectMCrashHandler(instance, getCrashHandler());
    BaseApplication_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
    BaseApplication_MembersInjector.injectPreferenceUtil2(instance, preferenceUtil2Provider.get());
    BaseApplication_MembersInjector.injectMCollectorApi(instance, collectorApiProvider.get());
    BaseApplication_MembersInjector.injectCollectorPlaybackUtil(instance, collectorPlaybackUtilProvider.get());
    BaseApplication_MembersInjector.injectMCollectorPreferences(instance, getCollectorPreferences());
    BaseApplication_MembersInjector.injectMDeviceReportSensor(instance, getDeviceReportSensor());
    return instance;
  }

  /**
   * Besides shared services, the fragment gets its own new long-click listener and the scoped
   * LoginRepository that OAuthLinkingActivity also receives.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
    LoginFragment_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
    LoginFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    LoginFragment_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
    LoginFragment_MembersInjector.injectMAccountPreferences(instance, accountPreferencesProvider.get());
    LoginFragment_MembersInjector.injectMAccountManagerUtil(instance, accountManagerUtilProvider.get());
    LoginFragment_MembersInjector.injectMInputMethodManager(instance, provideInputMethodManagerProvider.get());
    LoginFragment_MembersInjector.injectMLoginLongClickListener(instance, getLongClickListener());
    LoginFragment_MembersInjector.injectMFlavorCustomizations(instance, flavorCustomizationsProvider.get());
    LoginFragment_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
    LoginFragment_MembersInjector.injectMLoginRepository(instance, providesLoginRepositoryProvider.get());
    LoginFragment_MembersInjector.injectMWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
    LoginFragment_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
    return instance;
  }

  /**
   * PinLockUtil is scoped, so this dialog and MainActivity work with the same instance.
   */
  private PinDialogFragment injectPinDialogFragment(PinDialogFragment instance) {
    PinDialogFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    PinDialogFragment_MembersInjector.injectMPinLockUtil(instance, pinLockUtilProvider.get());
    PinDialogFragment_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
    return instance;
  }

  /**
   * ConfigUtil is built new here, while the two preference key strings are the same cached values
   * AppPreferences was built from.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
    SettingsFragment_MembersInjector.injectMApiWrapper(instance, apiWrapperProvider.get());
    SettingsFragment_MembersInjector.injectMSecurity(instance, provideSecurityProvider.get());
    SettingsFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    SettingsFragment_MembersInjector.injectMResources(instance, provideResourcesProvider.get());
    SettingsFragment_MembersInjector.injectMContext(instance, provideContextProvider.get());
    SettingsFragment_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
    SettingsFragment_MembersInjector.injectMCapabilitiesInfoUtil(instance, capabilitiesInfoUtilProvider.get());
    SettingsFragment_MembersInjector.injectMFormatSupport(instance, formatSupportProvider.get());
    SettingsFragment_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
    SettingsFragment_MembersInjector.injectMRestartWrapper(instance, provideRestartWrapperProvider.get());
    SettingsFragment_MembersInjector.injectMConfigUtil(instance, getConfigUtil());
    SettingsFragment_MembersInjector.injectMMobileDataWarningsKeyStr(instance, provideMobileDataWarningsKeyStringProvider.get());
    SettingsFragment_MembersInjector.injectMScreenOrientationKeyStr(instance, provideScreenOrientationKeyStringProvider.get());
    return instance;
  }

  /**
   * The controller receives the ExoVideoController provider itself and can create controllers
   * later, each one new. It also gets its own report-position task and a new DRM decorator
   * factory, while the Chromecast player, Picasso and collector util are shared.
   */
  private ModernMediaController injectModernMediaController(ModernMediaController instance) {
    ModernMediaController_MembersInjector.injectMExoPlayerStvProvider(instance, exoVideoControllerProvider);
    ModernMediaController_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
    ModernMediaController_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    ModernMediaController_MembersInjector.injectMReportPositionTask(instance, new ScheduledTask());
    ModernMediaController_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
    ModernMediaController_MembersInjector.injectMStreamTypeInfo(instance, streamTypeInfoProvider.get());
    ModernMediaController_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
    ModernMediaController_MembersInjector.injectMCapabilitiesInfoUtil(instance, capabilitiesInfoUtilProvider.get());
    ModernMediaController_MembersInjector.injectMDeviceTypeUtil(instance, deviceTypeUtilProvider.get());
    ModernMediaController_MembersInjector.injectMChromecastPlayer(instance, chromecastPlayerProvider.get());
    ModernMediaController_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    ModernMediaController_MembersInjector.injectDrmPlayerDecoratorFactory(instance, getDrmPlayerDecorator_AssistedFactory());
    ModernMediaController_MembersInjector.injectCollectorPlaybackUtil(instance, collectorPlaybackUtilProvider.get());
    return instance;
  }

  /**
   * The authenticator shares the AccountManager with the rest of the app but receives its own
   * AccountInfo.
   */
  private StvAccountAuthenticator injectStvAccountAuthenticator(
          StvAccountAuthenticator instance) {
    StvAccountAuthenticator_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
    StvAccountAuthenticator_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
    StvAccountAuthenticator_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
    StvAccountAuthenticator_MembersInjector.injectMAppVersionUtil(instance, appVersionUtilProvider.get());
    StvAccountAuthenticator_MembersInjector.injectMAccountInfo(instance, getAccountInfo());
    return instance;
  }

  /**
   * The seek-bar preview loader is assembled fresh for each view. Colors, bus, NetInfo and
   * preferences are shared instances.
   */
  private VideoControllerView injectVideoControllerView(VideoControllerView instance) {
    VideoControllerView_MembersInjector.injectMColorProvider(instance, colorProvider.get());
    VideoControllerView_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    VideoControllerView_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
    VideoControllerView_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
    VideoControllerView_MembersInjector.injectMDeviceTypeUtil(instance, deviceTypeUtilProvider.get());
    VideoControllerView_MembersInjector.injectLoader(instance, getPreviewStvLoader());
    VideoControllerView_MembersInjector.injectCollectorPlaybackUtil(instance, collectorPlaybackUtilProvider.get());
    return instance;
  }

  private NetworkChangeReceiver injectNetworkChangeReceiver(NetworkChangeReceiver instance) {
    NetworkChangeReceiver_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    return instance;
  }

  private ConfirmUnpairDialogFragment injectConfirmUnpairDialogFragment(ConfirmUnpairDialogFragment instance) {
    ConfirmUnpairDialogFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    return instance;
  }

  private NotAllowedDialogFragment injectNotAllowedDialogFragment(NotAllowedDialogFragment instance) {
    NotAllowedDialogFragment_MembersInjector.injectMResources(instance, provideResourcesProvider.get());
    NotAllowedDialogFragment_MembersInjector.injectMWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
    NotAllowedDialogFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
    return instance;
  }

  /**
   * Fills fields on a LoginRepository that was created elsewhere. The instance RepositoryModule
   * supplies is populated only if something passes it here.
   */
  private LoginRepository injectLoginRepository(LoginRepository instance) {
    LoginRepository_MembersInjector.injectMAccountPreferences(instance, accountPreferencesProvider.get());
    LoginRepository_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
    LoginRepository_MembersInjector.injectMSecurity(instance, provideSecurityProvider.get());
    LoginRepository_MembersInjector.injectMAppVersionUtil(instance, appVersionUtilProvider.get());
    return instance;
  }

  /**
   * Inner class so it can read the outer providers directly. Its own DoubleCheck providers cache
   * per subcomponent instance, so adapters and inflaters are shared within one activity's graph
   * but not across activities.
   */
  private final class ActivityNativeSubcomponentImpl implements ActivityNativeSubcomponent {

    private Provider<Activity> provideActivityProvider;

    private Provider<StyledResourceProvider> provideActivityStyledResourceProvider;

    private Provider<LayoutInflater> provideLayoutInflaterProvider;

    private Provider<VodCategoryTextListAdapter> vodCategoryTextListAdapterProvider;

    private Provider<SearchAdapter> searchAdapterProvider;

    private Provider<PvrAdapter> pvrAdapterProvider;

    /**
     * Built from the application Context, unlike the activity-styled provider that comes from
     * ActivityNativeModule. ChannelsDrawerFragment receives this one, while ProgramsDrawerFragment
     * receives the activity one.
     */
    private Provider<StyledResourceProvider> styledResourceProvider;

    private Provider<ProgramAdapter> programAdapterProvider;

    private ActivityNativeSubcomponentImpl(ActivityNativeModule activityNativeModuleParam) {
      initialize(activityNativeModuleParam);
    }

    /**
     * The activity binding must be set before the layout inflater derived from it. The inflater
     * and the activity-styled provider must be set before the four adapters that capture them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityNativeModule activityNativeModuleParam) {
      this.styledResourceProvider =
          DoubleCheck.provider(StyledResourceProvider_Factory.create(provideContextProvider));
      this.provideActivityProvider =
          DoubleCheck.provider((Provider) ActivityNativeModule_ProvideActivityFactory.create(activityNativeModuleParam));
      this.provideLayoutInflaterProvider =
          DoubleCheck.provider((Provider) ActivityNativeModule_ProvideLayoutInflaterFactory.create(activityNativeModuleParam, provideActivityProvider));
      this.provideActivityStyledResourceProvider =
          DoubleCheck.provider((Provider) ActivityNativeModule_ProvideActivityStyledResourceProviderFactory.create(activityNativeModuleParam));
      // The category list adapter receives the layout inflater provider twice, plus the
      // activity-styled resources and the cached all-categories string from the outer component.
      this.vodCategoryTextListAdapterProvider =
          DoubleCheck.provider((Provider) VodCategoryTextListAdapter_Factory.create(provideLayoutInflaterProvider, provideActivityStyledResourceProvider, provideAllCategoriesStringProvider, provideLayoutInflaterProvider));
      this.searchAdapterProvider =
          DoubleCheck.provider((Provider) SearchAdapter_Factory.create(provideApiCallsProvider, provideLayoutInflaterProvider, provideMainThreadBusProvider, provideActivityStyledResourceProvider));
      // The PVR adapter draws mostly on outer bindings, including three cached strings wired in
      // initialize2. It is cached per subcomponent.
      this.pvrAdapterProvider =
          DoubleCheck.provider((Provider) PvrAdapter_Factory.create(provideActivityStyledResourceProvider, provideApiCallsProvider, provideNetInfoProvider, provideLayoutInflaterProvider, provideMainThreadBusProvider, capabilitiesInfoUtilProvider, deviceTypeUtilProvider, providePlayStringProvider, provideWillBeRecordedStringProvider, provideFreeUpRecordingSpaceStringProvider, appPreferencesProvider));
      this.programAdapterProvider =
          DoubleCheck.provider((Provider) ProgramAdapter_Factory.create(provideApiCallsProvider, provideLayoutInflaterProvider, provideMainThreadBusProvider, provideActivityStyledResourceProvider));
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(ChannelsDrawerFragment channelsDrawerFragment) {
      injectChannelsDrawerFragment(channelsDrawerFragment);
    }

    @Override
    public void inject(ProgramsDrawerFragment programsDrawerFragment) {
      injectProgramsDrawerFragment(programsDrawerFragment);
    }

    @Override
    public void inject(MobileDataDialogFragment mobileDataDialogFragment) {
      injectMobileDataDialogFragment(mobileDataDialogFragment);
    }

    @Override
    public void inject(ApiDialogFragment apiDialogFragment) {
      injectApiDialogFragment(apiDialogFragment);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      LoginActivity_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
      LoginActivity_MembersInjector.injectMAccountManagerUtil(instance, accountManagerUtilProvider.get());
      LoginActivity_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
      LoginActivity_MembersInjector.injectMAccountType(instance, provideAccountTypeProvider.get());
      LoginActivity_MembersInjector.injectMWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
      return instance;
    }

    /**
     * The channel drawer receives three adapters cached in this subcomponent, a new hide-drawers
     * task and shared outer services.
     */
    private ChannelsDrawerFragment injectChannelsDrawerFragment(ChannelsDrawerFragment instance) {
      ChannelsDrawerFragment_MembersInjector.injectMStyledResourceProvider(instance, styledResourceProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMVodCategoryTextListAdapter(instance, vodCategoryTextListAdapterProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMSearchAdapter(instance, searchAdapterProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMPvrAdapter(instance, pvrAdapterProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMInputMethodManager(instance, provideInputMethodManagerProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMFlavorCustomizations(instance, flavorCustomizationsProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
      ChannelsDrawerFragment_MembersInjector.injectMHideDrawersTask(instance, new ScheduledTask());
      ChannelsDrawerFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private ProgramsDrawerFragment injectProgramsDrawerFragment(ProgramsDrawerFragment instance) {
      ProgramsDrawerFragment_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
      ProgramsDrawerFragment_MembersInjector.injectMAdapter(instance, programAdapterProvider.get());
      ProgramsDrawerFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      ProgramsDrawerFragment_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      return instance;
    }

    private MobileDataDialogFragment injectMobileDataDialogFragment(MobileDataDialogFragment instance) {
      MobileDataDialogFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      MobileDataDialogFragment_MembersInjector.injectMMobileDataTimer(instance, provideMobileDataTimerProvider.get());
      return instance;
    }

    private ApiDialogFragment injectApiDialogFragment(ApiDialogFragment instance) {
      ApiDialogFragment_MembersInjector.injectMRestartWrapper(instance, provideRestartWrapperProvider.get());
      return instance;
    }
  }

  /**
   * Activity-level graph for AppCompat activities and their fragments. Like the native
   * subcomponent it is an inner class, with its own per-instance caches layered over the outer
   * providers.
   */
  private final class ActivitySubcomponentImpl implements ActivitySubcomponent {

    private Provider<AppCompatActivity> provideActivityProvider;

    private Provider<FragmentManager> provideFragmentManagerProvider;

    private Provider<MainActivityViewModel> provideMainActivityViewModelProvider;

    private Provider<HomeScreen> provideHomeScreenProvider;

    private Provider<MainActivityScreenManager> mainActivityScreenManagerProvider;

    private Provider<StyledResourceProvider> provideActivityStyledResourceProvider;

    private Provider<MainActivityMenuManager> mainActivityMenuManagerProvider;

    private Provider<WebViewPresenter> webViewPresenterProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<TimeInfo> timeInfoProvider;

    /**
     * A separate unscoped VodRepository provider that shadows the outer field of the same name.
     * The shopping-items presenter factory captures this one.
     */
    private Provider<VodRepository> vodRepositoryProvider;

    private Provider<VodAllCategoriesEntriesPresenter> vodAllCategoriesEntriesPresenterProvider;

    private Provider<LayoutInflater> provideLayoutInflaterProvider;

    private Provider<VodEntriesAdapter> vodEntriesAdapterProvider;

    private Provider<VodAllCategoriesEntriesAdapter> vodAllCategoriesEntriesAdapterProvider;

    private Provider<VodEntryFABAdapter> vodEntryFABAdapterProvider;

    private Provider<EpisodesAdapter> episodesAdapterProvider;

    private Provider homeContentPresenterProvider;

    private Provider<VodShoppingItemsPresenter> vodShoppingItemsPresenterProvider;

    private Provider<VodShoppingItemPresenter> vodShoppingItemPresenterProvider;

    private Provider<VodShoppingItemChannelsTabPresenter> vodShoppingItemChannelsTabPresenterProvider;

    private Provider<HomeScreenFactory> homeScreenFactoryProvider;

    /**
     * ScreenModule is created inside the subcomponent rather than passed in. It is set before
     * initialize runs because the home screen binding captures it.
     */
    private final ScreenModule screenModule;

    private Provider<HomeScreenSectionAdapter> homeScreenSectionAdapterProvider;

    private ActivitySubcomponentImpl(ActivityModule activityModuleParam) {

      this.screenModule = new ScreenModule();
      initialize(activityModuleParam);
    }

    /**
     * Builds a new VodRepository directly with the shared ApiCalls and BaseRepositoryKT, bypassing
     * the provider. MainActivity gets its own repository per injection.
     */
    private VodRepository getVodRepository() {
      return new VodRepository(provideApiCallsProvider.get(), baseRepositoryKTProvider.get());
    }

    /**
     * Wraps the shared ViewModelFactory; a new wrapper is built per injection.
     */
    private MainActivityViewModelProvider getMainActivityViewModelProvider() {
      return new MainActivityViewModelProvider(viewModelFactoryProvider.get());
    }

    private MessageHandler getMessageHandler() {
      return new MessageHandler(provideResourcesProvider.get(), toastFactoryProvider.get());
    }

    private EpgScreenFactory getEpgScreenFactory() {
      return new EpgScreenFactory();
    }

    private VodEntryScreenFactory getVodEntryScreenFactory() {
      return new VodEntryScreenFactory();
    }

    /**
     * These screen factories receive providers rather than values, so the screen manager,
     * Resources and other dependencies are resolved when a screen is created, not at injection
     * time.
     */
    private VodEntriesScreenFactory getVodEntriesScreenFactory() {
      return new VodEntriesScreenFactory(provideResourcesProvider, mainActivityScreenManagerProvider);
    }

    private VideoScreenFactory getVideoScreenFactory() {
      return new VideoScreenFactory(mainActivityScreenManagerProvider, provideNetInfoProvider, provideMainThreadBusProvider);
    }

    private VodShoppingItemsScreenFactory getVodShoppingItemsScreenFactory() {
      return new VodShoppingItemsScreenFactory(provideResourcesProvider);
    }

    private VodShoppingItemScreenFactory getVodShoppingItemScreenFactory() {
      return new VodShoppingItemScreenFactory();
    }

    private VodAllCategoriesScreenFactory getVodAllCategoriesScreenFactory() {
      return new VodAllCategoriesScreenFactory(mainActivityScreenManagerProvider, provideResourcesProvider);
    }

    private WebViewDialogScreenFactory getWebViewDialogScreenFactory() {
      return new WebViewDialogScreenFactory();
    }

    private OrderStatusScreenFactory getOrderStatusScreenFactory() {
      return new OrderStatusScreenFactory(provideResourcesProvider);
    }

    private VodStringUtil getVodStringUtil() {
      return new VodStringUtil(provideResourcesProvider.get());
    }

    /**
     * New adapters per call, each combining the cached layout inflater with its own helper
     * objects, such as a fresh VodStringUtil.
     */
    private VodShoppingItemsAdapter getVodShoppingItemsAdapter() {
      return VodShoppingItemsAdapter_Factory.newInstance(provideLayoutInflaterProvider.get(), getVodStringUtil());
    }

    private VodShoppingItemChannelAdapter getVodShoppingItemChannelAdapter() {
      return VodShoppingItemChannelAdapter_Factory.newInstance(provideLayoutInflaterProvider.get(), providePicassoProvider.get());
    }

    private VodEntriesAdapter getVodEntriesAdapter() {
      return VodEntriesAdapter_Factory.newInstance(provideLayoutInflaterProvider.get(), validatorProvider.get(), providePicassoProvider.get());
    }

    /**
     * The order follows dependencies: the activity comes first, then the fragment manager and view
     * model, then the home screen. The screen manager needs all of them, and the menu manager
     * needs the screen manager.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam) {
      this.provideActivityProvider =
          DoubleCheck.provider((Provider) ActivityModule_ProvideActivityFactory.create(activityModuleParam));
      this.provideFragmentManagerProvider =
          DoubleCheck.provider((Provider) ActivityModule_ProvideFragmentManagerFactory.create(activityModuleParam, provideActivityProvider));
      // MainActivityViewModel is obtained through ActivityModule from the activity and the shared
      // ViewModelFactory, and cached for this subcomponent.
      this.provideMainActivityViewModelProvider =
          DoubleCheck.provider((Provider) ActivityModule_ProvideMainActivityViewModelFactory.create(activityModuleParam, provideActivityProvider, viewModelFactoryProvider));
      // The home screen factory is unscoped, but ScreenModule's cached HomeScreen binding wraps
      // it, so it is built once per subcomponent.
      this.homeScreenFactoryProvider =
              HomeScreenFactory_Factory.create(
                      provideResourcesProvider);
      this.provideHomeScreenProvider =
              DoubleCheck.provider((Provider) ScreenModule_ProvideHomeScreenFactory.create(screenModule, homeScreenFactoryProvider));
      // The screen manager takes the fragment manager, view model, home screen and container id.
      // Its provider is also handed to several screen factories, which resolve it later.
      this.mainActivityScreenManagerProvider =
          DoubleCheck.provider((Provider) MainActivityScreenManager_Factory.create(provideFragmentManagerProvider, provideMainActivityViewModelProvider, provideHomeScreenProvider, provideMainActivityFragmentContainerIdProvider));
      this.provideActivityStyledResourceProvider =
          DoubleCheck.provider((Provider) ActivityModule_ProvideActivityStyledResourceProviderFactory.create(activityModuleParam));
      this.mainActivityMenuManagerProvider =
          DoubleCheck.provider((Provider) MainActivityMenuManager_Factory.create(provideMainActivityViewModelProvider, provideActivityStyledResourceProvider, appPreferencesProvider, mainActivityScreenManagerProvider, provideResourcesProvider));
      this.webViewPresenterProvider =
          WebViewPresenter_Factory.create(provideMainThreadBusProvider);
      // UserRepository and TimeInfo use SingleCheck. They are cached within this subcomponent and
      // built anew for each new subcomponent.
      this.userRepositoryProvider =
          SingleCheck.provider((Provider) UserRepository_Factory.create(
              provideApiCallsProvider));
      this.timeInfoProvider =
          SingleCheck.provider((Provider) TimeInfo_Factory.create(timeUtilProvider));
      this.vodAllCategoriesEntriesPresenterProvider =
          DoubleCheck.provider((Provider) VodAllCategoriesEntriesPresenter_Factory.create(provideApiCallsProvider, provideMainThreadBusProvider));
      this.provideLayoutInflaterProvider =
          DoubleCheck.provider((Provider) ActivityModule_ProvideLayoutInflaterFactory.create(activityModuleParam, provideActivityProvider));
      // The entries adapter provider is unscoped and handed to the cached all-categories adapter,
      // which can pull new entries adapters from it.
      this.vodEntriesAdapterProvider =
          VodEntriesAdapter_Factory.create(provideLayoutInflaterProvider, validatorProvider, providePicassoProvider);
      this.vodAllCategoriesEntriesAdapterProvider =
          DoubleCheck.provider((Provider) VodAllCategoriesEntriesAdapter_Factory.create(provideContextProvider, provideLayoutInflaterProvider, vodEntriesAdapterProvider));
      this.vodEntryFABAdapterProvider =
          DoubleCheck.provider((Provider) VodEntryFABAdapter_Factory.create(provideLayoutInflaterProvider, provideActivityStyledResourceProvider));
      this.episodesAdapterProvider =
          DoubleCheck.provider((Provider) EpisodesAdapter_Factory.create(provideLayoutInflaterProvider, timeFormatterProvider, provideActivityStyledResourceProvider));
      // Raw-typed, unscoped presenter provider. HomeContentFragment receives the provider and gets
      // a new presenter on each get.
      this.homeContentPresenterProvider =
          HomeContentPresenter_Factory.create(provideNetInfoProvider, sessionDataProvider, provideMainThreadBusProvider, appPreferencesProvider, appInfoUtilProvider);
      this.vodRepositoryProvider =
          VodRepository_Factory.create(provideApiCallsProvider, baseRepositoryKTProvider);
      this.vodShoppingItemsPresenterProvider =
          VodShoppingItemsPresenter_Factory.create(vodRepositoryProvider, shoppingRepositoryProvider, provideMainThreadBusProvider);
      this.vodShoppingItemPresenterProvider =
          VodShoppingItemPresenter_Factory.create(provideMainThreadBusProvider, shoppingRepositoryProvider);
      this.vodShoppingItemChannelsTabPresenterProvider =
          VodShoppingItemChannelsTabPresenter_Factory.create(provideMainThreadBusProvider);
      // The section adapter is unscoped and built from three child adapter factories.
      // HomeScreenFragment receives the provider, so each get yields a new section adapter.
      this.homeScreenSectionAdapterProvider = HomeScreenSectionAdapter_Factory.create(
              PartnerLogoAdapter_Factory.create(), ProgramCardAdapter_Factory.create(),
              ChannelCardAdapter_Factory.create());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(EntryActivity entryActivity) {
      injectEntryActivity(entryActivity);
    }

    @Override
    public void inject(
        VodAllCategoriesEntriesFragment vodAllCategoriesEntriesFragment) {
      injectVodAllCategoriesEntriesFragment(vodAllCategoriesEntriesFragment);
    }

    @Override
    public void inject(EpisodesDrawerFragment episodesDrawerFragment) {
      injectEpisodesDrawerFragment(episodesDrawerFragment);
    }

    @Override
    public void inject(NewEpgFragment newEpgFragment) {
      injectNewEpgFragment(newEpgFragment);
    }

    @Override
    public void inject(DebugActivity debugActivity) {
      injectDebugActivity(debugActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(AboutActivity aboutActivity) {
      injectAboutActivity(aboutActivity);
    }

    @Override
    public void inject(ApiUrlActivity apiUrlActivity) {
      injectApiUrlActivity(apiUrlActivity);
    }

    @Override
    public void inject(HomeContentFragment homeContentFragment) {
      injectHomeContentFragment(homeContentFragment);
    }

    @Override
    public void inject(ProgramDialogFragment programDialogFragment) {
      injectProgramDialogFragment(programDialogFragment);
    }

    @Override
    public void inject(OAuthLinkingActivity oAuthLinkingActivity) {
      injectOAuthLinkingActivity(oAuthLinkingActivity);
    }

    @Override
    public void inject(CrashDialogFragment crashDialogFragment) {
      injectCrashDialogFragment(crashDialogFragment);
    }

    @Override
    public void inject(VodShoppingItemsFragment vodShoppingItemsFragment) {
      injectVodShoppingItemsFragment(vodShoppingItemsFragment);
    }

    @Override
    public void inject(VodShoppingItemFragment vodShoppingItemFragment) {
      injectVodShoppingItemFragment(vodShoppingItemFragment);
    }

    @Override
    public void inject(VodShoppingItemChannelsTabFragment vodShoppingItemChannelsTabFragment) {
      injectVodShoppingItemChannelsTabFragment(vodShoppingItemChannelsTabFragment);
    }

    @Override
    public void inject(WebViewDialogFragment webViewDialogFragment) {
      injectWebViewDialogFragment(webViewDialogFragment);
    }

    @Override
    public void inject(VodEntryFragment vodEntryFragment) {
      injectVodEntryFragment(vodEntryFragment);
    }

    @Override
    public void inject(VodEntriesFragment vodEntriesFragment) {
      injectVodEntriesFragment(vodEntriesFragment);
    }

    @Override
    public void inject(VideoFragment videoFragment) {
      injectVideoFragment(videoFragment);
    }

    @Override
    public void inject(OrderStatusFragment orderStatusFragment) {
      injectOrderStatusFragment(orderStatusFragment);
    }

    @Override
    public void inject(HomeScreenFragment homeScreenFragment) {
      injectHomeScreenFragment(homeScreenFragment);
    }

    /**
     * Shared services come from scoped providers. The cpu tracker, device report sensor, config
     * util, collector preferences, message handler, view-model wrapper, VodRepository and all
     * screen factories are newly built. Each named task field gets its own distinct ScheduledTask.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
      MainActivity_MembersInjector.injectMApiWrapper(instance, apiWrapperProvider.get());
      MainActivity_MembersInjector.injectMVodRepository(instance, getVodRepository());
      MainActivity_MembersInjector.injectMStreamTypeInfo(instance, streamTypeInfoProvider.get());
      MainActivity_MembersInjector.injectMCloseVodCategoryDrawerTask(instance, new ScheduledTask());
      MainActivity_MembersInjector.injectMCloseDrawersTask(instance, new ScheduledTask());
      MainActivity_MembersInjector.injectMMobileDataWarningTask(instance, new ScheduledTask());
      MainActivity_MembersInjector.injectMRefreshToolbarTitleTask(instance, new ScheduledTask());
      MainActivity_MembersInjector.injectMDelayedForceFullscreenTask(instance, new ScheduledTask());
      MainActivity_MembersInjector.injectMResources(instance, provideResourcesProvider.get());
      MainActivity_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      MainActivity_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
      MainActivity_MembersInjector.injectMAccountPreferences(instance, accountPreferencesProvider.get());
      MainActivity_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
      MainActivity_MembersInjector.injectMSharedPreferences(instance, provideSharedPreferencesProvider.get());
      MainActivity_MembersInjector.injectPreferenceUtil2(instance, preferenceUtil2Provider.get());
      MainActivity_MembersInjector.injectMAccountManagerUtil(instance, accountManagerUtilProvider.get());
      MainActivity_MembersInjector.injectMSecurity(instance, provideSecurityProvider.get());
      MainActivity_MembersInjector.injectMColorProvider(instance, colorProvider.get());
      MainActivity_MembersInjector.injectMCpuUsageTracker(instance, getCpuUsageTracker());
      MainActivity_MembersInjector.injectMHwResourcesInfoFormatter(instance, hwResourcesInfoFormatterProvider.get());
      MainActivity_MembersInjector.injectMHwInfo(instance, provideHwInfoProvider.get());
      MainActivity_MembersInjector.injectMHwMonitorTask(instance, new ScheduledTask());
      MainActivity_MembersInjector.injectMPinLockUtil(instance, pinLockUtilProvider.get());
      MainActivity_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
      MainActivity_MembersInjector.injectMCapabilitiesInfoUtil(instance, capabilitiesInfoUtilProvider.get());
      MainActivity_MembersInjector.injectMDeviceTypeUtil(instance, deviceTypeUtilProvider.get());
      MainActivity_MembersInjector.injectMMobileDataTimer(instance, provideMobileDataTimerProvider.get());
      MainActivity_MembersInjector.injectMUiConstantsProvider(instance, uiConstantsProvider.get());
      MainActivity_MembersInjector.injectMRestartWrapper(instance, provideRestartWrapperProvider.get());
      MainActivity_MembersInjector.injectMChromecastHandler(instance, chromecastHandlerProvider.get());
      MainActivity_MembersInjector.injectMCollectorApi(instance, collectorApiProvider.get());
      MainActivity_MembersInjector.injectMDeviceReportSensor(instance, getDeviceReportSensor());
      MainActivity_MembersInjector.injectMConfigUtil(instance, getConfigUtil());
      MainActivity_MembersInjector.injectMCollectorPreferences(instance, getCollectorPreferences());
      MainActivity_MembersInjector.injectCollectorPlaybackUtil(instance, collectorPlaybackUtilProvider.get());
      MainActivity_MembersInjector.injectMNetworkAvailabilityCheckTask(instance, new ScheduledTask());
      MainActivity_MembersInjector.injectMWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
      MainActivity_MembersInjector.injectMScreenManager(instance, mainActivityScreenManagerProvider.get());
      MainActivity_MembersInjector.injectMMenuManager(instance, mainActivityMenuManagerProvider.get());
      MainActivity_MembersInjector.injectMMainActivityViewModelProvider(instance, getMainActivityViewModelProvider());
      MainActivity_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      MainActivity_MembersInjector.injectMMessageHandler(instance, getMessageHandler());
      MainActivity_MembersInjector.injectMUserRepository(instance, userRepositoryProvider.get());
      MainActivity_MembersInjector.injectDrmInfo(instance, drmInfoProvider.get());
      MainActivity_MembersInjector.injectMBaseRepositoryKT(instance, baseRepositoryKTProvider.get());
      MainActivity_MembersInjector.injectTimeUtil(instance, timeUtilProvider.get());
      MainActivity_MembersInjector.injectTimeInfo(instance, timeInfoProvider.get());
      MainActivity_MembersInjector.injectMEpgScreenFactory(instance, getEpgScreenFactory());
      MainActivity_MembersInjector.injectMVodEntryScreenFactory(instance, getVodEntryScreenFactory());
      MainActivity_MembersInjector.injectMVodEntriesScreenFactory(instance, getVodEntriesScreenFactory());
      MainActivity_MembersInjector.injectMVideoScreenFactory(instance, getVideoScreenFactory());
      MainActivity_MembersInjector.injectMVodShoppingItemsScreenFactory(instance, getVodShoppingItemsScreenFactory());
      MainActivity_MembersInjector.injectMVodShoppingItemScreenFactory(instance, getVodShoppingItemScreenFactory());
      MainActivity_MembersInjector.injectMVodAllCategoriesScreenFactory(instance, getVodAllCategoriesScreenFactory());
      MainActivity_MembersInjector.injectMWebViewDialogScreenFactory(instance, getWebViewDialogScreenFactory());
      MainActivity_MembersInjector.injectMOrderStatusScreenFactory(instance, getOrderStatusScreenFactory());
      return instance;
    }

    /**
     * EntryActivity receives its own AccountInfo, while the account retriever, account type,
     * FormatSupport and RestartWrapper are shared.
     */
    private EntryActivity injectEntryActivity(EntryActivity instance) {
      EntryActivity_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
      EntryActivity_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
      EntryActivity_MembersInjector.injectMAccountInfo(instance, getAccountInfo());
      EntryActivity_MembersInjector.injectMAccountPreferences(instance, accountPreferencesProvider.get());
      EntryActivity_MembersInjector.injectMAppVersionUtil(instance, appVersionUtilProvider.get());
      EntryActivity_MembersInjector.injectMAccountManagerUtil(instance, accountManagerUtilProvider.get());
      EntryActivity_MembersInjector.injectMAccountRetriever(instance, accountRetrieverProvider.get());
      EntryActivity_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      EntryActivity_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
      EntryActivity_MembersInjector.injectMAccountType(instance, provideAccountTypeProvider.get());
      EntryActivity_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
      EntryActivity_MembersInjector.injectMFormatSupport(instance, formatSupportProvider.get());
      EntryActivity_MembersInjector.injectMRestartWrapper(instance, provideRestartWrapperProvider.get());
      return instance;
    }

    /**
     * The presenter provider is cached per subcomponent, so every get by this fragment returns the
     * same presenter. The adapter is cached the same way.
     */
    private VodAllCategoriesEntriesFragment injectVodAllCategoriesEntriesFragment(VodAllCategoriesEntriesFragment instance) {
      VodAllCategoriesEntriesFragment_MembersInjector.injectMVodAllCategoriesEntriesPresenterProvider(instance, vodAllCategoriesEntriesPresenterProvider);
      VodAllCategoriesEntriesFragment_MembersInjector.injectMAdapter(instance, vodAllCategoriesEntriesAdapterProvider.get());
      return instance;
    }

    private EpisodesDrawerFragment injectEpisodesDrawerFragment(EpisodesDrawerFragment instance) {
      EpisodesDrawerFragment_MembersInjector.injectMAdapter(instance, episodesAdapterProvider.get());
      EpisodesDrawerFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      return instance;
    }

    private NewEpgFragment injectNewEpgFragment(NewEpgFragment instance) {
      NewEpgFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      NewEpgFragment_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
      NewEpgFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      NewEpgFragment_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      NewEpgFragment_MembersInjector.injectMRefreshTask(instance, new ScheduledTask());
      return instance;
    }

    /**
     * DebugActivity is the one injectee given the concrete NetInfoProvider, along with the three
     * cache directories and the shared mobile-data timer.
     */
    private DebugActivity injectDebugActivity(DebugActivity instance) {
      DebugActivity_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
      DebugActivity_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
      DebugActivity_MembersInjector.injectPreferenceUtil2(instance, preferenceUtil2Provider.get());
      DebugActivity_MembersInjector.injectMNetInfoProvider(instance, netInfoProvider.get());
      DebugActivity_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
      DebugActivity_MembersInjector.injectMCacheDir(instance, provideCacheDirProvider.get());
      DebugActivity_MembersInjector.injectMHttpCacheDir(instance, provideHttpCacheDirProvider.get());
      DebugActivity_MembersInjector.injectMPicassoCacheDir(instance, providePicassoCacheDirProvider.get());
      DebugActivity_MembersInjector.injectMUiConstantsProvider(instance, uiConstantsProvider.get());
      DebugActivity_MembersInjector.injectMMobileDataTimer(instance, provideMobileDataTimerProvider.get());
      DebugActivity_MembersInjector.injectMRestartWrapper(instance, provideRestartWrapperProvider.get());
      return instance;
    }

    /**
     * The back-arrow drawable is scoped, so SettingsActivity, AboutActivity and
     * OAuthLinkingActivity share one instance within this component.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectMBackArrow(instance, provideBackArrowDrawableProvider.get());
      return instance;
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      AboutActivity_MembersInjector.injectMBackArrow(instance, provideBackArrowDrawableProvider.get());
      AboutActivity_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
      AboutActivity_MembersInjector.injectMAppPreferences(instance, appPreferencesProvider.get());
      AboutActivity_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      return instance;
    }

    private ApiUrlActivity injectApiUrlActivity(ApiUrlActivity instance) {
      ApiUrlActivity_MembersInjector.injectMRestartWrapper(instance, provideRestartWrapperProvider.get());
      return instance;
    }

    private HomeContentFragment injectHomeContentFragment(HomeContentFragment instance) {
      HomeContentFragment_MembersInjector.injectMHomeContentPresenterProvider(instance, homeContentPresenterProvider);
      HomeContentFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      HomeContentFragment_MembersInjector.injectMFlavorCustomizations(instance, flavorCustomizationsProvider.get());
      HomeContentFragment_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
      HomeContentFragment_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      return instance;
    }

    private ProgramDialogFragment injectProgramDialogFragment(ProgramDialogFragment instance) {
      ProgramDialogFragment_MembersInjector.injectMApi(instance, provideApiCallsProvider.get());
      ProgramDialogFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      ProgramDialogFragment_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      return instance;
    }

    private OAuthLinkingActivity injectOAuthLinkingActivity(OAuthLinkingActivity instance) {
      OAuthLinkingActivity_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMBackArrow(instance, provideBackArrowDrawableProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMAccountPreferences(instance, accountPreferencesProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMAccountManagerUtil(instance, accountManagerUtilProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMNetInfo(instance, provideNetInfoProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMToastFactory(instance, toastFactoryProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMLoginRepository(instance, providesLoginRepositoryProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMFlavorCustomizations(instance, flavorCustomizationsProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMWebPageOpenUiHelper(instance, webPageOpenUiHelperProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      OAuthLinkingActivity_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      return instance;
    }

    private CrashDialogFragment injectCrashDialogFragment(CrashDialogFragment instance) {
      CrashDialogFragment_MembersInjector.injectStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      return instance;
    }

    /**
     * Unlike the all-categories presenter, this presenter provider is unscoped, so each get from
     * the fragment builds a new presenter. The adapter is also built new.
     */
    private VodShoppingItemsFragment injectVodShoppingItemsFragment(VodShoppingItemsFragment instance) {
      VodShoppingItemsFragment_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      VodShoppingItemsFragment_MembersInjector.injectMVodShoppingItemsPresenterProvider(instance, vodShoppingItemsPresenterProvider);
      VodShoppingItemsFragment_MembersInjector.injectMAdapter(instance, getVodShoppingItemsAdapter());
      return instance;
    }

    private VodShoppingItemFragment injectVodShoppingItemFragment(VodShoppingItemFragment instance) {
      VodShoppingItemFragment_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      VodShoppingItemFragment_MembersInjector.injectMVodShoppingItemPresenterProvider(instance, vodShoppingItemPresenterProvider);
      VodShoppingItemFragment_MembersInjector.injectMVodStringUtil(instance, getVodStringUtil());
      return instance;
    }

    private VodShoppingItemChannelsTabFragment injectVodShoppingItemChannelsTabFragment(VodShoppingItemChannelsTabFragment instance) {
      VodShoppingItemChannelsTabFragment_MembersInjector.injectMStyledResourceProvider(instance, provideActivityStyledResourceProvider.get());
      VodShoppingItemChannelsTabFragment_MembersInjector.injectMPresenterProvider(instance, vodShoppingItemChannelsTabPresenterProvider);
      VodShoppingItemChannelsTabFragment_MembersInjector.injectMAdapter(instance, getVodShoppingItemChannelAdapter());
      return instance;
    }

    /**
     * WebViewPresenter is unscoped, so the fragment gets a new presenter per get. It also receives
     * its own progress task.
     */
    private WebViewDialogFragment injectWebViewDialogFragment(WebViewDialogFragment instance) {
      WebViewDialogFragment_MembersInjector.injectMPresenterProvider(instance, webViewPresenterProvider);
      WebViewDialogFragment_MembersInjector.injectMBus(instance, provideMainThreadBusProvider.get());
      WebViewDialogFragment_MembersInjector.injectMChangeProgressTask(instance, new ScheduledTask());
      return instance;
    }

    /**
     * Two adapters with different lifetimes: the FAB adapter is cached in this subcomponent, while
     * the related-entries adapter is built new for each injection.
     */
    private VodEntryFragment injectVodEntryFragment(VodEntryFragment instance) {
      VodEntryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      VodEntryFragment_MembersInjector.injectBus(instance, provideMainThreadBusProvider.get());
      VodEntryFragment_MembersInjector.injectWebServiceUrlUtil(instance, webServiceUrlUtilProvider.get());
      VodEntryFragment_MembersInjector.injectButtonsAdapter(instance, vodEntryFABAdapterProvider.get());
      VodEntryFragment_MembersInjector.injectRelatedEntriesAdapter(instance, getVodEntriesAdapter());
      VodEntryFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private VodEntriesFragment injectVodEntriesFragment(VodEntriesFragment instance) {
      VodEntriesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      VodEntriesFragment_MembersInjector.injectBus(instance, provideMainThreadBusProvider.get());
      VodEntriesFragment_MembersInjector.injectAdapter(instance, getVodEntriesAdapter());
      return instance;
    }

    /**
     * The fragment gets a new fullscreen-inactive task and a new VideoInfoFormatter. Its view
     * model comes through the shared factory.
     */
    private VideoFragment injectVideoFragment(VideoFragment instance) {
      VideoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      VideoFragment_MembersInjector.injectBus(instance, provideMainThreadBusProvider.get());
      VideoFragment_MembersInjector.injectFullscreenModeInactiveTask(instance, new ScheduledTask());
      VideoFragment_MembersInjector.injectNetInfo(instance, provideNetInfoProvider.get());
      VideoFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      VideoFragment_MembersInjector.injectDeviceTypeUtil(instance, deviceTypeUtilProvider.get());
      VideoFragment_MembersInjector.injectVideoInfoFormatter(instance, new VideoInfoFormatter());
      return instance;
    }

    private OrderStatusFragment injectOrderStatusFragment(OrderStatusFragment instance) {
      OrderStatusFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      OrderStatusFragment_MembersInjector.injectBus(instance, provideMainThreadBusProvider.get());
      return instance;
    }

    /**
     * HomeScreenFragment receives the section adapter provider rather than an adapter, so it can
     * obtain a new section adapter when it needs one.
     */
    private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
      HomeScreenFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      HomeScreenFragment_MembersInjector.injectSectionAdapterProvider(instance, homeScreenSectionAdapterProvider);
      HomeScreenFragment_MembersInjector.injectToastFactory(instance, toastFactoryProvider.get());
      HomeScreenFragment_MembersInjector.injectAppInfoUtil(instance, appInfoUtilProvider.get());
      return instance;
    }
  }
}
