/*
 * Dagger factory for AppInfo: get builds a new AppInfo from a fresh provider value on each call,
 * and newAppInfo builds one from a Context passed in directly.
 */
package cz.garrolix.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfo_Factory implements Factory<AppInfo> {
  private final Provider<Context> contextProvider;

  public AppInfo_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfo get() {
    return new AppInfo(contextProvider.get());
  }

  public static Factory<AppInfo> create(Provider<Context> contextProvider) {
    return new AppInfo_Factory(contextProvider);
  }

  public static AppInfo newAppInfo(Context context) {
    return new AppInfo(context);
  }
}
