/*
 * Provides the TrackSelector that PlayerModule builds from a DefaultBandwidthMeter. get() takes
 * the meter from its provider and passes it to the static method, which turns a null module result
 * into a NullPointerException. The HTTP data source factory in this package also takes a
 * DefaultBandwidthMeter, so whether both share one meter is up to that provider's scoping.
 */
package cz.garrolix.android.dependencies.modules;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideTrackSelectorFactory implements Factory<TrackSelector> {
  private final PlayerModule module;

  private final Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider;

  public PlayerModule_ProvideTrackSelectorFactory(PlayerModule module,
      Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider) {
    this.module = module;
    this.defaultBandwidthMeterProvider = defaultBandwidthMeterProvider;
  }

  @Override
  public TrackSelector get() {
    // The meter is looked up on every call and is not held by this factory.
    return provideTrackSelector(module, defaultBandwidthMeterProvider.get());
  }

  public static PlayerModule_ProvideTrackSelectorFactory create(PlayerModule module,
      Provider<DefaultBandwidthMeter> defaultBandwidthMeterProvider) {
    return new PlayerModule_ProvideTrackSelectorFactory(module, defaultBandwidthMeterProvider);
  }

  public static TrackSelector provideTrackSelector(PlayerModule instance,
      DefaultBandwidthMeter defaultBandwidthMeter) {
    return Preconditions.checkNotNull(
        instance.provideTrackSelector(defaultBandwidthMeter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
