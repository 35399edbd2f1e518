/*
 * Dagger Factory that creates ExtractorMediaSourceFactory from a DataSource.Factory provider.
 */
package cz.garrolix.android.media.player.exo;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtractorMediaSourceFactory_Factory implements Factory<ExtractorMediaSourceFactory> {
  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  public ExtractorMediaSourceFactory_Factory(
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    // Active only when assertions are enabled.
    assert dataSourceFactoryProvider != null;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public ExtractorMediaSourceFactory get() {
    // Draws a DataSource.Factory from the provider on each call and wraps it in a new instance.
    return new ExtractorMediaSourceFactory(dataSourceFactoryProvider.get());
  }

  public static Factory<ExtractorMediaSourceFactory> create(
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new ExtractorMediaSourceFactory_Factory(dataSourceFactoryProvider);
  }
}
