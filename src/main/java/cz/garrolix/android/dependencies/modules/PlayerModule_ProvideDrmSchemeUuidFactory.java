/*
 * Supplies the DRM scheme UUID from PlayerModule and takes no inputs. get() defers to the static
 * method, which fails with a NullPointerException instead of returning null. The DRM factories in
 * this package request this same UUID type.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.UUID;

public final class PlayerModule_ProvideDrmSchemeUuidFactory implements Factory<UUID> {
  private final PlayerModule module;

  public PlayerModule_ProvideDrmSchemeUuidFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public UUID get() {
    return provideDrmSchemeUuid(module);
  }

  public static PlayerModule_ProvideDrmSchemeUuidFactory create(PlayerModule module) {
    return new PlayerModule_ProvideDrmSchemeUuidFactory(module);
  }

  public static UUID provideDrmSchemeUuid(PlayerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDrmSchemeUuid(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
