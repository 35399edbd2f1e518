/*
 * Exposes PlayerModule's device PlayerCapabilities to Dagger with no further dependencies. get()
 * just forwards to the static method, which calls the module and throws a NullPointerException
 * with the given message if it returns null. Each call reaches the module again.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideDevicePlayerCapabilitiesFactory implements Factory<PlayerCapabilities> {
  private final PlayerModule module;

  public PlayerModule_ProvideDevicePlayerCapabilitiesFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerCapabilities get() {
    return provideDevicePlayerCapabilities(module);
  }

  public static PlayerModule_ProvideDevicePlayerCapabilitiesFactory create(PlayerModule module) {
    return new PlayerModule_ProvideDevicePlayerCapabilitiesFactory(module);
  }

  public static PlayerCapabilities provideDevicePlayerCapabilities(PlayerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDevicePlayerCapabilities(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
