/*
 * Creates an HlsMediaSource.Factory from a DataSource.Factory, the same input type the DASH chunk
 * source factory uses. get() resolves the data source factory on each call and hands it to
 * PlayerModule through the static method. That method throws a NullPointerException with the given
 * message when the module returns null, so callers never receive null.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideHlsMediaSourceFactoryFactory implements Factory<HlsMediaSource.Factory> {
  private final PlayerModule module;

  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  public PlayerModule_ProvideHlsMediaSourceFactoryFactory(PlayerModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public HlsMediaSource.Factory get() {
    // Nothing is memoized here; every call goes through the module again.
    return provideHlsMediaSourceFactory(module, dataSourceFactoryProvider.get());
  }

  public static PlayerModule_ProvideHlsMediaSourceFactoryFactory create(PlayerModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new PlayerModule_ProvideHlsMediaSourceFactoryFactory(module, dataSourceFactoryProvider);
  }

  public static HlsMediaSource.Factory provideHlsMediaSourceFactory(PlayerModule instance,
      DataSource.Factory dataSourceFactory) {
    return Preconditions.checkNotNull(
        instance.provideHlsMediaSourceFactory(dataSourceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
