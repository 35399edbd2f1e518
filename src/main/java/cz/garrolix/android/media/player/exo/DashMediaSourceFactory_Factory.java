/*
 * Dagger Factory for DashMediaSourceFactory, holding providers for its two dependencies.
 */
package cz.garrolix.android.media.player.exo;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashMediaSourceFactory_Factory implements Factory<DashMediaSourceFactory> {
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;
  private final Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider;

  public DashMediaSourceFactory_Factory(
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider) {
    // These asserts run only when assertions are enabled.
    assert dataSourceFactoryProvider != null;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    assert dashChunkSourceFactoryProvider != null;
    this.dashChunkSourceFactoryProvider = dashChunkSourceFactoryProvider;
  }

  @Override
  public DashMediaSourceFactory get() {
    // Each call takes fresh values from both providers and returns a new DashMediaSourceFactory.
    return new DashMediaSourceFactory(
        dataSourceFactoryProvider.get(), dashChunkSourceFactoryProvider.get());
  }

  public static Factory<DashMediaSourceFactory> create(
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider) {
    return new DashMediaSourceFactory_Factory(
        dataSourceFactoryProvider, dashChunkSourceFactoryProvider);
  }

  /**
   * Builds an instance directly from ready values, without going through providers.
   */
  public static DashMediaSourceFactory newDashMediaSourceFactory(
      DataSource.Factory dataSourceFactory,
      DashChunkSource.Factory dashChunkSourceFactory) {
    return new DashMediaSourceFactory(dataSourceFactory, dashChunkSourceFactory);
  }
}
