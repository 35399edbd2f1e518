/*
 * Sets the single bus field of a NetworkChangeReceiver. injectMembers fetches a MainThreadBus from
 * the stored provider on each call and assigns it through the static injectMBus, which can also
 * set the field directly.
 */
package cz.garrolix.android;

import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  private final Provider<MainThreadBus> mBusProvider;

  public NetworkChangeReceiver_MembersInjector(Provider<MainThreadBus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<NetworkChangeReceiver> create(Provider<MainThreadBus> mBusProvider) {
    return new NetworkChangeReceiver_MembersInjector(mBusProvider);
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMBus(NetworkChangeReceiver instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }
}
