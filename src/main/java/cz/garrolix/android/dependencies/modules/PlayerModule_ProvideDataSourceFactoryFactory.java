/*
 * Supplies a DataSource.Factory by passing a DefaultHttpDataSourceFactory from its provider into
 * PlayerModule.provideDataSourceFactory. get() pulls the HTTP factory first and then delegates to
 * the static method, which turns a null module result into a NullPointerException. The static
 * method can also be called directly with an HTTP factory that is already resolved, without going
 * through the provider.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDataSourceFactoryFactory implements Factory<DataSource.Factory> {
  private final PlayerModule module;

  /**
   * Queried once per get(); this class holds no result between calls.
   */
  private final Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider;

  public PlayerModule_ProvideDataSourceFactoryFactory(PlayerModule module,
      Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider) {
    this.module = module;
    this.defaultHttpDataSourceFactoryProvider = defaultHttpDataSourceFactoryProvider;
  }

  @Override
  public DataSource.Factory get() {
    return provideDataSourceFactory(module, defaultHttpDataSourceFactoryProvider.get());
  }

  public static PlayerModule_ProvideDataSourceFactoryFactory create(PlayerModule module,
      Provider<DefaultHttpDataSourceFactory> defaultHttpDataSourceFactoryProvider) {
    return new PlayerModule_ProvideDataSourceFactoryFactory(module, defaultHttpDataSourceFactoryProvider);
  }

  public static DataSource.Factory provideDataSourceFactory(PlayerModule instance,
      DefaultHttpDataSourceFactory defaultHttpDataSourceFactory) {
    // A null from the module is never passed on; it fails here with the given message.
    return Preconditions.checkNotNull(
        instance.provideDataSourceFactory(defaultHttpDataSourceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
