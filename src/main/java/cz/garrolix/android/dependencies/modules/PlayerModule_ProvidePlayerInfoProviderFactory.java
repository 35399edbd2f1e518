/*
 * Supplies a PlayerInfoProvider to the Dagger graph by reading a PlayerType from the injected
 * provider on each get() and passing it to PlayerModule.providePlayerInfoProvider. A null result
 * is rejected with a NullPointerException, while the static proxy calls the module method directly
 * and returns whatever it gives, null included.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.media.player.PlayerInfoProvider;
import cz.garrolix.android.media.player.PlayerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidePlayerInfoProviderFactory implements Factory<PlayerInfoProvider> {
  private final PlayerModule module;

  private final Provider<PlayerType> playerTypeProvider;

  public PlayerModule_ProvidePlayerInfoProviderFactory(
      PlayerModule module, Provider<PlayerType> playerTypeProvider) {
    // Asserts are checked only when enabled; without them a null module or provider surfaces
    // later, inside get().
    assert module != null;
    this.module = module;
    assert playerTypeProvider != null;
    this.playerTypeProvider = playerTypeProvider;
  }

  @Override
  public PlayerInfoProvider get() {
    return Preconditions.checkNotNull(
        module.providePlayerInfoProvider(playerTypeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerInfoProvider> create(
      PlayerModule module, Provider<PlayerType> playerTypeProvider) {
    return new PlayerModule_ProvidePlayerInfoProviderFactory(module, playerTypeProvider);
  }

  /** Proxies {@link PlayerModule#providePlayerInfoProvider(PlayerType)}. */
  public static PlayerInfoProvider proxyProvidePlayerInfoProvider(
      PlayerModule instance, PlayerType playerType) {
    return instance.providePlayerInfoProvider(playerType);
  }
}
