/*
 * Dagger factory for ChannelCardAdapter, which needs no dependencies; one shared factory serves
 * all callers, and each get() returns a new adapter.
 */
package cz.garrolix.android.screens.home.adapter;

import dagger.internal.Factory;

public final class ChannelCardAdapter_Factory implements Factory<ChannelCardAdapter> {
  @Override
  public ChannelCardAdapter get() {
    return newInstance();
  }

  public static ChannelCardAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelCardAdapter newInstance() {
    return new ChannelCardAdapter();
  }

  /**
   * The holder defers creating the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final ChannelCardAdapter_Factory INSTANCE = new ChannelCardAdapter_Factory();
  }
}
