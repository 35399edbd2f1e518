/*
 * Dagger factory that builds a VodRepository from an API client and a base repository. It holds
 * one Provider for each dependency and resolves both on every get() call, handing them to
 * newInstance, which only runs the constructor. The static create() wires the providers into a new
 * factory.
 */
package cz.garrolix.android.mobile.vod.repository;

import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodRepository_Factory implements Factory<VodRepository> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<BaseRepositoryKT> baseRepositoryProvider;

  public VodRepository_Factory(Provider<ApiCalls> apiProvider,
      Provider<BaseRepositoryKT> baseRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public VodRepository get() {
    // Each call asks both providers again and returns a new VodRepository; the dependencies are
    // shared only if the providers return the same objects.
    return newInstance(apiProvider.get(), baseRepositoryProvider.get());
  }

  public static VodRepository_Factory create(Provider<ApiCalls> apiProvider,
      Provider<BaseRepositoryKT> baseRepositoryProvider) {
    return new VodRepository_Factory(apiProvider, baseRepositoryProvider);
  }

  public static VodRepository newInstance(ApiCalls api, BaseRepositoryKT baseRepository) {
    return new VodRepository(api, baseRepository);
  }
}
