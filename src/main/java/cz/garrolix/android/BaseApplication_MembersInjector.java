/*
 * Fills eight fields of a BaseApplication from providers given at construction. The constructor
 * and create only store the providers, and nothing is fetched until injectMembers runs. It calls
 * get on each provider once and hands each value to the matching static setter in a fixed order.
 * The static setters write straight into the instance's fields, so those fields must be reachable
 * from this package. Each setter can also be called alone to set a single field without building
 * the injector.
 */
package cz.garrolix.android;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.util.DeviceReportSensor;
import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.CollectorPreferences;
import cz.garrolix.android.preferences.PreferenceUtil2;
import cz.garrolix.android.util.CollectorPlaybackUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  /**
   * Each provider is final and set once in the constructor; the eight providers map one-to-one
   * onto the eight static inject methods below.
   */
  private final Provider<SessionData> mSessionDataProvider;

  private final Provider<BaseApplication.CrashHandler> mCrashHandlerProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<PreferenceUtil2> preferenceUtil2Provider;

  private final Provider<CollectorApi> mCollectorApiProvider;

  private final Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider;

  private final Provider<CollectorPreferences> mCollectorPreferencesProvider;

  private final Provider<DeviceReportSensor> mDeviceReportSensorProvider;

  public BaseApplication_MembersInjector(Provider<SessionData> mSessionDataProvider,
      Provider<BaseApplication.CrashHandler> mCrashHandlerProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider, Provider<CollectorApi> mCollectorApiProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<CollectorPreferences> mCollectorPreferencesProvider,
      Provider<DeviceReportSensor> mDeviceReportSensorProvider) {
    this.mSessionDataProvider = mSessionDataProvider;
    this.mCrashHandlerProvider = mCrashHandlerProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.preferenceUtil2Provider = preferenceUtil2Provider;
    this.mCollectorApiProvider = mCollectorApiProvider;
    this.collectorPlaybackUtilProvider = collectorPlaybackUtilProvider;
    this.mCollectorPreferencesProvider = mCollectorPreferencesProvider;
    this.mDeviceReportSensorProvider = mDeviceReportSensorProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it returns the injector typed
   * as MembersInjector so callers depend only on that interface.
   */
  public static MembersInjector<BaseApplication> create(Provider<SessionData> mSessionDataProvider,
      Provider<BaseApplication.CrashHandler> mCrashHandlerProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider,
      Provider<CollectorApi> mCollectorApiProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<CollectorPreferences> mCollectorPreferencesProvider,
      Provider<DeviceReportSensor> mDeviceReportSensorProvider) {
    return new BaseApplication_MembersInjector(mSessionDataProvider, mCrashHandlerProvider, mAppPreferencesProvider, preferenceUtil2Provider, mCollectorApiProvider, collectorPlaybackUtilProvider, mCollectorPreferencesProvider, mDeviceReportSensorProvider);
  }

  /**
   * Each call to injectMembers asks every provider for a value again, so an unscoped provider
   * yields a fresh object per injection while a scoped one hands back its shared instance.
   */
  @Override
  public void injectMembers(BaseApplication instance) {
    injectMSessionData(instance, mSessionDataProvider.get());
    injectMCrashHandler(instance, mCrashHandlerProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
    injectPreferenceUtil2(instance, preferenceUtil2Provider.get());
    injectMCollectorApi(instance, mCollectorApiProvider.get());
    injectCollectorPlaybackUtil(instance, collectorPlaybackUtilProvider.get());
    injectMCollectorPreferences(instance, mCollectorPreferencesProvider.get());
    injectMDeviceReportSensor(instance, mDeviceReportSensorProvider.get());
  }

  /**
   * No null check is made, so a null from the provider is stored as is and only fails later where
   * the field is used.
   */
  public static void injectMSessionData(BaseApplication instance, SessionData mSessionData) {
    instance.mSessionData = mSessionData;
  }

  /**
   * Takes Object rather than CrashHandler and casts on assignment, so any non-null argument that
   * is not a BaseApplication.CrashHandler fails here with ClassCastException.
   */
  public static void injectMCrashHandler(BaseApplication instance,
      Object mCrashHandler) {
    instance.mCrashHandler = (BaseApplication.CrashHandler) mCrashHandler;
  }

  public static void injectMAppPreferences(BaseApplication instance,
      AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectPreferenceUtil2(BaseApplication instance,
      PreferenceUtil2 preferenceUtil2) {
    instance.preferenceUtil2 = preferenceUtil2;
  }

  public static void injectMCollectorApi(BaseApplication instance, CollectorApi mCollectorApi) {
    instance.mCollectorApi = mCollectorApi;
  }

  public static void injectCollectorPlaybackUtil(BaseApplication instance,
      CollectorPlaybackUtil collectorPlaybackUtil) {
    instance.collectorPlaybackUtil = collectorPlaybackUtil;
  }

  public static void injectMCollectorPreferences(BaseApplication instance,
      CollectorPreferences mCollectorPreferences) {
    instance.mCollectorPreferences = mCollectorPreferences;
  }

  public static void injectMDeviceReportSensor(BaseApplication instance,
      DeviceReportSensor mDeviceReportSensor) {
    instance.mDeviceReportSensor = mDeviceReportSensor;
  }
}
