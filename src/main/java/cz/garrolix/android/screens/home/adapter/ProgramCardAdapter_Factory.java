/*
 * Dagger factory for ProgramCardAdapter, which needs no dependencies; one shared factory serves
 * all callers, and each get() returns a new adapter.
 */
package cz.garrolix.android.screens.home.adapter;

import dagger.internal.Factory;

public final class ProgramCardAdapter_Factory implements Factory<ProgramCardAdapter> {
  @Override
  public ProgramCardAdapter get() {
    return newInstance();
  }

  public static ProgramCardAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgramCardAdapter newInstance() {
    return new ProgramCardAdapter();
  }

  /**
   * The holder is loaded only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final ProgramCardAdapter_Factory INSTANCE = new ProgramCardAdapter_Factory();
  }
}
