/*
 * Dagger factory that builds NetInfoProvider from the release and debug NetInfo implementations
 * and a Boolean debug flag. Each comes from its own Provider and is read on every get().
 */
package cz.garrolix.android.utils.netinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetInfoProvider_Factory implements Factory<NetInfoProvider> {
  private final Provider<NetInfoRelease> netInfoReleaseProvider;

  private final Provider<NetInfoDebug> netInfoDebugProvider;

  private final Provider<Boolean> debugModeEnabledProvider;

  public NetInfoProvider_Factory(Provider<NetInfoRelease> netInfoReleaseProvider, Provider<NetInfoDebug> netInfoDebugProvider, Provider<Boolean> debugModeEnabledProvider) {
    this.netInfoReleaseProvider = netInfoReleaseProvider;
    this.netInfoDebugProvider = netInfoDebugProvider;
    this.debugModeEnabledProvider = debugModeEnabledProvider;
  }

  @Override
  public NetInfoProvider get() {
    // The Boolean from its provider is unboxed here, so a null value would throw
    // NullPointerException before the constructor runs.
    return newInstance(netInfoReleaseProvider.get(), netInfoDebugProvider.get(), debugModeEnabledProvider.get());
  }

  public static NetInfoProvider_Factory create(Provider<NetInfoRelease> netInfoReleaseProvider, Provider<NetInfoDebug> netInfoDebugProvider, Provider<Boolean> debugModeEnabledProvider) {
    return new NetInfoProvider_Factory(netInfoReleaseProvider, netInfoDebugProvider, debugModeEnabledProvider);
  }

  /**
   * Takes the flag as a primitive boolean, so direct callers cannot pass null.
   */
  public static NetInfoProvider newInstance(NetInfoRelease netInfoRelease, NetInfoDebug netInfoDebug, boolean debugModeEnabled) {
    return new NetInfoProvider(netInfoRelease, netInfoDebug, debugModeEnabled);
  }
}
