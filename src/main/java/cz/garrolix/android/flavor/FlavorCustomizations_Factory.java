/*
 * Dagger factory for FlavorCustomizations, which has no dependencies. Each get constructs a new
 * instance.
 */
package cz.garrolix.android.flavor;

import dagger.internal.Factory;

public final class FlavorCustomizations_Factory implements Factory<FlavorCustomizations> {
  @Override
  public FlavorCustomizations get() {
    return newInstance();
  }

  public static FlavorCustomizations_Factory create() {
    // Returns the same stateless factory every time; the holder class creates it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static FlavorCustomizations newInstance() {
    return new FlavorCustomizations();
  }

  private static final class InstanceHolder {
    private static final FlavorCustomizations_Factory INSTANCE = new FlavorCustomizations_Factory();
  }
}
