/*
 * Dagger Factory that supplies ExtractorMediaSourceFactory objects from a DataSource.Factory
 * Provider and a Handler Provider. Both Providers are stored at construction and resolved only
 * when get runs. Their values are then passed to newInstance by position, in the constructor's
 * order: data source first, handler second.
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtractorMediaSourceFactory_Factory implements Factory<ExtractorMediaSourceFactory> {
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  private final Provider<Handler> exoPlayerHandlerProvider;

  public ExtractorMediaSourceFactory_Factory(
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<Handler> exoPlayerHandlerProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.exoPlayerHandlerProvider = exoPlayerHandlerProvider;
  }

  @Override
  public ExtractorMediaSourceFactory get() {
    // Resolves both Providers on every call and returns a new instance. Nothing is cached here, so
    // repeated calls never return the same object.
    return newInstance(dataSourceFactoryProvider.get(), exoPlayerHandlerProvider.get());
  }

  public static ExtractorMediaSourceFactory_Factory create(
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<Handler> exoPlayerHandlerProvider) {
    // Static creation path equivalent to the constructor.
    return new ExtractorMediaSourceFactory_Factory(dataSourceFactoryProvider, exoPlayerHandlerProvider);
  }

  /** Proxies {@link ExtractorMediaSourceFactory#ExtractorMediaSourceFactory}. */
  public static ExtractorMediaSourceFactory newInstance(
      DataSource.Factory dataSourceFactory, Handler exoPlayerHandler) {
    return new ExtractorMediaSourceFactory(dataSourceFactory, exoPlayerHandler);
  }
}
