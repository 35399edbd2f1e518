package cz.garrolix.android.mobile.media.player;

import dagger.internal.Factory;

/**
 * Stateless factory, shared as one lazily created instance. Each get() builds a new MeasureHelper.
 */
public final class MeasureHelper_Factory implements Factory<MeasureHelper> {
  @Override
  public MeasureHelper get() {
    return newInstance();
  }

  public static MeasureHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MeasureHelper newInstance() {
    return new MeasureHelper();
  }

  private static final class InstanceHolder {
    private static final MeasureHelper_Factory INSTANCE = new MeasureHelper_Factory();
  }
}
