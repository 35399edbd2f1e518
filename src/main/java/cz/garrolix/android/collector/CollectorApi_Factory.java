/*
 * Dagger factory that creates a new CollectorApi through the no-argument, debug-mode constructor
 * on each get, and hands out one lazily created factory instance.
 */
package cz.garrolix.android.collector;

import dagger.internal.Factory;

public final class CollectorApi_Factory implements Factory<CollectorApi> {
  @Override
  public CollectorApi get() {
    return newInstance();
  }

  public static CollectorApi_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectorApi newInstance() {
    return new CollectorApi();
  }

  /**
   * Holder class, so the shared factory is made on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CollectorApi_Factory INSTANCE = new CollectorApi_Factory();
  }
}
