/*
 * Dagger factory for CapabilitiesInfoUtil. It holds two providers of the same type,
 * PlayerCapabilities, and get() passes them by position to the constructor's @Named("device") and
 * @Named("chromecast") parameters. Swapping the two fields or arguments would swap the main and
 * Chromecast capabilities without any compile error.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapabilitiesInfoUtil_Factory implements Factory<CapabilitiesInfoUtil> {
  private final Provider<PlayerCapabilities> devicePlayerCapabilitiesProvider;

  private final Provider<PlayerCapabilities> chromecastPlayerCapabilitiesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public CapabilitiesInfoUtil_Factory(
      Provider<PlayerCapabilities> devicePlayerCapabilitiesProvider,
      Provider<PlayerCapabilities> chromecastPlayerCapabilitiesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.devicePlayerCapabilitiesProvider = devicePlayerCapabilitiesProvider;
    this.chromecastPlayerCapabilitiesProvider = chromecastPlayerCapabilitiesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Each call resolves all three providers again and builds a new CapabilitiesInfoUtil; this class
   * caches nothing.
   */
  @Override
  public CapabilitiesInfoUtil get() {
    return newInstance(
        devicePlayerCapabilitiesProvider.get(),
        chromecastPlayerCapabilitiesProvider.get(),
        appPreferencesProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static CapabilitiesInfoUtil_Factory create(
      Provider<PlayerCapabilities> devicePlayerCapabilitiesProvider,
      Provider<PlayerCapabilities> chromecastPlayerCapabilitiesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CapabilitiesInfoUtil_Factory(
        devicePlayerCapabilitiesProvider,
        chromecastPlayerCapabilitiesProvider,
        appPreferencesProvider);
  }

  /**
   * Calls the package-private constructor directly, so the factory must share
   * CapabilitiesInfoUtil's package. The argument order must match the constructor's
   * device-then-chromecast order.
   */
  public static CapabilitiesInfoUtil newInstance(
      PlayerCapabilities devicePlayerCapabilities,
      PlayerCapabilities chromecastPlayerCapabilities,
      AppPreferences appPreferences) {
    return new CapabilitiesInfoUtil(
        devicePlayerCapabilities, chromecastPlayerCapabilities, appPreferences);
  }
}
