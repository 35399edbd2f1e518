/*
 * Dagger factory for ConfigUtil, built from a ConfigReporter provider and an AppPreferences
 * provider. get() resolves both on every call and passes them to newInstance, which calls
 * ConfigUtil's public constructor. create() only wraps the providers.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.collector.reporter.ConfigReporter;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigUtil_Factory implements Factory<ConfigUtil> {
  private final Provider<ConfigReporter> configReporterProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  public ConfigUtil_Factory(
      Provider<ConfigReporter> configReporterProvider,
      Provider<AppPreferences> mAppPreferencesProvider) {
    this.configReporterProvider = configReporterProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
  }

  /**
   * Each call builds a new ConfigUtil, and the shown ConfigUtil carries no scope annotation.
   */
  @Override
  public ConfigUtil get() {
    return newInstance(configReporterProvider.get(), mAppPreferencesProvider.get());
  }

  public static ConfigUtil_Factory create(
      Provider<ConfigReporter> configReporterProvider,
      Provider<AppPreferences> mAppPreferencesProvider) {
    return new ConfigUtil_Factory(configReporterProvider, mAppPreferencesProvider);
  }

  public static ConfigUtil newInstance(
      ConfigReporter configReporter, AppPreferences mAppPreferences) {
    return new ConfigUtil(configReporter, mAppPreferences);
  }
}
