/*
 * Supplies HomeScreenViewModel instances. get() resolves each of the five providers and passes the
 * resulting objects to the constructor. A new view model is built on every call. Whether the
 * repository, API, bus, session data and preferences are shared between view models depends only
 * on how those providers are bound.
 */
package cz.garrolix.android.screens.home;

import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.repository.HomeScreenRepository;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private final Provider<ApiCalls> apiProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<SessionData> sessionDataProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public HomeScreenViewModel_Factory(
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<SessionData> sessionDataProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
    this.sessionDataProvider = sessionDataProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // Providers are resolved left to right (repository, API, bus, session data, preferences); if
    // one throws, the later ones are never asked and no view model is built.
    return newInstance(homeScreenRepositoryProvider.get(), apiProvider.get(), busProvider.get(), sessionDataProvider.get(), preferencesProvider.get());
  }

  public static HomeScreenViewModel_Factory create(
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<SessionData> sessionDataProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new HomeScreenViewModel_Factory(homeScreenRepositoryProvider, apiProvider, busProvider, sessionDataProvider, preferencesProvider);
  }

  /**
   * Takes already-resolved dependencies, so callers that hold the objects can build a view model
   * without any providers.
   */
  public static HomeScreenViewModel newInstance(HomeScreenRepository homeScreenRepository,
      ApiCalls api, MainThreadBus bus, SessionData sessionData, AppPreferences preferences) {
    return new HomeScreenViewModel(homeScreenRepository, api, bus, sessionData, preferences);
  }
}
