/*
 * Exposes PlayerModule.provideChromecastPlayerInfoProvider as a Factory<PlayerInfoProvider>. The
 * module builds a new ChromecastPlayerInfo on each call and nothing is cached here, so each get()
 * returns a distinct instance unless something wraps this factory.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.media.player.PlayerInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideChromecastPlayerInfoProviderFactory implements Factory<PlayerInfoProvider> {
  private final PlayerModule module;

  public PlayerModule_ProvideChromecastPlayerInfoProviderFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerInfoProvider get() {
    return provideChromecastPlayerInfoProvider(module);
  }

  public static PlayerModule_ProvideChromecastPlayerInfoProviderFactory create(PlayerModule module) {
    return new PlayerModule_ProvideChromecastPlayerInfoProviderFactory(module);
  }

  public static PlayerInfoProvider provideChromecastPlayerInfoProvider(PlayerModule instance) {
    // Throws a NullPointerException instead of returning null.
    return Preconditions.checkNotNull(instance.provideChromecastPlayerInfoProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
