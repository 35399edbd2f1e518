/*
 * Dagger factory for VariableLicenseUrlHttpMediaDrmCallback with a single dependency, an ExoPlayer
 * DefaultHttpDataSourceFactory. create stores the provider, and each get call reads it and
 * forwards the value to newInstance.
 */
package cz.garrolix.android.exoplayer.drm;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VariableLicenseUrlHttpMediaDrmCallback_Factory implements Factory<VariableLicenseUrlHttpMediaDrmCallback> {
  private final Provider<DefaultHttpDataSourceFactory> httpDataSourceFactoryProvider;

  public VariableLicenseUrlHttpMediaDrmCallback_Factory(
      Provider<DefaultHttpDataSourceFactory> httpDataSourceFactoryProvider) {
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  @Override
  public VariableLicenseUrlHttpMediaDrmCallback get() {
    return newInstance(httpDataSourceFactoryProvider.get());
  }

  public static VariableLicenseUrlHttpMediaDrmCallback_Factory create(
      Provider<DefaultHttpDataSourceFactory> httpDataSourceFactoryProvider) {
    return new VariableLicenseUrlHttpMediaDrmCallback_Factory(httpDataSourceFactoryProvider);
  }

  /**
   * Builds the callback straight from a data source factory the caller already has, without going
   * through the provider. get delegates here.
   */
  public static VariableLicenseUrlHttpMediaDrmCallback newInstance(
      DefaultHttpDataSourceFactory httpDataSourceFactory) {
    return new VariableLicenseUrlHttpMediaDrmCallback(httpDataSourceFactory);
  }
}
