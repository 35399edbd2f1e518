/*
 * Dagger factory for VodEntriesViewModel that keeps providers for the bus and the repository. On
 * each get() it asks both providers for instances and passes them to the constructor, and it
 * caches no view model itself.
 */
package cz.garrolix.android.mobile.vod.viewmodels;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.vod.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodEntriesViewModel_Factory implements Factory<VodEntriesViewModel> {
  private final Provider<MainThreadBus> busProvider;

  private final Provider<VodRepository> repositoryProvider;

  public VodEntriesViewModel_Factory(
      Provider<MainThreadBus> busProvider, Provider<VodRepository> repositoryProvider) {
    this.busProvider = busProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VodEntriesViewModel get() {
    // The providers are queried at call time, not when the factory is built, so whether the bus
    // and repository are shared is decided by whatever supplies the providers.
    return newInstance(busProvider.get(), repositoryProvider.get());
  }

  public static VodEntriesViewModel_Factory create(
      Provider<MainThreadBus> busProvider, Provider<VodRepository> repositoryProvider) {
    return new VodEntriesViewModel_Factory(busProvider, repositoryProvider);
  }

  public static VodEntriesViewModel newInstance(MainThreadBus bus, VodRepository repository) {
    return new VodEntriesViewModel(bus, repository);
  }
}
