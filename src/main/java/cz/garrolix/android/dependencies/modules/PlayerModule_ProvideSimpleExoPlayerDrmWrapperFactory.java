/*
 * Produces the SimpleExoPlayerDrmWrapper from the player and the DrmSessionManagerWrapper. The
 * session manager is resolved at once, but the SimpleExoPlayer is passed to PlayerModule as its
 * Provider, so the module decides when, and how often, to obtain a player. The static method
 * rejects a null result with a NullPointerException.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.SimpleExoPlayer;

import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapper;
import cz.garrolix.android.exoplayer.drm.SimpleExoPlayerDrmWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideSimpleExoPlayerDrmWrapperFactory implements Factory<SimpleExoPlayerDrmWrapper> {
  private final PlayerModule module;

  /**
   * Forwarded untouched rather than called, so building this wrapper does not itself create a
   * player.
   */
  private final Provider<SimpleExoPlayer> simpleExoPlayerProvider;

  private final Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider;

  public PlayerModule_ProvideSimpleExoPlayerDrmWrapperFactory(PlayerModule module,
      Provider<SimpleExoPlayer> simpleExoPlayerProvider,
      Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider) {
    this.module = module;
    this.simpleExoPlayerProvider = simpleExoPlayerProvider;
    this.drmSessionManagerWrapperProvider = drmSessionManagerWrapperProvider;
  }

  @Override
  public SimpleExoPlayerDrmWrapper get() {
    // Only the session manager provider is called here, so each get() resolves a session manager
    // even if the module never asks for the player.
    return provideSimpleExoPlayerDrmWrapper(module, simpleExoPlayerProvider, drmSessionManagerWrapperProvider.get());
  }

  public static PlayerModule_ProvideSimpleExoPlayerDrmWrapperFactory create(PlayerModule module,
      Provider<SimpleExoPlayer> simpleExoPlayerProvider,
      Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider) {
    return new PlayerModule_ProvideSimpleExoPlayerDrmWrapperFactory(module, simpleExoPlayerProvider, drmSessionManagerWrapperProvider);
  }

  public static SimpleExoPlayerDrmWrapper provideSimpleExoPlayerDrmWrapper(PlayerModule instance,
      Provider<SimpleExoPlayer> simpleExoPlayer,
      DrmSessionManagerWrapper drmSessionManagerWrapper) {
    return Preconditions.checkNotNull(
        instance.provideSimpleExoPlayerDrmWrapper(simpleExoPlayer, drmSessionManagerWrapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
