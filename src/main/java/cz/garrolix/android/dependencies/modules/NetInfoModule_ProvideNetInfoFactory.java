/*
 * Bridges NetInfoModule.provideNetInfo to a Factory<NetInfo>. get() first resolves a
 * NetInfoProvider, then passes it to the module. If the module returns null, get() throws a
 * NullPointerException with a fixed message.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.netinfo.NetInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetInfoModule_ProvideNetInfoFactory implements Factory<NetInfo> {
  private final NetInfoModule module;

  private final Provider<NetInfoProvider> netInfoProvider;

  public NetInfoModule_ProvideNetInfoFactory(
      NetInfoModule module, Provider<NetInfoProvider> netInfoProvider) {
    this.module = module;
    this.netInfoProvider = netInfoProvider;
  }

  @Override
  public NetInfo get() {
    // This factory calls the module on every get(). It does not enforce the single instance that
    // @Singleton on the module method asks for, so that depends on a caching wrapper around it.
    return provideNetInfo(module, netInfoProvider.get());
  }

  public static NetInfoModule_ProvideNetInfoFactory create(
      NetInfoModule module, Provider<NetInfoProvider> netInfoProvider) {
    return new NetInfoModule_ProvideNetInfoFactory(module, netInfoProvider);
  }

  public static NetInfo provideNetInfo(NetInfoModule instance, NetInfoProvider netInfoProvider) {
    return Preconditions.checkNotNull(instance.provideNetInfo(netInfoProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
