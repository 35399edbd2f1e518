/*
 * Dagger factory for WebServiceUrlUtil that holds providers for the base URL string and the
 * ApiCalls client; get pulls one value from each and passes them, URL first, to the constructor
 * through newInstance.
 */
package cz.garrolix.android.mobile.core.util;

import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebServiceUrlUtil_Factory implements Factory<WebServiceUrlUtil> {
  private final Provider<String> baseUrlProvider;

  private final Provider<ApiCalls> apiCallsProvider;

  public WebServiceUrlUtil_Factory(Provider<String> baseUrlProvider,
      Provider<ApiCalls> apiCallsProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.apiCallsProvider = apiCallsProvider;
  }

  @Override
  public WebServiceUrlUtil get() {
    return newInstance(baseUrlProvider.get(), apiCallsProvider.get());
  }

  public static WebServiceUrlUtil_Factory create(Provider<String> baseUrlProvider,
      Provider<ApiCalls> apiCallsProvider) {
    return new WebServiceUrlUtil_Factory(baseUrlProvider, apiCallsProvider);
  }

  public static WebServiceUrlUtil newInstance(String baseUrl, ApiCalls api) {
    return new WebServiceUrlUtil(baseUrl, api);
  }
}
