/*
 * Supplies CpuUsageReader to dependency injection. get() calls the public constructor, which reads
 * from /proc.
 */
package cz.garrolix.android.resourceinfo;

import dagger.internal.Factory;

public final class CpuUsageReader_Factory implements Factory<CpuUsageReader> {
  @Override
  public CpuUsageReader get() {
    return newInstance();
  }

  public static CpuUsageReader_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CpuUsageReader newInstance() {
    return new CpuUsageReader();
  }

  /**
   * Defers creating the shared factory until create() is first called.
   */
  private static final class InstanceHolder {
    private static final CpuUsageReader_Factory INSTANCE = new CpuUsageReader_Factory();
  }
}
