/*
 * Creates GlideRequestCreator instances with no dependencies; create returns one shared factory
 * held in a lazily loaded holder class.
 */
package cz.garrolix.android.seekbarpreview;

import dagger.internal.Factory;

public final class GlideRequestCreator_Factory implements Factory<GlideRequestCreator> {
  @Override
  public GlideRequestCreator get() {
    // Each call builds a new GlideRequestCreator.
    return newInstance();
  }

  public static GlideRequestCreator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlideRequestCreator newInstance() {
    return new GlideRequestCreator();
  }

  private static final class InstanceHolder {
    private static final GlideRequestCreator_Factory INSTANCE = new GlideRequestCreator_Factory();
  }
}
