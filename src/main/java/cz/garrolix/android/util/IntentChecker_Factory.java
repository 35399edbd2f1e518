/*
 * Dagger factory that builds a new IntentChecker on every get() call, taking the PackageManager
 * from the supplied provider at that moment.
 */
package cz.garrolix.android.util;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentChecker_Factory implements Factory<IntentChecker> {
  private final Provider<PackageManager> packageManagerProvider;

  public IntentChecker_Factory(Provider<PackageManager> packageManagerProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails in
    // get().
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public IntentChecker get() {
    return new IntentChecker(packageManagerProvider.get());
  }

  public static Factory<IntentChecker> create(Provider<PackageManager> packageManagerProvider) {
    return new IntentChecker_Factory(packageManagerProvider);
  }
}
