/*
 * Provides the Handler that PlayerModule creates for the player, with no other dependencies. get()
 * forwards to the static method, which rejects a null Handler with a NullPointerException. The
 * bandwidth meter factory in this package asks for this Handler type.
 */
package cz.garrolix.android.dependencies.modules;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideExoPlayerHandlerFactory implements Factory<Handler> {
  private final PlayerModule module;

  public PlayerModule_ProvideExoPlayerHandlerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideExoPlayerHandler(module);
  }

  public static PlayerModule_ProvideExoPlayerHandlerFactory create(PlayerModule module) {
    return new PlayerModule_ProvideExoPlayerHandlerFactory(module);
  }

  public static Handler provideExoPlayerHandler(PlayerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExoPlayerHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
