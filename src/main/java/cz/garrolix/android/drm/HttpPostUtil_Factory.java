/*
 * Dagger factory for HttpPostUtil. Each get resolves an OkHttpClient from its provider and wraps
 * it in a new HttpPostUtil.
 */
package cz.garrolix.android.drm;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpPostUtil_Factory implements Factory<HttpPostUtil> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpPostUtil_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HttpPostUtil get() {
    // The client is fetched on each call, and this factory keeps no HttpPostUtil.
    return newInstance(okHttpClientProvider.get());
  }

  public static HttpPostUtil_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new HttpPostUtil_Factory(okHttpClientProvider);
  }

  public static HttpPostUtil newInstance(OkHttpClient okHttpClient) {
    return new HttpPostUtil(okHttpClient);
  }
}
