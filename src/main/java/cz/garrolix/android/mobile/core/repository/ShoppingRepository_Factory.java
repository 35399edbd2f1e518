/*
 * Dagger factory for ShoppingRepository that keeps providers for the API client and the base
 * repository; each get pulls one value from both providers and passes them, API first, to the
 * constructor through newInstance.
 */
package cz.garrolix.android.mobile.core.repository;

import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingRepository_Factory implements Factory<ShoppingRepository> {
  private final Provider<ApiCalls> apiCallsProvider;

  private final Provider<BaseRepositoryKT> baseRepositoryKTProvider;

  public ShoppingRepository_Factory(
      Provider<ApiCalls> apiCallsProvider,
      Provider<BaseRepositoryKT> baseRepositoryKTProvider) {
    this.apiCallsProvider = apiCallsProvider;
    this.baseRepositoryKTProvider = baseRepositoryKTProvider;
  }

  @Override
  public ShoppingRepository get() {
    // Both providers are queried on every call, so whether the instances are shared depends only
    // on the providers handed in.
    return newInstance(apiCallsProvider.get(), baseRepositoryKTProvider.get());
  }

  public static ShoppingRepository_Factory create(
      Provider<ApiCalls> apiCallsProvider,
      Provider<BaseRepositoryKT> baseRepositoryKTProvider) {
    return new ShoppingRepository_Factory(apiCallsProvider, baseRepositoryKTProvider);
  }

  public static ShoppingRepository newInstance(ApiCalls apiCalls,
      BaseRepositoryKT baseRepositoryKT) {
    return new ShoppingRepository(apiCalls, baseRepositoryKT);
  }
}
