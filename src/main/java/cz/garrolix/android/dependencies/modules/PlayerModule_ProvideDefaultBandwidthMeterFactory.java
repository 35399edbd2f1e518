/*
 * Creates the DefaultBandwidthMeter for the player graph by giving PlayerModule the Handler that
 * another provider supplies. get() resolves the Handler and then delegates to the static method,
 * which refuses a null meter. This factory holds only the module and the Handler provider, and it
 * keeps no built meter between calls.
 */
package cz.garrolix.android.dependencies.modules;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final PlayerModule module;

  private final Provider<Handler> exoPlayerHandlerProvider;

  public PlayerModule_ProvideDefaultBandwidthMeterFactory(PlayerModule module,
      Provider<Handler> exoPlayerHandlerProvider) {
    this.module = module;
    this.exoPlayerHandlerProvider = exoPlayerHandlerProvider;
  }

  @Override
  public DefaultBandwidthMeter get() {
    // The Handler is resolved before the module is called, so a failure in its provider surfaces
    // here first.
    return provideDefaultBandwidthMeter(module, exoPlayerHandlerProvider.get());
  }

  public static PlayerModule_ProvideDefaultBandwidthMeterFactory create(PlayerModule module,
      Provider<Handler> exoPlayerHandlerProvider) {
    return new PlayerModule_ProvideDefaultBandwidthMeterFactory(module, exoPlayerHandlerProvider);
  }

  public static DefaultBandwidthMeter provideDefaultBandwidthMeter(PlayerModule instance,
      Handler exoPlayerHandler) {
    return Preconditions.checkNotNull(
        instance.provideDefaultBandwidthMeter(exoPlayerHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
