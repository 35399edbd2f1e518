/*
 * Dagger factory for the SimpleRepeatedTimer from UtilitiesModule.provideMobileDataTimer. get()
 * takes a timer from simpleRepeatedTimerProvider, and the static helper lets the module set its
 * interval and return it. This class keeps no instance, so each get() configures whatever timer
 * the provider supplies.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.util.SimpleRepeatedTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideMobileDataTimerFactory implements Factory<SimpleRepeatedTimer> {
  private final UtilitiesModule module;

  private final Provider<SimpleRepeatedTimer> simpleRepeatedTimerProvider;

  public UtilitiesModule_ProvideMobileDataTimerFactory(UtilitiesModule module, Provider<SimpleRepeatedTimer> simpleRepeatedTimerProvider) {
    this.module = module;
    this.simpleRepeatedTimerProvider = simpleRepeatedTimerProvider;
  }

  @Override
  public SimpleRepeatedTimer get() {
    return provideMobileDataTimer(module, simpleRepeatedTimerProvider.get());
  }

  public static UtilitiesModule_ProvideMobileDataTimerFactory create(UtilitiesModule module, Provider<SimpleRepeatedTimer> simpleRepeatedTimerProvider) {
    return new UtilitiesModule_ProvideMobileDataTimerFactory(module, simpleRepeatedTimerProvider);
  }

  /**
   * A null from the module is rejected with a NullPointerException carrying the quoted message.
   */
  public static SimpleRepeatedTimer provideMobileDataTimer(UtilitiesModule instance, SimpleRepeatedTimer simpleRepeatedTimer) {
    return Preconditions.checkNotNull(instance.provideMobileDataTimer(simpleRepeatedTimer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
