/*
 * Dagger factory for TimeFormatter, which has no dependencies. One shared factory instance comes
 * from a lazy holder, but get() builds a new TimeFormatter on every call.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class TimeFormatter_Factory implements Factory<TimeFormatter> {
  @Override
  public TimeFormatter get() {
    return newInstance();
  }

  public static TimeFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeFormatter newInstance() {
    return new TimeFormatter();
  }

  /**
   * The holder class is initialised on the first create() call, which gives lazy, thread-safe
   * creation of the single factory.
   */
  private static final class InstanceHolder {
    private static final TimeFormatter_Factory INSTANCE = new TimeFormatter_Factory();
  }
}
