/*
 * Stateless Dagger factory: create() always hands out the same shared factory instance, while each
 * get() builds a new PlayerBuildConfigUtil.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class PlayerBuildConfigUtil_Factory implements Factory<PlayerBuildConfigUtil> {
  private static final PlayerBuildConfigUtil_Factory INSTANCE = new PlayerBuildConfigUtil_Factory();

  @Override
  public PlayerBuildConfigUtil get() {
    return new PlayerBuildConfigUtil();
  }

  public static Factory<PlayerBuildConfigUtil> create() {
    return INSTANCE;
  }
}
