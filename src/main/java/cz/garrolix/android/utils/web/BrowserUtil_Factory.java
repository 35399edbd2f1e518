/*
 * Dagger factory for BrowserUtil. create() returns one shared factory from a holder class, and
 * get() constructs a new BrowserUtil.
 */
package cz.garrolix.android.utils.web;

import dagger.internal.Factory;

public final class BrowserUtil_Factory implements Factory<BrowserUtil> {
  @Override
  public BrowserUtil get() {
    return newInstance();
  }

  public static BrowserUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowserUtil newInstance() {
    return new BrowserUtil();
  }

  private static final class InstanceHolder {
    private static final BrowserUtil_Factory INSTANCE = new BrowserUtil_Factory();
  }
}
