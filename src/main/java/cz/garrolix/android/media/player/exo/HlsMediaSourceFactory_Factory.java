/*
 * Dagger Factory for HlsMediaSourceFactory, whose constructor takes one DataSource.Factory
 * supplied here through a provider.
 */
package cz.garrolix.android.media.player.exo;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HlsMediaSourceFactory_Factory implements Factory<HlsMediaSourceFactory> {
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  public HlsMediaSourceFactory_Factory(
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    // This null check runs only when assertions are enabled.
    assert dataSourceFactoryProvider != null;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public HlsMediaSourceFactory get() {
    // Calls the provider on every get and returns a separate HlsMediaSourceFactory each time.
    return new HlsMediaSourceFactory(dataSourceFactoryProvider.get());
  }

  public static Factory<HlsMediaSourceFactory> create(
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new HlsMediaSourceFactory_Factory(dataSourceFactoryProvider);
  }

  /**
   * Builds an instance from an already available DataSource.Factory, without using a provider.
   */
  public static HlsMediaSourceFactory newHlsMediaSourceFactory(
      DataSource.Factory dataSourceFactory) {
    return new HlsMediaSourceFactory(dataSourceFactory);
  }
}
