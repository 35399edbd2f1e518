/*
 * Dagger factory that builds LongClickListener from a ScheduledTask provider. get() resolves the
 * provider on each call, so each new listener receives whatever task that provider returns.
 * newInstance reaches the package-private constructor, which keeps this class in the same package.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.utils.ScheduledTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LongClickListener_Factory implements Factory<LongClickListener> {
  private final Provider<ScheduledTask> checkTouchTaskProvider;

  public LongClickListener_Factory(Provider<ScheduledTask> checkTouchTaskProvider) {
    this.checkTouchTaskProvider = checkTouchTaskProvider;
  }

  @Override
  public LongClickListener get() {
    return newInstance(checkTouchTaskProvider.get());
  }

  public static LongClickListener_Factory create(Provider<ScheduledTask> checkTouchTaskProvider) {
    return new LongClickListener_Factory(checkTouchTaskProvider);
  }

  public static LongClickListener newInstance(ScheduledTask checkTouchTask) {
    return new LongClickListener(checkTouchTask);
  }
}
