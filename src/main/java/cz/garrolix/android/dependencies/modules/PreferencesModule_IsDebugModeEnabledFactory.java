/*
 * Dagger factory for the "prefsDebugModeEnabled" boolean. get() pulls an AppPreferences from its
 * provider, passes it to PreferencesModule.isDebugModeEnabled and autoboxes the result to Boolean.
 * Nothing is cached, so each get() reads the preference anew.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesModule_IsDebugModeEnabledFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public PreferencesModule_IsDebugModeEnabledFactory(PreferencesModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public Boolean get() {
    return isDebugModeEnabled(module, appPreferencesProvider.get());
  }

  public static PreferencesModule_IsDebugModeEnabledFactory create(PreferencesModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new PreferencesModule_IsDebugModeEnabledFactory(module, appPreferencesProvider);
  }

  /**
   * No null check here, unlike the object bindings, because a primitive boolean cannot be null.
   */
  public static boolean isDebugModeEnabled(PreferencesModule instance, AppPreferences appPreferences) {
    return instance.isDebugModeEnabled(appPreferences);
  }
}
