/*
 * Supplies TemperatureReader instances through the Factory interface: get() and newInstance() each
 * build a new reader on the default thermal directory, while create() returns one shared factory
 * object.
 */
package cz.garrolix.android.resourceinfo;

import dagger.internal.Factory;

public final class TemperatureReader_Factory implements Factory<TemperatureReader> {
  @Override
  public TemperatureReader get() {
    return newInstance();
  }

  public static TemperatureReader_Factory create() {
    // The holder class is initialized on first access, so the shared factory is built on the first
    // create() call and then reused.
    return InstanceHolder.INSTANCE;
  }

  public static TemperatureReader newInstance() {
    return new TemperatureReader();
  }

  private static final class InstanceHolder {
    private static final TemperatureReader_Factory INSTANCE = new TemperatureReader_Factory();
  }
}
