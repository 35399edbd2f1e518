/*
 * Exposes ApplicationModule's provideMainThreadBus as a Dagger Factory. get() delegates to the
 * static helper, which calls the module with no arguments and throws a NullPointerException
 * instead of returning null.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMainThreadBusFactory implements Factory<MainThreadBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMainThreadBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MainThreadBus get() {
    return provideMainThreadBus(module);
  }

  public static ApplicationModule_ProvideMainThreadBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMainThreadBusFactory(module);
  }

  /**
   * The static form lets a caller get the bus from a module instance without building a factory
   * object.
   */
  public static MainThreadBus provideMainThreadBus(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideMainThreadBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
