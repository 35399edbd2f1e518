/*
 * Dagger factory for ChromecastPlayer that resolves the license URL builder from its provider and
 * passes it to the injected constructor.
 */
package cz.garrolix.android.mobile.media.player;

import cz.garrolix.android.drm.ChromecastLicenseUrlBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChromecastPlayer_Factory implements Factory<ChromecastPlayer> {
  private final Provider<ChromecastLicenseUrlBuilder> drmUrlBuilderProvider;

  public ChromecastPlayer_Factory(Provider<ChromecastLicenseUrlBuilder> drmUrlBuilderProvider) {
    this.drmUrlBuilderProvider = drmUrlBuilderProvider;
  }

  @Override
  public ChromecastPlayer get() {
    // Each get() builds a new player with a builder fetched at that moment; the @Singleton scope
    // is not applied in this class.
    return newInstance(drmUrlBuilderProvider.get());
  }

  public static ChromecastPlayer_Factory create(
      Provider<ChromecastLicenseUrlBuilder> drmUrlBuilderProvider) {
    return new ChromecastPlayer_Factory(drmUrlBuilderProvider);
  }

  /**
   * newInstance skips the provider and lets callers supply the builder directly.
   */
  public static ChromecastPlayer newInstance(ChromecastLicenseUrlBuilder drmUrlBuilder) {
    return new ChromecastPlayer(drmUrlBuilder);
  }
}
