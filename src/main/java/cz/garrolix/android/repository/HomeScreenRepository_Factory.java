/*
 * Dagger factory that builds HomeScreenRepository from an ApiCalls and a BaseRepositoryKT. get()
 * asks both providers for a value on every call and hands them to newInstance, which calls the
 * constructor directly. create only wraps the providers, so whether repeated get() calls share
 * dependencies depends on the bindings behind those providers.
 */
package cz.garrolix.android.repository;

import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenRepository_Factory implements Factory<HomeScreenRepository> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<BaseRepositoryKT> baseRepositoryProvider;

  public HomeScreenRepository_Factory(Provider<ApiCalls> apiProvider,
      Provider<BaseRepositoryKT> baseRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public HomeScreenRepository get() {
    return newInstance(apiProvider.get(), baseRepositoryProvider.get());
  }

  public static HomeScreenRepository_Factory create(Provider<ApiCalls> apiProvider,
      Provider<BaseRepositoryKT> baseRepositoryProvider) {
    return new HomeScreenRepository_Factory(apiProvider, baseRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers, so code holding both objects can build the
   * repository without a factory.
   */
  public static HomeScreenRepository newInstance(ApiCalls api,
      BaseRepositoryKT baseRepository) {
    return new HomeScreenRepository(api, baseRepository);
  }
}
