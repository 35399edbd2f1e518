/*
 * Dagger factory for VodEntryViewModel that holds providers for the bus, the web service URL
 * helper, the VOD repository and the shopping repository. Each get() pulls one value from every
 * provider and hands them to the constructor in that order, so a new view model is built per call.
 */
package cz.garrolix.android.mobile.vod.viewmodels;

import cz.garrolix.android.mobile.core.repository.ShoppingRepository;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.WebServiceUrlUtil;
import cz.garrolix.android.mobile.vod.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodEntryViewModel_Factory implements Factory<VodEntryViewModel> {
  private final Provider<MainThreadBus> busProvider;

  private final Provider<WebServiceUrlUtil> webServiceUrlUtilProvider;

  private final Provider<VodRepository> vodRepositoryProvider;

  private final Provider<ShoppingRepository> shoppingRepositoryProvider;

  public VodEntryViewModel_Factory(
      Provider<MainThreadBus> busProvider,
      Provider<WebServiceUrlUtil> webServiceUrlUtilProvider,
      Provider<VodRepository> vodRepositoryProvider,
      Provider<ShoppingRepository> shoppingRepositoryProvider) {
    this.busProvider = busProvider;
    this.webServiceUrlUtilProvider = webServiceUrlUtilProvider;
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.shoppingRepositoryProvider = shoppingRepositoryProvider;
  }

  @Override
  public VodEntryViewModel get() {
    // Each call fetches fresh values from all four providers, so whether the dependencies are
    // shared instances depends on how those providers are bound.
    return newInstance(
        busProvider.get(),
        webServiceUrlUtilProvider.get(),
        vodRepositoryProvider.get(),
        shoppingRepositoryProvider.get());
  }

  public static VodEntryViewModel_Factory create(
      Provider<MainThreadBus> busProvider,
      Provider<WebServiceUrlUtil> webServiceUrlUtilProvider,
      Provider<VodRepository> vodRepositoryProvider,
      Provider<ShoppingRepository> shoppingRepositoryProvider) {
    return new VodEntryViewModel_Factory(
        busProvider, webServiceUrlUtilProvider, vodRepositoryProvider, shoppingRepositoryProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold built dependencies;
   * arguments go in the same order the constructor expects.
   */
  public static VodEntryViewModel newInstance(
      MainThreadBus bus,
      WebServiceUrlUtil webServiceUrlUtil,
      VodRepository vodRepository,
      ShoppingRepository shoppingRepository) {
    return new VodEntryViewModel(
        bus, webServiceUrlUtil, vodRepository, shoppingRepository);
  }
}
