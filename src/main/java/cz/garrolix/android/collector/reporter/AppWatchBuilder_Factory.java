/*
 * Supplies AppWatchBuilder instances for Dagger: get and newInstance each build a new builder with
 * no arguments, while create always returns the one shared factory.
 */
package cz.garrolix.android.collector.reporter;

import dagger.internal.Factory;

public final class AppWatchBuilder_Factory implements Factory<AppWatchBuilder> {
  @Override
  public AppWatchBuilder get() {
    return newInstance();
  }

  public static AppWatchBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppWatchBuilder newInstance() {
    return new AppWatchBuilder();
  }

  /**
   * The JVM loads this holder only on first use of create, and its initializer runs once.
   */
  private static final class InstanceHolder {
    private static final AppWatchBuilder_Factory INSTANCE = new AppWatchBuilder_Factory();
  }
}
