/*
 * Stateless Dagger factory for AndroidVersionUtil; create returns one shared factory, and both get
 * and newAndroidVersionUtil construct a new AndroidVersionUtil on each call.
 */
package cz.garrolix.android.utils;

import dagger.internal.Factory;

public final class AndroidVersionUtil_Factory implements Factory<AndroidVersionUtil> {
  private static final AndroidVersionUtil_Factory INSTANCE = new AndroidVersionUtil_Factory();

  @Override
  public AndroidVersionUtil get() {
    return new AndroidVersionUtil();
  }

  public static Factory<AndroidVersionUtil> create() {
    return INSTANCE;
  }

  public static AndroidVersionUtil newAndroidVersionUtil() {
    return new AndroidVersionUtil();
  }
}
