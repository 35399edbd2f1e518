/*
 * Supplies VideoInfoFormatter instances for Dagger: the factory itself is one lazily created
 * instance held in InstanceHolder, while get and newInstance build a new formatter on every call.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class VideoInfoFormatter_Factory implements Factory<VideoInfoFormatter> {
  @Override
  public VideoInfoFormatter get() {
    return newInstance();
  }

  public static VideoInfoFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoInfoFormatter newInstance() {
    return new VideoInfoFormatter();
  }

  private static final class InstanceHolder {
    private static final VideoInfoFormatter_Factory INSTANCE = new VideoInfoFormatter_Factory();
  }
}
