/*
 * Exposes PlayerModule.provideBase64Encoder as a Factory for the string-encoding function. Each
 * get() asks the module for the function again and throws a NullPointerException rather than
 * return null.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public final class PlayerModule_ProvideBase64EncoderFactory implements Factory<Function1<? super String, String>> {
  private final PlayerModule module;

  public PlayerModule_ProvideBase64EncoderFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public Function1<? super String, String> get() {
    // Nothing is cached here. Any reuse allowed by the module's @Reusable annotation depends on
    // whatever wraps this factory.
    return provideBase64Encoder(module);
  }

  public static PlayerModule_ProvideBase64EncoderFactory create(PlayerModule module) {
    return new PlayerModule_ProvideBase64EncoderFactory(module);
  }

  public static Function1<? super String, String> provideBase64Encoder(PlayerModule instance) {
    return Preconditions.checkNotNull(instance.provideBase64Encoder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
