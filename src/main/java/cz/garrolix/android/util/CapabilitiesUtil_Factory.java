/*
 * Dagger factory for CapabilitiesUtil, holding providers for app preferences and player
 * capabilities. get builds a new CapabilitiesUtil from one value of each, create wraps the two
 * providers in a new factory, and newCapabilitiesUtil builds one directly from given values.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapabilitiesUtil_Factory implements Factory<CapabilitiesUtil> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<PlayerCapabilities> playerCapabilitiesProvider;

  public CapabilitiesUtil_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PlayerCapabilities> playerCapabilitiesProvider) {
    // Asserts run only with assertions enabled, so otherwise a null provider goes unnoticed until
    // get is called.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert playerCapabilitiesProvider != null;
    this.playerCapabilitiesProvider = playerCapabilitiesProvider;
  }

  @Override
  public CapabilitiesUtil get() {
    // The preferences come first, matching the order of the constructor's parameters.
    return new CapabilitiesUtil(
        appPreferencesProvider.get(), playerCapabilitiesProvider.get());
  }

  public static Factory<CapabilitiesUtil> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PlayerCapabilities> playerCapabilitiesProvider) {
    return new CapabilitiesUtil_Factory(appPreferencesProvider, playerCapabilitiesProvider);
  }

  public static CapabilitiesUtil newCapabilitiesUtil(AppPreferences appPreferences,
      PlayerCapabilities playerCapabilities) {
    return new CapabilitiesUtil(appPreferences, playerCapabilities);
  }
}
