/*
 * Builds WebPageOpenUiHelper instances for Dagger from three providers. get pulls a value from
 * each provider on every call and passes them to newInstance, which calls the constructor
 * directly. create only wraps the providers, so nothing is resolved until get is called.
 */
package cz.garrolix.android.utils.web;

import cz.garrolix.android.utils.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPageOpenUiHelper_Factory implements Factory<WebPageOpenUiHelper> {
  private final Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  /**
   * The int dependency arrives boxed because providers supply objects.
   */
  private final Provider<Integer> webPageOpenUiHelperErrorStrIdProvider;

  public WebPageOpenUiHelper_Factory(Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<Integer> webPageOpenUiHelperErrorStrIdProvider) {
    this.webPageOpenHelperProvider = webPageOpenHelperProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.webPageOpenUiHelperErrorStrIdProvider = webPageOpenUiHelperErrorStrIdProvider;
  }

  @Override
  public WebPageOpenUiHelper get() {
    // Each call constructs a new helper, since this factory caches no instance. If the id provider
    // returns null, intValue throws NullPointerException.
    return newInstance(webPageOpenHelperProvider.get(), toastFactoryProvider.get(), webPageOpenUiHelperErrorStrIdProvider.get().intValue());
  }

  public static WebPageOpenUiHelper_Factory create(
      Provider<WebPageOpenHelper> webPageOpenHelperProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<Integer> webPageOpenUiHelperErrorStrIdProvider) {
    // Only the providers are stored here; no dependency is fetched yet.
    return new WebPageOpenUiHelper_Factory(webPageOpenHelperProvider, toastFactoryProvider, webPageOpenUiHelperErrorStrIdProvider);
  }

  public static WebPageOpenUiHelper newInstance(WebPageOpenHelper webPageOpenHelper,
      ToastFactory toastFactory, int webPageOpenUiHelperErrorStrId) {
    // Skips the providers entirely, so callers must supply ready dependencies.
    return new WebPageOpenUiHelper(webPageOpenHelper, toastFactory, webPageOpenUiHelperErrorStrId);
  }
}
