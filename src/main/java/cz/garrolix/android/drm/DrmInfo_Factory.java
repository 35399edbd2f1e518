/*
 * Dagger factory for DrmInfo, which has no dependencies; each get builds a new one.
 */
package cz.garrolix.android.drm;

import dagger.internal.Factory;

public final class DrmInfo_Factory implements Factory<DrmInfo> {
  @Override
  public DrmInfo get() {
    return newInstance();
  }

  public static DrmInfo_Factory create() {
    // Every call returns the same factory, which the holder class creates lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static DrmInfo newInstance() {
    return new DrmInfo();
  }

  private static final class InstanceHolder {
    private static final DrmInfo_Factory INSTANCE = new DrmInfo_Factory();
  }
}
