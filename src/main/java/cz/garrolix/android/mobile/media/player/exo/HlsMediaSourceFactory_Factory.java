/*
 * Dagger Factory producing HlsMediaSourceFactory instances. Each wraps the HlsMediaSource.Factory
 * that the held Provider returns when get is called.
 */
package cz.garrolix.android.mobile.media.player.exo;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HlsMediaSourceFactory_Factory implements Factory<HlsMediaSourceFactory> {
  private final Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider;

  public HlsMediaSourceFactory_Factory(
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    this.hlsMediaSourceFactoryProvider = hlsMediaSourceFactoryProvider;
  }

  @Override
  public HlsMediaSourceFactory get() {
    // Each call asks the Provider again and constructs a new wrapper, which is returned without
    // caching.
    return newInstance(hlsMediaSourceFactoryProvider.get());
  }

  public static HlsMediaSourceFactory_Factory create(
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    // Static counterpart of the constructor; the Provider is stored but not yet resolved.
    return new HlsMediaSourceFactory_Factory(hlsMediaSourceFactoryProvider);
  }

  /** Proxies {@link HlsMediaSourceFactory#HlsMediaSourceFactory}. */
  public static HlsMediaSourceFactory newInstance(HlsMediaSource.Factory hlsMediaSourceFactory) {
    return new HlsMediaSourceFactory(hlsMediaSourceFactory);
  }
}
