/*
 * Dagger Factory for ExoPlayerFactoryStv that holds a Context Provider and a TrackSelector
 * Provider and combines their values through newInstance.
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerFactoryStv_Factory implements Factory<ExoPlayerFactoryStv> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackSelector> trackSelectorProvider;

  public ExoPlayerFactoryStv_Factory(
      Provider<Context> contextProvider, Provider<TrackSelector> trackSelectorProvider) {
    this.contextProvider = contextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public ExoPlayerFactoryStv get() {
    // get does no caching of its own. Each call resolves both Providers and constructs a new
    // ExoPlayerFactoryStv, even though that class is annotated Singleton.
    return newInstance(contextProvider.get(), trackSelectorProvider.get());
  }

  public static ExoPlayerFactoryStv_Factory create(
      Provider<Context> contextProvider, Provider<TrackSelector> trackSelectorProvider) {
    // Static counterpart of the constructor; the Providers are stored but not yet resolved.
    return new ExoPlayerFactoryStv_Factory(contextProvider, trackSelectorProvider);
  }

  /** Proxies {@link ExoPlayerFactoryStv#ExoPlayerFactoryStv}. */
  public static ExoPlayerFactoryStv newInstance(
      Context context, TrackSelector trackSelector) {
    return new ExoPlayerFactoryStv(context, trackSelector);
  }
}
