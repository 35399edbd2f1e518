/*
 * Dagger factory for ChromecastLicenseUrlBuilder. Each get resolves a DrmUrlUtil and a DrmInfo
 * from their providers and passes both to the constructor.
 */
package cz.garrolix.android.drm;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChromecastLicenseUrlBuilder_Factory implements Factory<ChromecastLicenseUrlBuilder> {
  private final Provider<DrmUrlUtil> drmUrlUtilProvider;

  private final Provider<DrmInfo> drmInfoProvider;

  public ChromecastLicenseUrlBuilder_Factory(Provider<DrmUrlUtil> drmUrlUtilProvider, Provider<DrmInfo> drmInfoProvider) {
    this.drmUrlUtilProvider = drmUrlUtilProvider;
    this.drmInfoProvider = drmInfoProvider;
  }

  @Override
  public ChromecastLicenseUrlBuilder get() {
    // DrmUrlUtil is resolved before DrmInfo, and a new builder is created on every call.
    return newInstance(drmUrlUtilProvider.get(), drmInfoProvider.get());
  }

  public static ChromecastLicenseUrlBuilder_Factory create(Provider<DrmUrlUtil> drmUrlUtilProvider, Provider<DrmInfo> drmInfoProvider) {
    return new ChromecastLicenseUrlBuilder_Factory(drmUrlUtilProvider, drmInfoProvider);
  }

  /**
   * Builds the instance directly from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static ChromecastLicenseUrlBuilder newInstance(DrmUrlUtil drmUrlUtil, DrmInfo drmInfo) {
    return new ChromecastLicenseUrlBuilder(drmUrlUtil, drmInfo);
  }
}
