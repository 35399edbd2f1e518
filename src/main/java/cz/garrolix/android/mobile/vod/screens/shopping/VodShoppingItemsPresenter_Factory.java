/*
 * Dagger Factory for VodShoppingItemsPresenter. Its three providers, for the VOD repository, the
 * shopping repository and the bus, are stored in fields and read only when get() is called. Each
 * call therefore yields a new presenter built from whatever instances the providers return at that
 * moment.
 */
package cz.garrolix.android.mobile.vod.screens.shopping;

import cz.garrolix.android.mobile.core.repository.ShoppingRepository;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.vod.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodShoppingItemsPresenter_Factory implements Factory<VodShoppingItemsPresenter> {
  private final Provider<VodRepository> vodRepositoryProvider;

  private final Provider<ShoppingRepository> shoppingRepositoryProvider;

  private final Provider<MainThreadBus> busProvider;

  public VodShoppingItemsPresenter_Factory(
      Provider<VodRepository> vodRepositoryProvider,
      Provider<ShoppingRepository> shoppingRepositoryProvider,
      Provider<MainThreadBus> busProvider) {
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.shoppingRepositoryProvider = shoppingRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public VodShoppingItemsPresenter get() {
    // Arguments must follow the presenter constructor's order: VOD repository, shopping
    // repository, bus.
    return newInstance(
        vodRepositoryProvider.get(), shoppingRepositoryProvider.get(), busProvider.get());
  }

  public static VodShoppingItemsPresenter_Factory create(
      Provider<VodRepository> vodRepositoryProvider,
      Provider<ShoppingRepository> shoppingRepositoryProvider,
      Provider<MainThreadBus> busProvider) {
    return new VodShoppingItemsPresenter_Factory(
        vodRepositoryProvider, shoppingRepositoryProvider, busProvider);
  }

  /**
   * Skips the providers and calls the package-private constructor, which the factory can reach
   * because it sits in the same package.
   */
  public static VodShoppingItemsPresenter newInstance(
      VodRepository vodRepository, ShoppingRepository shoppingRepository, MainThreadBus bus) {
    return new VodShoppingItemsPresenter(vodRepository, shoppingRepository, bus);
  }
}
