/*
 * Dagger factory for UiConstantsProvider, which has no dependencies. create() hands out one shared
 * factory, while get() and newInstance() build a fresh provider each time.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class UiConstantsProvider_Factory implements Factory<UiConstantsProvider> {
  @Override
  public UiConstantsProvider get() {
    return newInstance();
  }

  public static UiConstantsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UiConstantsProvider newInstance() {
    return new UiConstantsProvider();
  }

  /**
   * Initialised on first access through create(), so the single factory instance is created
   * lazily.
   */
  private static final class InstanceHolder {
    private static final UiConstantsProvider_Factory INSTANCE = new UiConstantsProvider_Factory();
  }
}
