/*
 * Dagger factory that builds AppInfoUtil from a Context, a PackageManager and a package name, each
 * taken from its own Provider. create() makes a new factory per call, unlike the no-argument
 * factories.
 */
package cz.garrolix.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoUtil_Factory implements Factory<AppInfoUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<String> packageNameProvider;

  public AppInfoUtil_Factory(Provider<Context> contextProvider, Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public AppInfoUtil get() {
    // Each get() asks all three providers again, so whether the values are shared depends on how
    // those providers are bound; newInstance lets callers pass values directly.
    return newInstance(contextProvider.get(), packageManagerProvider.get(), packageNameProvider.get());
  }

  public static AppInfoUtil_Factory create(Provider<Context> contextProvider, Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    return new AppInfoUtil_Factory(contextProvider, packageManagerProvider, packageNameProvider);
  }

  public static AppInfoUtil newInstance(Context context, PackageManager packageManager, String packageName) {
    return new AppInfoUtil(context, packageManager, packageName);
  }
}
