/*
 * Dagger factory for HwResourcesInfoFormatter, which needs no dependencies. create() returns one
 * shared factory kept in a holder class, and each get() returns a new formatter.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class HwResourcesInfoFormatter_Factory implements Factory<HwResourcesInfoFormatter> {
  @Override
  public HwResourcesInfoFormatter get() {
    return newInstance();
  }

  public static HwResourcesInfoFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HwResourcesInfoFormatter newInstance() {
    return new HwResourcesInfoFormatter();
  }

  private static final class InstanceHolder {
    private static final HwResourcesInfoFormatter_Factory INSTANCE = new HwResourcesInfoFormatter_Factory();
  }
}
