/*
 * Wraps ConfigInfoModule.isDebugModeEnabled as a Factory<Boolean>. get() reads the
 * prefsDebugModeEnabled value from its provider, unboxes it, passes it through the module and
 * boxes the result again.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigInfoModule_IsDebugModeEnabledFactory implements Factory<Boolean> {
  private final ConfigInfoModule module;

  private final Provider<Boolean> prefsDebugModeEnabledProvider;

  public ConfigInfoModule_IsDebugModeEnabledFactory(
      ConfigInfoModule module, Provider<Boolean> prefsDebugModeEnabledProvider) {
    this.module = module;
    this.prefsDebugModeEnabledProvider = prefsDebugModeEnabledProvider;
  }

  @Override
  public Boolean get() {
    // If the provider yields a null Boolean, unboxing it throws a NullPointerException. The result
    // needs no null check because the module returns a primitive.
    return isDebugModeEnabled(module, prefsDebugModeEnabledProvider.get());
  }

  public static ConfigInfoModule_IsDebugModeEnabledFactory create(
      ConfigInfoModule module, Provider<Boolean> prefsDebugModeEnabledProvider) {
    return new ConfigInfoModule_IsDebugModeEnabledFactory(
        module, prefsDebugModeEnabledProvider);
  }

  public static boolean isDebugModeEnabled(
      ConfigInfoModule instance, boolean prefsDebugModeEnabled) {
    return instance.isDebugModeEnabled(prefsDebugModeEnabled);
  }
}
