/*
 * Fills the dependency fields of a ModernMediaController by direct field assignment, under
 * Dagger's MembersInjector contract and with javax.inject providers. The constructor or create
 * captures one provider per dependency. injectMembers then resolves each provider with get() and
 * hands the result to a matching static setter. The ExoVideoController provider is the exception:
 * it is handed over unresolved, so the controller can obtain that player itself later. The static
 * setters can also be called alone to set a single field.
 */
package cz.garrolix.android.media;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.media.player.ChromecastPlayer;
import cz.garrolix.android.mobile.media.player.DrmPlayerDecorator_AssistedFactory;
import cz.garrolix.android.mobile.media.player.ExoVideoController;
import cz.garrolix.android.mobile.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.CollectorPlaybackUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModernMediaController_MembersInjector implements MembersInjector<ModernMediaController> {
  /**
   * Kept and passed on as a Provider rather than resolved, so no ExoVideoController exists merely
   * because injection ran.
   */
  private final Provider<ExoVideoController> mExoPlayerStvProvider;

  /**
   * Every other provider is resolved once per injectMembers call. Whether repeated calls yield the
   * same object depends on the provider's binding scope, not on this class.
   */
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<ScheduledTask> mReportPositionTaskProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<StreamTypeInfo> mStreamTypeInfoProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider;

  private final Provider<DeviceTypeUtil> mDeviceTypeUtilProvider;

  private final Provider<ChromecastPlayer> mChromecastPlayerProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<DrmPlayerDecorator_AssistedFactory> drmPlayerDecoratorFactoryProvider;

  private final Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider;

  /**
   * Only stores the providers and resolves nothing here, so a provider that would fail surfaces
   * only when injectMembers runs. No argument is null-checked.
   */
  public ModernMediaController_MembersInjector(
      Provider<ExoVideoController> mExoPlayerStvProvider,
      Provider<ApiCalls> mApiProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<ScheduledTask> mReportPositionTaskProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<StreamTypeInfo> mStreamTypeInfoProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<ChromecastPlayer> mChromecastPlayerProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<DrmPlayerDecorator_AssistedFactory> drmPlayerDecoratorFactoryProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider) {
    this.mExoPlayerStvProvider = mExoPlayerStvProvider;
    this.mApiProvider = mApiProvider;
    this.mBusProvider = mBusProvider;
    this.mReportPositionTaskProvider = mReportPositionTaskProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mStreamTypeInfoProvider = mStreamTypeInfoProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mCapabilitiesInfoUtilProvider = mCapabilitiesInfoUtilProvider;
    this.mDeviceTypeUtilProvider = mDeviceTypeUtilProvider;
    this.mChromecastPlayerProvider = mChromecastPlayerProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.drmPlayerDecoratorFactoryProvider = drmPlayerDecoratorFactoryProvider;
    this.collectorPlaybackUtilProvider = collectorPlaybackUtilProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same providers in the same order.
   * Because each parameter has a distinct type argument, passing them in the wrong order fails to
   * compile.
   */
  public static MembersInjector<ModernMediaController> create(
      Provider<ExoVideoController> mExoPlayerStvProvider,
      Provider<ApiCalls> mApiProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<ScheduledTask> mReportPositionTaskProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<StreamTypeInfo> mStreamTypeInfoProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<ChromecastPlayer> mChromecastPlayerProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<DrmPlayerDecorator_AssistedFactory> drmPlayerDecoratorFactoryProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider) {
    return new ModernMediaController_MembersInjector(mExoPlayerStvProvider, mApiProvider, mBusProvider, mReportPositionTaskProvider, mNetInfoProvider, mStreamTypeInfoProvider, mAppPreferencesProvider, mCapabilitiesInfoUtilProvider, mDeviceTypeUtilProvider, mChromecastPlayerProvider, mPicassoProvider, drmPlayerDecoratorFactoryProvider, collectorPlaybackUtilProvider);
  }

  /**
   * Assigns all thirteen fields in the order written. If a provider throws from get(), injection
   * stops there and every later field keeps its previous value. Calling this again on the same
   * instance overwrites each field with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(ModernMediaController instance) {
    // Passes the provider itself, without get(), unlike every other line in this method.
    injectMExoPlayerStvProvider(instance, mExoPlayerStvProvider);
    injectMApi(instance, mApiProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMReportPositionTask(instance, mReportPositionTaskProvider.get());
    injectMNetInfo(instance, mNetInfoProvider.get());
    injectMStreamTypeInfo(instance, mStreamTypeInfoProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
    injectMCapabilitiesInfoUtil(instance, mCapabilitiesInfoUtilProvider.get());
    injectMDeviceTypeUtil(instance, mDeviceTypeUtilProvider.get());
    injectMChromecastPlayer(instance, mChromecastPlayerProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectDrmPlayerDecoratorFactory(instance, drmPlayerDecoratorFactoryProvider.get());
    injectCollectorPlaybackUtil(instance, collectorPlaybackUtilProvider.get());
  }

  /**
   * Stores the provider reference; the controller decides when, and how often, to call get() on
   * it.
   */
  public static void injectMExoPlayerStvProvider(ModernMediaController instance,
      Provider<ExoVideoController> mExoPlayerStvProvider) {
    instance.mExoPlayerStvProvider = mExoPlayerStvProvider;
  }

  /**
   * This and the following setters write one field directly, which requires the field to be
   * non-private and the controller to be in this same package. A null argument is stored as-is.
   */
  public static void injectMApi(ModernMediaController instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMBus(ModernMediaController instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMReportPositionTask(ModernMediaController instance,
      ScheduledTask mReportPositionTask) {
    instance.mReportPositionTask = mReportPositionTask;
  }

  public static void injectMNetInfo(ModernMediaController instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  public static void injectMStreamTypeInfo(ModernMediaController instance,
      StreamTypeInfo mStreamTypeInfo) {
    instance.mStreamTypeInfo = mStreamTypeInfo;
  }

  public static void injectMAppPreferences(ModernMediaController instance,
      AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectMCapabilitiesInfoUtil(ModernMediaController instance,
      CapabilitiesInfoUtil mCapabilitiesInfoUtil) {
    instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtil;
  }

  public static void injectMDeviceTypeUtil(ModernMediaController instance,
      DeviceTypeUtil mDeviceTypeUtil) {
    instance.mDeviceTypeUtil = mDeviceTypeUtil;
  }

  public static void injectMChromecastPlayer(ModernMediaController instance,
      ChromecastPlayer mChromecastPlayer) {
    instance.mChromecastPlayer = mChromecastPlayer;
  }

  public static void injectMPicasso(ModernMediaController instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectDrmPlayerDecoratorFactory(ModernMediaController instance,
      DrmPlayerDecorator_AssistedFactory drmPlayerDecoratorFactory) {
    instance.drmPlayerDecoratorFactory = drmPlayerDecoratorFactory;
  }

  /**
   * Set last in injectMembers, so it is filled only after all earlier providers resolved without
   * throwing.
   */
  public static void injectCollectorPlaybackUtil(ModernMediaController instance,
      CollectorPlaybackUtil collectorPlaybackUtil) {
    instance.collectorPlaybackUtil = collectorPlaybackUtil;
  }
}
