/*
 * Dagger factory for SimpleRepeatedTimer. create() always hands back the same factory instance
 * from its holder class, while get() makes a fresh timer every time.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class SimpleRepeatedTimer_Factory implements Factory<SimpleRepeatedTimer> {
  @Override
  public SimpleRepeatedTimer get() {
    return newInstance();
  }

  public static SimpleRepeatedTimer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleRepeatedTimer newInstance() {
    return new SimpleRepeatedTimer();
  }

  private static final class InstanceHolder {
    private static final SimpleRepeatedTimer_Factory INSTANCE = new SimpleRepeatedTimer_Factory();
  }
}
