/*
 * Dagger Factory that builds VodShoppingItemChannelsTabPresenter: get() asks the bus provider for
 * an instance and passes it to the constructor through newInstance. create wraps a provider, and
 * newInstance builds a presenter directly from a ready bus.
 */
package cz.garrolix.android.mobile.vod.screens.shopping;

import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodShoppingItemChannelsTabPresenter_Factory implements Factory<VodShoppingItemChannelsTabPresenter> {
  private final Provider<MainThreadBus> busProvider;

  public VodShoppingItemChannelsTabPresenter_Factory(Provider<MainThreadBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public VodShoppingItemChannelsTabPresenter get() {
    // Each call returns a new presenter; whether the bus is shared across presenters depends on
    // the provider.
    return newInstance(busProvider.get());
  }

  public static VodShoppingItemChannelsTabPresenter_Factory create(Provider<MainThreadBus> busProvider) {
    return new VodShoppingItemChannelsTabPresenter_Factory(busProvider);
  }

  public static VodShoppingItemChannelsTabPresenter newInstance(MainThreadBus bus) {
    return new VodShoppingItemChannelsTabPresenter(bus);
  }
}
