/*
 * Dagger factory for IntentChecker, holding the Provider of the PackageManager it needs. Each
 * get() reads the provider anew and constructs a new checker.
 */
package cz.garrolix.android.utils;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentChecker_Factory implements Factory<IntentChecker> {
  private final Provider<PackageManager> packageManagerProvider;

  public IntentChecker_Factory(Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public IntentChecker get() {
    return newInstance(packageManagerProvider.get());
  }

  /**
   * Returns a new factory wrapping the given provider on every call.
   */
  public static IntentChecker_Factory create(Provider<PackageManager> packageManagerProvider) {
    return new IntentChecker_Factory(packageManagerProvider);
  }

  public static IntentChecker newInstance(PackageManager packageManager) {
    return new IntentChecker(packageManager);
  }
}
