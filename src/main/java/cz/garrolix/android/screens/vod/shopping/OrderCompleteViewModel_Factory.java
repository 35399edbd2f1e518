/*
 * Supplies OrderCompleteViewModel instances, which need no dependencies: get() and newInstance()
 * each build a new view model, while create() returns one factory held in a holder class that is
 * initialized on first access.
 */
package cz.garrolix.android.screens.vod.shopping;

import dagger.internal.Factory;

public final class OrderCompleteViewModel_Factory implements Factory<OrderCompleteViewModel> {
  @Override
  public OrderCompleteViewModel get() {
    return newInstance();
  }

  public static OrderCompleteViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderCompleteViewModel newInstance() {
    return new OrderCompleteViewModel();
  }

  private static final class InstanceHolder {
    private static final OrderCompleteViewModel_Factory INSTANCE = new OrderCompleteViewModel_Factory();
  }
}
