/*
 * Dagger factory that builds CrashHandler instances from five providers, one for each constructor
 * argument. The graph creates it through create; get then asks each provider for a value and
 * passes the values to newInstance, which calls the package-private CrashHandler constructor.
 */
package cz.garrolix.android;

import android.content.SharedPreferences;

import cz.garrolix.android.BaseApplication.CrashHandler;
import cz.garrolix.android.preferences.CollectorPreferences;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

public final class BaseApplication_CrashHandler_Factory implements Factory<CrashHandler> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UncaughtExceptionHandler> defaultUEHProvider;

  private final Provider<AppVersionUtil> appVersionUtilProvider;

  private final Provider<CollectorPreferences> collectorPreferencesProvider;

  public BaseApplication_CrashHandler_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UncaughtExceptionHandler> defaultUEHProvider,
      Provider<AppVersionUtil> appVersionUtilProvider,
      Provider<CollectorPreferences> collectorPreferencesProvider) {
    // The providers are only stored here; nothing is fetched until get runs.
    this.apiProvider = apiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.defaultUEHProvider = defaultUEHProvider;
    this.appVersionUtilProvider = appVersionUtilProvider;
    this.collectorPreferencesProvider = collectorPreferencesProvider;
  }

  /**
   * Each call fetches a value from every provider and builds a new CrashHandler. Whether the
   * arguments are shared instances depends on how those providers are bound.
   */
  @Override
  public CrashHandler get() {
    return newInstance(apiProvider.get(), sharedPreferencesProvider.get(), defaultUEHProvider.get(), appVersionUtilProvider.get(), collectorPreferencesProvider.get());
  }

  public static BaseApplication_CrashHandler_Factory create(Provider<ApiCalls> apiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UncaughtExceptionHandler> defaultUEHProvider,
      Provider<AppVersionUtil> appVersionUtilProvider,
      Provider<CollectorPreferences> collectorPreferencesProvider) {
    return new BaseApplication_CrashHandler_Factory(apiProvider, sharedPreferencesProvider, defaultUEHProvider, appVersionUtilProvider, collectorPreferencesProvider);
  }

  /**
   * Builds a CrashHandler directly from values already at hand, with no providers involved; get
   * delegates here.
   */
  public static CrashHandler newInstance(ApiCalls api, SharedPreferences sharedPreferences,
      UncaughtExceptionHandler defaultUEH, AppVersionUtil appVersionUtil,
      CollectorPreferences collectorPreferences) {
    return new CrashHandler(api, sharedPreferences, defaultUEH, appVersionUtil, collectorPreferences);
  }
}
