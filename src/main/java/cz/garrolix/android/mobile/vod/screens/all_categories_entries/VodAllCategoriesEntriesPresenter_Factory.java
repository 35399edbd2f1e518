/*
 * Dagger factory for the all-categories presenter, holding providers for the API client and the
 * main-thread bus. Every get() resolves both providers and passes them to newInstance, which calls
 * the package-private constructor; create() is the static way to build the factory.
 */
package cz.garrolix.android.mobile.vod.screens.all_categories_entries;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodAllCategoriesEntriesPresenter_Factory implements Factory<VodAllCategoriesEntriesPresenter> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<MainThreadBus> busProvider;

  public VodAllCategoriesEntriesPresenter_Factory(Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider) {
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
  }

  @Override
  public VodAllCategoriesEntriesPresenter get() {
    // Returns a new presenter on every call; the presenters share the API client or bus only if
    // the providers return the same instance.
    return newInstance(apiProvider.get(), busProvider.get());
  }

  public static VodAllCategoriesEntriesPresenter_Factory create(Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider) {
    return new VodAllCategoriesEntriesPresenter_Factory(apiProvider, busProvider);
  }

  public static VodAllCategoriesEntriesPresenter newInstance(ApiCalls api, MainThreadBus bus) {
    return new VodAllCategoriesEntriesPresenter(api, bus);
  }
}
