/*
 * Dagger factory for PinLockUtil. It holds one provider per constructor dependency and asks each
 * for a value on every get(). It caches nothing itself, so each get() builds a new PinLockUtil.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinLockUtil_Factory implements Factory<PinLockUtil> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<ApiWrapper> apiWrapperProvider;

  public PinLockUtil_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ApiWrapper> apiWrapperProvider) {
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
    this.apiWrapperProvider = apiWrapperProvider;
  }

  @Override
  public PinLockUtil get() {
    // The providers are read in the order of the constructor's parameters: API, bus, wrapper.
    return newInstance(apiProvider.get(), busProvider.get(), apiWrapperProvider.get());
  }

  public static PinLockUtil_Factory create(
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ApiWrapper> apiWrapperProvider) {
    return new PinLockUtil_Factory(apiProvider, busProvider, apiWrapperProvider);
  }

  /**
   * Takes the dependencies directly instead of through providers. The factory sits in the same
   * package because the constructor is package-private.
   */
  public static PinLockUtil newInstance(ApiCalls api, MainThreadBus bus, ApiWrapper apiWrapper) {
    return new PinLockUtil(api, bus, apiWrapper);
  }
}
