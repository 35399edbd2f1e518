/*
 * Dagger factory for NetInfoRelease, which it builds from the ConnectivityManager given by its
 * Provider. Each get() reads the provider and constructs a new instance.
 */
package cz.garrolix.android.utils.netinfo;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetInfoRelease_Factory implements Factory<NetInfoRelease> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetInfoRelease_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetInfoRelease get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static NetInfoRelease_Factory create(Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetInfoRelease_Factory(connectivityManagerProvider);
  }

  /**
   * Direct construction from a ConnectivityManager already in hand, bypassing the provider.
   */
  public static NetInfoRelease newInstance(ConnectivityManager connectivityManager) {
    return new NetInfoRelease(connectivityManager);
  }
}
