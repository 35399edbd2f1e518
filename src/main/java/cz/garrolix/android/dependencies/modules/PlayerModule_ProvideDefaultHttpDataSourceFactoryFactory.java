/*
 * Builds the DefaultHttpDataSourceFactory from a DefaultBandwidthMeter, linking bandwidth
 * measurement to HTTP loading in this graph. get() takes the meter from its provider and passes it
 * to PlayerModule through the static method, which rejects null. The result is the type that
 * PlayerModule_ProvideDataSourceFactoryFactory asks its provider for.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory implements Factory<DefaultHttpDataSourceFactory> {
  private final PlayerModule module;

  private final Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider;

  public PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory(PlayerModule module,
      Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider) {
    this.module = module;
    this.defaultBandwidthMeterProvider = defaultBandwidthMeterProvider;
  }

  @Override
  public DefaultHttpDataSourceFactory get() {
    // The meter is fetched on each call, so whether one meter is shared across the graph depends
    // on that provider's scoping.
    return provideDefaultHttpDataSourceFactory(module, defaultBandwidthMeterProvider.get());
  }

  public static PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory create(PlayerModule module,
      Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider) {
    return new PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory(module, defaultBandwidthMeterProvider);
  }

  public static DefaultHttpDataSourceFactory provideDefaultHttpDataSourceFactory(
      PlayerModule instance, DefaultBandwidthMeter defaultBandwidthMeter) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDefaultHttpDataSourceFactory(defaultBandwidthMeter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
