/*
 * Dagger Factory that builds StreamTypeInfo from a PlayerCapabilities provider.
 */
package cz.garrolix.android.media.player;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamTypeInfo_Factory implements Factory<StreamTypeInfo> {
  private final Provider<PlayerCapabilities> playerCapabilitiesProvider;

  public StreamTypeInfo_Factory(Provider<PlayerCapabilities> playerCapabilitiesProvider) {
    // Checked only when Java assertions are enabled, so a null provider can otherwise pass and
    // fail later in get.
    assert playerCapabilitiesProvider != null;
    this.playerCapabilitiesProvider = playerCapabilitiesProvider;
  }

  @Override
  public StreamTypeInfo get() {
    // Fetches PlayerCapabilities from the provider and builds a new StreamTypeInfo on each call.
    return new StreamTypeInfo(playerCapabilitiesProvider.get());
  }

  public static Factory<StreamTypeInfo> create(
      Provider<PlayerCapabilities> playerCapabilitiesProvider) {
    return new StreamTypeInfo_Factory(playerCapabilitiesProvider);
  }
}
