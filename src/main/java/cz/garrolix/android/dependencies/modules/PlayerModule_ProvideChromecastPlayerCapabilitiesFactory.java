/*
 * Bridges PlayerModule.provideChromecastPlayerCapabilities to a Factory<PlayerCapabilities>. Each
 * get() first pulls a PlayerInfoProvider from its provider, then passes it to the module, which
 * asks that provider for its capabilities.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.mobile.media.player.PlayerInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideChromecastPlayerCapabilitiesFactory implements Factory<PlayerCapabilities> {
  private final PlayerModule module;

  /**
   * This provider should supply the chromecast-named PlayerInfoProvider, but the factory only
   * checks the type. Wiring it to another provider would compile and return that provider's
   * capabilities.
   */
  private final Provider<PlayerInfoProvider> playerInfoProvider;

  public PlayerModule_ProvideChromecastPlayerCapabilitiesFactory(
      PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider) {
    this.module = module;
    this.playerInfoProvider = playerInfoProvider;
  }

  @Override
  public PlayerCapabilities get() {
    return provideChromecastPlayerCapabilities(module, playerInfoProvider.get());
  }

  public static PlayerModule_ProvideChromecastPlayerCapabilitiesFactory create(
      PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider) {
    return new PlayerModule_ProvideChromecastPlayerCapabilitiesFactory(module, playerInfoProvider);
  }

  public static PlayerCapabilities provideChromecastPlayerCapabilities(
      PlayerModule instance, PlayerInfoProvider playerInfoProvider) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideChromecastPlayerCapabilities(playerInfoProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
