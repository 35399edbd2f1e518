/*
 * Dagger Factory for VodShoppingItemPresenter. get() asks the bus provider and then the shopping
 * repository provider for an instance and passes both to the constructor through newInstance.
 * create builds the factory from the two providers, and newInstance constructs a presenter
 * directly from ready objects without any provider.
 */
package cz.garrolix.android.mobile.vod.screens.shopping;

import cz.garrolix.android.mobile.core.repository.ShoppingRepository;
import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodShoppingItemPresenter_Factory implements Factory<VodShoppingItemPresenter> {
  private final Provider<MainThreadBus> busProvider;
  private final Provider<ShoppingRepository> shoppingRepositoryProvider;

  public VodShoppingItemPresenter_Factory(
      Provider<MainThreadBus> busProvider,
      Provider<ShoppingRepository> shoppingRepositoryProvider) {
    this.busProvider = busProvider;
    this.shoppingRepositoryProvider = shoppingRepositoryProvider;
  }

  @Override
  public VodShoppingItemPresenter get() {
    return newInstance(busProvider.get(), shoppingRepositoryProvider.get());
  }

  public static VodShoppingItemPresenter_Factory create(
      Provider<MainThreadBus> busProvider,
      Provider<ShoppingRepository> shoppingRepositoryProvider) {
    return new VodShoppingItemPresenter_Factory(busProvider, shoppingRepositoryProvider);
  }

  public static VodShoppingItemPresenter newInstance(
      MainThreadBus bus, ShoppingRepository shoppingRepository) {
    return new VodShoppingItemPresenter(bus, shoppingRepository);
  }
}
