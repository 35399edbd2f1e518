/*
 * Dagger Factory that builds DashMediaSourceFactory instances from three Providers, one for each
 * constructor argument. The Providers are stored at construction and are not read until get runs.
 * get then resolves each one in the constructor's parameter order and passes the values to
 * newInstance. Whether dependencies are shared across instances depends only on what each Provider
 * returns.
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashMediaSourceFactory_Factory implements Factory<DashMediaSourceFactory> {
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  private final Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider;

  private final Provider<Handler> exoPlayerHandlerProvider;

  public DashMediaSourceFactory_Factory(
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider,
      Provider<Handler> exoPlayerHandlerProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.dashChunkSourceFactoryProvider = dashChunkSourceFactoryProvider;
    this.exoPlayerHandlerProvider = exoPlayerHandlerProvider;
  }

  @Override
  public DashMediaSourceFactory get() {
    // The Providers are read here rather than in the constructor, so dependencies are looked up on
    // every request. A Provider that throws makes this call fail.
    return newInstance(dataSourceFactoryProvider.get(), dashChunkSourceFactoryProvider.get(), exoPlayerHandlerProvider.get());
  }

  public static DashMediaSourceFactory_Factory create(
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider,
      Provider<Handler> exoPlayerHandlerProvider) {
    // Static creation path matching the public constructor; it only stores the Providers and
    // resolves none of them.
    return new DashMediaSourceFactory_Factory(dataSourceFactoryProvider, dashChunkSourceFactoryProvider, exoPlayerHandlerProvider);
  }

  /** Proxies {@link DashMediaSourceFactory#DashMediaSourceFactory}. */
  public static DashMediaSourceFactory newInstance(
      DataSource.Factory dataSourceFactory,
      DashChunkSource.Factory dashChunkSourceFactory,
      Handler exoPlayerHandler) {
    return new DashMediaSourceFactory(dataSourceFactory, dashChunkSourceFactory, exoPlayerHandler);
  }
}
