/*
 * Dagger factory that builds HwInfo from an ActivityManager and a boolean flag, each taken from
 * its provider on every get() call. create stores the two providers, and newInstance calls the
 * constructor with already-resolved values.
 */
package cz.garrolix.android.resourceinfo;

import android.app.ActivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HwInfo_Factory implements Factory<HwInfo> {
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<Boolean> isAtLeastApi17Provider;

  public HwInfo_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<Boolean> isAtLeastApi17Provider) {
    this.activityManagerProvider = activityManagerProvider;
    this.isAtLeastApi17Provider = isAtLeastApi17Provider;
  }

  @Override
  public HwInfo get() {
    // The flag provider yields a Boolean that is unboxed with booleanValue(), so a null from that
    // provider throws NullPointerException here.
    return newInstance(activityManagerProvider.get(), isAtLeastApi17Provider.get().booleanValue());
  }

  public static HwInfo_Factory create(Provider<ActivityManager> activityManagerProvider,
      Provider<Boolean> isAtLeastApi17Provider) {
    return new HwInfo_Factory(activityManagerProvider, isAtLeastApi17Provider);
  }

  public static HwInfo newInstance(ActivityManager activityManager,
      boolean isAtLeastApi17) {
    return new HwInfo(activityManager, isAtLeastApi17);
  }
}
