/*
 * Builds TimeInfo objects for Dagger, each from a TimeUtil that the stored provider supplies when
 * get is called; create wraps a given provider in a new factory.
 */
package cz.garrolix.android.common.time;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeInfo_Factory implements Factory<TimeInfo> {
  private final Provider<TimeUtil> timeUtilProvider;

  public TimeInfo_Factory(Provider<TimeUtil> timeUtilProvider) {
    this.timeUtilProvider = timeUtilProvider;
  }

  @Override
  public TimeInfo get() {
    return newInstance(timeUtilProvider.get());
  }

  public static TimeInfo_Factory create(Provider<TimeUtil> timeUtilProvider) {
    return new TimeInfo_Factory(timeUtilProvider);
  }

  public static TimeInfo newInstance(TimeUtil timeUtil) {
    return new TimeInfo(timeUtil);
  }
}
