/*
 * Supplies VodEntryScreenFactory to Dagger without any dependencies. get() still returns a new
 * VodEntryScreenFactory on each call.
 */
package cz.garrolix.android.screenmanager.screens;

import dagger.internal.Factory;

public final class VodEntryScreenFactory_Factory implements Factory<VodEntryScreenFactory> {
  @Override
  public VodEntryScreenFactory get() {
    return newInstance();
  }

  public static VodEntryScreenFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VodEntryScreenFactory newInstance() {
    return new VodEntryScreenFactory();
  }

  /**
   * The holder class is initialised only on first access to INSTANCE, so the single shared factory
   * returned by create() is built lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final VodEntryScreenFactory_Factory INSTANCE = new VodEntryScreenFactory_Factory();
  }
}
