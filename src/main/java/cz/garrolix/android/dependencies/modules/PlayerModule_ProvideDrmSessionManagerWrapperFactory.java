/*
 * Assembles the DrmSessionManagerWrapper from five dependencies: the media DRM wrapper, the scheme
 * UUID, the license callback, the URL helper and the DRM info. get() resolves four of them
 * immediately. It wraps the FrameworkMediaDrmWrapper provider in a Dagger Lazy instead, so that
 * object is only created when the module first calls get() on it. The static method passes
 * everything to PlayerModule and throws if the module returns null.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.drm.DrmUrlUtil;
import cz.garrolix.android.exoplayer.drm.DrmSessionManagerWrapper;
import cz.garrolix.android.exoplayer.drm.FrameworkMediaDrmWrapper;
import cz.garrolix.android.exoplayer.drm.VariableLicenseUrlHttpMediaDrmCallback;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.UUID;

import javax.inject.Provider;

public final class PlayerModule_ProvideDrmSessionManagerWrapperFactory implements Factory<DrmSessionManagerWrapper> {
  private final PlayerModule module;

  /**
   * Kept as a Provider rather than resolved, because get() hands it on as a Lazy instead of an
   * instance.
   */
  private final Provider<FrameworkMediaDrmWrapper> frameworkMediaDrmWrapperProvider;

  private final Provider<UUID> drmSchemeUuidProvider;

  private final Provider<VariableLicenseUrlHttpMediaDrmCallback> variableLicenseUrlHttpMediaDrmCallbackProvider;

  private final Provider<DrmUrlUtil> drmUrlUtilProvider;

  private final Provider<DrmInfo> drmInfoProvider;

  public PlayerModule_ProvideDrmSessionManagerWrapperFactory(PlayerModule module,
      Provider<FrameworkMediaDrmWrapper> frameworkMediaDrmWrapperProvider,
      Provider<UUID> drmSchemeUuidProvider,
      Provider<VariableLicenseUrlHttpMediaDrmCallback> variableLicenseUrlHttpMediaDrmCallbackProvider,
      Provider<DrmUrlUtil> drmUrlUtilProvider, Provider<DrmInfo> drmInfoProvider) {
    this.module = module;
    this.frameworkMediaDrmWrapperProvider = frameworkMediaDrmWrapperProvider;
    this.drmSchemeUuidProvider = drmSchemeUuidProvider;
    this.variableLicenseUrlHttpMediaDrmCallbackProvider = variableLicenseUrlHttpMediaDrmCallbackProvider;
    this.drmUrlUtilProvider = drmUrlUtilProvider;
    this.drmInfoProvider = drmInfoProvider;
  }

  @Override
  public DrmSessionManagerWrapper get() {
    // DoubleCheck.lazy yields a Lazy that calls the provider at most once and then returns the
    // same object, so the module may defer creating the media DRM wrapper or skip it entirely. A
    // fresh Lazy is made on each get(), so this caching lasts only for the one session manager
    // being built. The other four providers are called eagerly, in argument order, on every get().
    return provideDrmSessionManagerWrapper(module, DoubleCheck.lazy(frameworkMediaDrmWrapperProvider), drmSchemeUuidProvider.get(), variableLicenseUrlHttpMediaDrmCallbackProvider.get(), drmUrlUtilProvider.get(), drmInfoProvider.get());
  }

  public static PlayerModule_ProvideDrmSessionManagerWrapperFactory create(PlayerModule module,
      Provider<FrameworkMediaDrmWrapper> frameworkMediaDrmWrapperProvider,
      Provider<UUID> drmSchemeUuidProvider,
      Provider<VariableLicenseUrlHttpMediaDrmCallback> variableLicenseUrlHttpMediaDrmCallbackProvider,
      Provider<DrmUrlUtil> drmUrlUtilProvider, Provider<DrmInfo> drmInfoProvider) {
    return new PlayerModule_ProvideDrmSessionManagerWrapperFactory(module, frameworkMediaDrmWrapperProvider, drmSchemeUuidProvider, variableLicenseUrlHttpMediaDrmCallbackProvider, drmUrlUtilProvider, drmInfoProvider);
  }

  public static DrmSessionManagerWrapper provideDrmSessionManagerWrapper(PlayerModule instance,
      Lazy<FrameworkMediaDrmWrapper> frameworkMediaDrmWrapper, UUID drmSchemeUUID,
      VariableLicenseUrlHttpMediaDrmCallback variableLicenseUrlHttpMediaDrmCallback,
      DrmUrlUtil drmUrlUtil, DrmInfo drmInfo) {
    // checkNotNull converts a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDrmSessionManagerWrapper(frameworkMediaDrmWrapper, drmSchemeUUID, variableLicenseUrlHttpMediaDrmCallback, drmUrlUtil, drmInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
