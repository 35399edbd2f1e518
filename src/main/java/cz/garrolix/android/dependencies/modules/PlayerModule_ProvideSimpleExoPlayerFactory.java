/*
 * Builds the SimpleExoPlayer from a Context, a TrackSelector and a DrmSessionManagerWrapper. get()
 * resolves all three from their providers and passes them to PlayerModule through the static
 * method, which throws a NullPointerException if the module returns null. The DRM wrapper factory
 * in this package receives this SimpleExoPlayer type as a Provider, so each call that the module
 * makes to that provider may lead back to this get().
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideSimpleExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackSelector> trackSelectorProvider;

  private final Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider;

  public PlayerModule_ProvideSimpleExoPlayerFactory(PlayerModule module,
      Provider<Context> contextProvider, Provider<TrackSelector> trackSelectorProvider,
      Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.drmSessionManagerWrapperProvider = drmSessionManagerWrapperProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // The three dependencies are resolved in argument order before the module runs. No player is
    // cached, so each get() calls the module again.
    return provideSimpleExoPlayer(module, contextProvider.get(), trackSelectorProvider.get(), drmSessionManagerWrapperProvider.get());
  }

  public static PlayerModule_ProvideSimpleExoPlayerFactory create(PlayerModule module,
      Provider<Context> contextProvider, Provider<TrackSelector> trackSelectorProvider,
      Provider<DrmSessionManagerWrapper> drmSessionManagerWrapperProvider) {
    return new PlayerModule_ProvideSimpleExoPlayerFactory(module, contextProvider, trackSelectorProvider, drmSessionManagerWrapperProvider);
  }

  public static SimpleExoPlayer provideSimpleExoPlayer(PlayerModule instance, Context context,
      TrackSelector trackSelector, DrmSessionManagerWrapper drmSessionManagerWrapper) {
    return Preconditions.checkNotNull(
        instance.provideSimpleExoPlayer(context, trackSelector, drmSessionManagerWrapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
