/*
 * Fills EpisodesDrawerFragment's mAdapter and mBus, each from its own Provider. injectMembers
 * calls get() on each provider and assigns the results through the static setters, which can also
 * be used alone.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.adapter.EpisodesAdapter;
import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EpisodesDrawerFragment_MembersInjector implements MembersInjector<EpisodesDrawerFragment> {
  private final Provider<EpisodesAdapter> mAdapterProvider;

  private final Provider<MainThreadBus> mBusProvider;

  public EpisodesDrawerFragment_MembersInjector(Provider<EpisodesAdapter> mAdapterProvider,
      Provider<MainThreadBus> mBusProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<EpisodesDrawerFragment> create(
      Provider<EpisodesAdapter> mAdapterProvider, Provider<MainThreadBus> mBusProvider) {
    return new EpisodesDrawerFragment_MembersInjector(mAdapterProvider, mBusProvider);
  }

  @Override
  public void injectMembers(EpisodesDrawerFragment instance) {
    // The fragment needs both fields set before its view is built. onCreateView passes its play
    // listener to mAdapter and attaches the adapter to the list, and onResume registers with mBus.
    // A null in either field would fail there.
    injectMAdapter(instance, mAdapterProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMAdapter(EpisodesDrawerFragment instance, EpisodesAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMBus(EpisodesDrawerFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }
}
