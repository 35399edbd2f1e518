/*
 * Builds a FrameworkMediaDrmWrapper from the DRM scheme UUID supplied by another provider. get()
 * resolves the UUID and passes it to PlayerModule through the static method, which fails on a null
 * result. The DRM session manager factory in this package requests this type through a Lazy. This
 * get() may therefore run later than the rest of that graph, or not at all.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.exoplayer.drm.FrameworkMediaDrmWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.UUID;

import javax.inject.Provider;

public final class PlayerModule_ProvideFrameworkMediaDrmWrapperFactory implements Factory<FrameworkMediaDrmWrapper> {
  private final PlayerModule module;

  private final Provider<UUID> drmSchemeUuidProvider;

  public PlayerModule_ProvideFrameworkMediaDrmWrapperFactory(PlayerModule module,
      Provider<UUID> drmSchemeUuidProvider) {
    this.module = module;
    this.drmSchemeUuidProvider = drmSchemeUuidProvider;
  }

  @Override
  public FrameworkMediaDrmWrapper get() {
    return provideFrameworkMediaDrmWrapper(module, drmSchemeUuidProvider.get());
  }

  public static PlayerModule_ProvideFrameworkMediaDrmWrapperFactory create(PlayerModule module,
      Provider<UUID> drmSchemeUuidProvider) {
    return new PlayerModule_ProvideFrameworkMediaDrmWrapperFactory(module, drmSchemeUuidProvider);
  }

  public static FrameworkMediaDrmWrapper provideFrameworkMediaDrmWrapper(PlayerModule instance,
      UUID drmSchemeUUID) {
    return Preconditions.checkNotNull(
        instance.provideFrameworkMediaDrmWrapper(drmSchemeUUID),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
