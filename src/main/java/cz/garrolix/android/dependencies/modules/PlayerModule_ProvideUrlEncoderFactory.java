/*
 * Supplies the URL-encoding function from PlayerModule to the Dagger graph. Both get() and the
 * static provideUrlEncoder call the module method, which takes no inputs, so this factory holds no
 * Provider fields. A null result fails with NullPointerException.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public final class PlayerModule_ProvideUrlEncoderFactory implements Factory<Function1<? super String, String>> {
  private final PlayerModule module;

  public PlayerModule_ProvideUrlEncoderFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public Function1<? super String, String> get() {
    return provideUrlEncoder(module);
  }

  public static PlayerModule_ProvideUrlEncoderFactory create(PlayerModule module) {
    return new PlayerModule_ProvideUrlEncoderFactory(module);
  }

  /**
   * Static so a component can call it without a factory instance; get() delegates here on every
   * call and nothing is cached.
   */
  public static Function1<? super String, String> provideUrlEncoder(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideUrlEncoder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
