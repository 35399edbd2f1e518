/*
 * Supplies StreamTypeInfo for dependency injection. get reads the capabilities provider and calls
 * newInstance, which builds a new StreamTypeInfo each time. newInstance can reach the
 * package-private constructor because it is in the same package. create wraps a provider without
 * reading it.
 */
package cz.garrolix.android.mobile.media.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamTypeInfo_Factory implements Factory<StreamTypeInfo> {
  private final Provider<PlayerCapabilities> playerCapabilitiesProvider;

  public StreamTypeInfo_Factory(Provider<PlayerCapabilities> playerCapabilitiesProvider) {
    this.playerCapabilitiesProvider = playerCapabilitiesProvider;
  }

  @Override
  public StreamTypeInfo get() {
    return newInstance(playerCapabilitiesProvider.get());
  }

  public static StreamTypeInfo_Factory create(
      Provider<PlayerCapabilities> playerCapabilitiesProvider) {
    return new StreamTypeInfo_Factory(playerCapabilitiesProvider);
  }

  public static StreamTypeInfo newInstance(PlayerCapabilities playerCapabilities) {
    return new StreamTypeInfo(playerCapabilities);
  }
}
