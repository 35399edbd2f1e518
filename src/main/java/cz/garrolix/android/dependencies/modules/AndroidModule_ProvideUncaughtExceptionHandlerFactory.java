/*
 * Dagger factory for a Thread.UncaughtExceptionHandler. It needs only the module: each get calls
 * AndroidModule.provideUncaughtExceptionHandler and rejects a null result.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideUncaughtExceptionHandlerFactory implements Factory<Thread.UncaughtExceptionHandler> {
  private final AndroidModule module;

  public AndroidModule_ProvideUncaughtExceptionHandlerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Thread.UncaughtExceptionHandler get() {
    // The module is called afresh on each get, and this class keeps no handler.
    return provideUncaughtExceptionHandler(module);
  }

  public static AndroidModule_ProvideUncaughtExceptionHandlerFactory create(AndroidModule module) {
    return new AndroidModule_ProvideUncaughtExceptionHandlerFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with the message below.
   */
  public static Thread.UncaughtExceptionHandler provideUncaughtExceptionHandler(AndroidModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUncaughtExceptionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
