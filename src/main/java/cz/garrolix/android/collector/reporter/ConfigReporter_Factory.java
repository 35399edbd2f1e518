/*
 * Dagger factory that builds ConfigReporter from a Provider of CollectorApi; create wraps the
 * provider, and get resolves it and constructs through newInstance.
 */
package cz.garrolix.android.collector.reporter;

import cz.garrolix.android.collector.CollectorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigReporter_Factory implements Factory<ConfigReporter> {
  private final Provider<CollectorApi> mCollectorApiProvider;

  public ConfigReporter_Factory(Provider<CollectorApi> mCollectorApiProvider) {
    this.mCollectorApiProvider = mCollectorApiProvider;
  }

  @Override
  public ConfigReporter get() {
    // The provider is queried on every call, so each get returns a new ConfigReporter.
    return newInstance(mCollectorApiProvider.get());
  }

  public static ConfigReporter_Factory create(Provider<CollectorApi> mCollectorApiProvider) {
    return new ConfigReporter_Factory(mCollectorApiProvider);
  }

  public static ConfigReporter newInstance(CollectorApi collectorApi) {
    return new ConfigReporter(collectorApi);
  }
}
