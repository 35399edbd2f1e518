/*
 * Dagger Factory for DrmSessionManagerFactory, built from providers of the HTTP DRM callback
 * factory and DrmUrlUtil.
 */
package cz.garrolix.android.media.player.exo;

import cz.garrolix.android.drm.DrmUrlUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrmSessionManagerFactory_Factory implements Factory<DrmSessionManagerFactory> {
  private final Provider<HttpMediaDrmCallbackFactory> httpMediaDrmCallbackFactoryProvider;
  private final Provider<DrmUrlUtil> drmUrlUtilProvider;

  public DrmSessionManagerFactory_Factory(
      Provider<HttpMediaDrmCallbackFactory> httpMediaDrmCallbackFactoryProvider,
      Provider<DrmUrlUtil> drmUrlUtilProvider) {
    // Null checks apply only when Java assertions are enabled.
    assert httpMediaDrmCallbackFactoryProvider != null;
    this.httpMediaDrmCallbackFactoryProvider = httpMediaDrmCallbackFactoryProvider;
    assert drmUrlUtilProvider != null;
    this.drmUrlUtilProvider = drmUrlUtilProvider;
  }

  @Override
  public DrmSessionManagerFactory get() {
    // Both dependencies are taken from their providers on each call, and a new
    // DrmSessionManagerFactory is returned each time.
    return new DrmSessionManagerFactory(
        httpMediaDrmCallbackFactoryProvider.get(), drmUrlUtilProvider.get());
  }

  public static Factory<DrmSessionManagerFactory> create(
      Provider<HttpMediaDrmCallbackFactory> httpMediaDrmCallbackFactoryProvider,
      Provider<DrmUrlUtil> drmUrlUtilProvider) {
    return new DrmSessionManagerFactory_Factory(
        httpMediaDrmCallbackFactoryProvider, drmUrlUtilProvider);
  }
}
