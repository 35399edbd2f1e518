/*
 * Dagger factory for DeviceTypeUtil, which has no dependencies. create() returns one shared
 * factory held in a lazily loaded holder class, but get() still builds a new DeviceTypeUtil on
 * each call.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class DeviceTypeUtil_Factory implements Factory<DeviceTypeUtil> {
  @Override
  public DeviceTypeUtil get() {
    return newInstance();
  }

  public static DeviceTypeUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceTypeUtil newInstance() {
    return new DeviceTypeUtil();
  }

  private static final class InstanceHolder {
    private static final DeviceTypeUtil_Factory INSTANCE = new DeviceTypeUtil_Factory();
  }
}
