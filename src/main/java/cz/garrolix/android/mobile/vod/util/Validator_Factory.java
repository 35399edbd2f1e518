/*
 * Dagger factory that builds a new Validator on every get() call, while one factory instance is
 * shared and is created lazily through the holder class the first time create() runs.
 */
package cz.garrolix.android.mobile.vod.util;

import dagger.internal.Factory;

public final class Validator_Factory implements Factory<Validator> {
  @Override
  public Validator get() {
    return newInstance();
  }

  public static Validator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Validator newInstance() {
    return new Validator();
  }

  private static final class InstanceHolder {
    private static final Validator_Factory INSTANCE = new Validator_Factory();
  }
}
