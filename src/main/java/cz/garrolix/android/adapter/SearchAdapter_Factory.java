/*
 * Builds SearchAdapter instances for dependency injection. It holds one Provider per constructor
 * argument, and on each get it asks every provider for a value and passes them to the constructor
 * in the order api, inflater, bus, style provider. create wraps a set of providers in a factory,
 * while newInstance calls the constructor directly with ready values.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAdapter_Factory implements Factory<SearchAdapter> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<MainThreadBus> busProvider;

  /**
   * Supplies the StyledResourceProvider that the adapter's constructor requests under the name
   * activity.
   */
  private final Provider<StyledResourceProvider> styledResourceProvider;

  public SearchAdapter_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<StyledResourceProvider> styledResourceProvider) {
    this.apiProvider = apiProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.busProvider = busProvider;
    this.styledResourceProvider = styledResourceProvider;
  }

  /**
   * Each call builds a new adapter and does not cache one.
   */
  @Override
  public SearchAdapter get() {
    return newInstance(
        apiProvider.get(),
        layoutInflaterProvider.get(),
        busProvider.get(),
        styledResourceProvider.get());
  }

  public static SearchAdapter_Factory create(
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<StyledResourceProvider> styledResourceProvider) {
    return new SearchAdapter_Factory(
        apiProvider, layoutInflaterProvider, busProvider, styledResourceProvider);
  }

  public static SearchAdapter newInstance(
      ApiCalls api,
      LayoutInflater layoutInflater,
      MainThreadBus bus,
      StyledResourceProvider styledResourceProvider) {
    return new SearchAdapter(api, layoutInflater, bus, styledResourceProvider);
  }
}
