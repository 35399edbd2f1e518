/*
 * Dagger Factory that assembles a MediaSourceFactory from three format-specific factories: DASH,
 * HLS and extractor-based. Each factory has its own Provider, stored at construction. get resolves
 * all three and passes them to newInstance in the order DASH, HLS, extractor, which matches the
 * MediaSourceFactory constructor's parameter order.
 */
package cz.garrolix.android.mobile.media.player.exo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSourceFactory_Factory implements Factory<MediaSourceFactory> {
  private final Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider;

  private final Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider;

  private final Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider;

  public MediaSourceFactory_Factory(
      Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider,
      Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider,
      Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider) {
    this.dashMediaSourceFactoryProvider = dashMediaSourceFactoryProvider;
    this.hlsMediaSourceFactoryProvider = hlsMediaSourceFactoryProvider;
    this.extractorMediaSourceFactoryProvider = extractorMediaSourceFactoryProvider;
  }

  @Override
  public MediaSourceFactory get() {
    // All three Providers are resolved on every call, so a failure in any one of them makes the
    // whole get fail. A new MediaSourceFactory is returned each time.
    return newInstance(dashMediaSourceFactoryProvider.get(), hlsMediaSourceFactoryProvider.get(), extractorMediaSourceFactoryProvider.get());
  }

  public static MediaSourceFactory_Factory create(
      Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider,
      Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider,
      Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider) {
    // Static creation path equivalent to the constructor; no Provider is resolved yet.
    return new MediaSourceFactory_Factory(dashMediaSourceFactoryProvider, hlsMediaSourceFactoryProvider, extractorMediaSourceFactoryProvider);
  }

  /** Proxies {@link MediaSourceFactory#MediaSourceFactory}. */
  public static MediaSourceFactory newInstance(
      DashMediaSourceFactory dashMediaSourceFactory, HlsMediaSourceFactory hlsMediaSourceFactory, ExtractorMediaSourceFactory extractorMediaSourceFactory) {
    return new MediaSourceFactory(dashMediaSourceFactory, hlsMediaSourceFactory, extractorMediaSourceFactory);
  }
}
