/*
 * Supplies a PlayerCapabilities to the Dagger graph: each get() takes a PlayerInfoProvider from
 * the injected provider and hands it to PlayerModule.providePlayerCapabilities. A null result is
 * rejected with a NullPointerException carrying the message below. The static proxy calls the same
 * module method with a caller-supplied argument and skips that check.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.mobile.media.player.PlayerInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidePlayerCapabilitiesFactory implements Factory<PlayerCapabilities> {
  private final PlayerModule module;

  private final Provider<PlayerInfoProvider> playerInfoProvider;

  public PlayerModule_ProvidePlayerCapabilitiesFactory(
      PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null argument is stored
    // and fails on the first get().
    assert module != null;
    this.module = module;
    assert playerInfoProvider != null;
    this.playerInfoProvider = playerInfoProvider;
  }

  @Override
  public PlayerCapabilities get() {
    // The upstream provider is queried on every call, so its own scoping decides whether the
    // argument is shared or new.
    return Preconditions.checkNotNull(
        module.providePlayerCapabilities(playerInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerCapabilities> create(
      PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider) {
    return new PlayerModule_ProvidePlayerCapabilitiesFactory(module, playerInfoProvider);
  }

  /** Proxies {@link PlayerModule#providePlayerCapabilities(PlayerInfoProvider)}. */
  public static PlayerCapabilities proxyProvidePlayerCapabilities(
      PlayerModule instance, PlayerInfoProvider playerInfoProvider) {
    return instance.providePlayerCapabilities(playerInfoProvider);
  }
}
