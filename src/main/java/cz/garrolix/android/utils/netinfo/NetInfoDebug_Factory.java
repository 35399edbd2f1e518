/*
 * Dagger factory that builds NetInfoDebug from a NetInfoRelease and a ConnectivityManager, each
 * from its own Provider. Both providers are read on every get().
 */
package cz.garrolix.android.utils.netinfo;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetInfoDebug_Factory implements Factory<NetInfoDebug> {
  private final Provider<NetInfoRelease> netInfoReleaseProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetInfoDebug_Factory(Provider<NetInfoRelease> netInfoReleaseProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    this.netInfoReleaseProvider = netInfoReleaseProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetInfoDebug get() {
    return newInstance(netInfoReleaseProvider.get(), connectivityManagerProvider.get());
  }

  public static NetInfoDebug_Factory create(Provider<NetInfoRelease> netInfoReleaseProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetInfoDebug_Factory(netInfoReleaseProvider, connectivityManagerProvider);
  }

  /**
   * Lets callers build a NetInfoDebug directly from already obtained dependencies, with no
   * providers involved.
   */
  public static NetInfoDebug newInstance(NetInfoRelease netInfoRelease, ConnectivityManager connectivityManager) {
    return new NetInfoDebug(netInfoRelease, connectivityManager);
  }
}
