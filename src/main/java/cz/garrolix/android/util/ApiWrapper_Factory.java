/*
 * Dagger factory that builds ApiWrapper from five providers. get() resolves every provider and
 * passes the instances, in constructor order, to newInstance. create() only wraps the providers.
 * newInstance calls ApiWrapper's package-private constructor, so this class must stay in the same
 * package.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiWrapper_Factory implements Factory<ApiWrapper> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<Security> securityProvider;

  private final Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetInfo> netInfoProvider;

  public ApiWrapper_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<Security> securityProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetInfo> netInfoProvider) {
    this.apiProvider = apiProvider;
    this.securityProvider = securityProvider;
    this.capabilitiesInfoUtilProvider = capabilitiesInfoUtilProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.netInfoProvider = netInfoProvider;
  }

  /**
   * Each call resolves all five providers again and constructs a new ApiWrapper; this class keeps
   * no instance.
   */
  @Override
  public ApiWrapper get() {
    return newInstance(
        apiProvider.get(),
        securityProvider.get(),
        capabilitiesInfoUtilProvider.get(),
        appPreferencesProvider.get(),
        netInfoProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike DeviceTypeUtil_Factory, which hands out one shared
   * instance.
   */
  public static ApiWrapper_Factory create(
      Provider<ApiCalls> apiProvider,
      Provider<Security> securityProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NetInfo> netInfoProvider) {
    return new ApiWrapper_Factory(
        apiProvider,
        securityProvider,
        capabilitiesInfoUtilProvider,
        appPreferencesProvider,
        netInfoProvider);
  }

  /**
   * Lets callers pass ready-made dependencies and skip the providers entirely.
   */
  public static ApiWrapper newInstance(
      ApiCalls api,
      Security security,
      CapabilitiesInfoUtil capabilitiesInfoUtil,
      AppPreferences appPreferences,
      NetInfo netInfo) {
    return new ApiWrapper(api, security, capabilitiesInfoUtil, appPreferences, netInfo);
  }
}
