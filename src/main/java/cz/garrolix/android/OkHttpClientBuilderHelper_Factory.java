/*
 * Dagger factory for OkHttpClientBuilderHelper: create() hands out one factory kept in a lazily
 * loaded holder class, and each get() or newInstance() call builds a new helper with the
 * no-argument constructor.
 */
package cz.garrolix.android;

import dagger.internal.Factory;

public final class OkHttpClientBuilderHelper_Factory implements Factory<OkHttpClientBuilderHelper> {
  @Override
  public OkHttpClientBuilderHelper get() {
    return newInstance();
  }

  public static OkHttpClientBuilderHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClientBuilderHelper newInstance() {
    return new OkHttpClientBuilderHelper();
  }

  private static final class InstanceHolder {
    private static final OkHttpClientBuilderHelper_Factory INSTANCE = new OkHttpClientBuilderHelper_Factory();
  }
}
