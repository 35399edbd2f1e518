/*
 * Fills the injected fields of an OrderStatusFragment. injectMembers takes one value from each
 * provider and writes it straight into the fragment's viewModelFactory and bus fields, which must
 * therefore be visible within this package. The static inject methods each set a single field
 * without going through the providers.
 */
package cz.garrolix.android.screens.vod.shopping;

import androidx.lifecycle.ViewModelProvider;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the view-model factory and the bus on an OrderStatusFragment.
 */
public final class OrderStatusFragment_MembersInjector implements MembersInjector<OrderStatusFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MainThreadBus> busProvider;

  public OrderStatusFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<MainThreadBus> busProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<OrderStatusFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<MainThreadBus> busProvider) {
    return new OrderStatusFragment_MembersInjector(viewModelFactoryProvider, busProvider);
  }

  @Override
  public void injectMembers(OrderStatusFragment instance) {
    // get() is called on every injection, so whether two fragments share one factory or one bus
    // depends on how these providers are scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectViewModelFactory(OrderStatusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBus(OrderStatusFragment instance, MainThreadBus bus) {
    instance.bus = bus;
  }
}
