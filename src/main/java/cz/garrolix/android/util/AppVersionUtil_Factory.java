/*
 * Dagger factory for AppVersionUtil: create() returns a single shared factory, and get() builds a
 * new instance through the no-argument constructor on each call.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class AppVersionUtil_Factory implements Factory<AppVersionUtil> {
  @Override
  public AppVersionUtil get() {
    return newInstance();
  }

  public static AppVersionUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionUtil newInstance() {
    return new AppVersionUtil();
  }

  private static final class InstanceHolder {
    private static final AppVersionUtil_Factory INSTANCE = new AppVersionUtil_Factory();
  }
}
