/*
 * Fills the injected fields of a VodEntriesFragment: the view model factory, the event bus and the
 * list adapter. injectMembers takes one value from each provider and assigns the three fields in
 * that order through the static inject methods. Each of those methods can also set a single field
 * directly. Because the fields are written directly, they must stay non-private and in the
 * fragment's package.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import androidx.lifecycle.ViewModelProvider;

import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodEntriesFragment_MembersInjector implements MembersInjector<VodEntriesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<VodEntriesAdapter> adapterProvider;

  public VodEntriesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MainThreadBus> busProvider, Provider<VodEntriesAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.busProvider = busProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<VodEntriesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MainThreadBus> busProvider, Provider<VodEntriesAdapter> adapterProvider) {
    return new VodEntriesFragment_MembersInjector(viewModelFactoryProvider, busProvider, adapterProvider);
  }

  @Override
  public void injectMembers(VodEntriesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBus(instance, busProvider.get());
    // Whether the fragment gets a fresh adapter or a shared one depends on the provider passed to
    // create.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectViewModelFactory(VodEntriesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBus(VodEntriesFragment instance, MainThreadBus bus) {
    instance.bus = bus;
  }

  public static void injectAdapter(VodEntriesFragment instance, VodEntriesAdapter adapter) {
    instance.adapter = adapter;
  }
}
