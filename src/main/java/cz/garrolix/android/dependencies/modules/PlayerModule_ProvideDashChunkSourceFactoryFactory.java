/*
 * Hands Dagger a DashChunkSource.Factory that PlayerModule builds from a DataSource.Factory
 * supplied by another provider. get() resolves that dependency and calls the static provide
 * method, which fails rather than returning null. Nothing is cached here, so every get() asks the
 * module again.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDashChunkSourceFactoryFactory implements Factory<DashChunkSource.Factory> {
  private final PlayerModule module;

  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  public PlayerModule_ProvideDashChunkSourceFactoryFactory(PlayerModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    this.module = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public DashChunkSource.Factory get() {
    // The data source factory is fetched on each call, so its own provider's scoping decides
    // whether instances are shared.
    return provideDashChunkSourceFactory(module, dataSourceFactoryProvider.get());
  }

  public static PlayerModule_ProvideDashChunkSourceFactoryFactory create(PlayerModule module,
      Provider<DataSource.Factory> dataSourceFactoryProvider) {
    return new PlayerModule_ProvideDashChunkSourceFactoryFactory(module, dataSourceFactoryProvider);
  }

  public static DashChunkSource.Factory provideDashChunkSourceFactory(PlayerModule instance,
      DataSource.Factory dataSourceFactory) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDashChunkSourceFactory(dataSourceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
