/*
 * Supplies UserRepository to dependency injection: create() keeps the ApiCalls provider, and each
 * get() builds a new repository.
 */
package cz.garrolix.android.repository;

import cz.garrolix.androidapi.ApiCalls;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<ApiCalls> apiProvider;

  public UserRepository_Factory(Provider<ApiCalls> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepository get() {
    // The provider is asked again on every call, so its own scoping decides whether repositories
    // share one ApiCalls.
    return newInstance(apiProvider.get());
  }

  public static UserRepository_Factory create(Provider<ApiCalls> apiProvider) {
    return new UserRepository_Factory(apiProvider);
  }

  public static UserRepository newInstance(ApiCalls api) {
    return new UserRepository(api);
  }
}
