/*
 * Dagger factory for HomeContentPresenter, holding one provider per constructor argument. Each
 * get() call asks every provider for a value and passes the values in constructor order to
 * newInstance. Whether the presenter instances share dependencies depends on how each provider is
 * scoped. create is a static route to the same constructor.
 */
package cz.garrolix.android.screens.home.old;

import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.utils.AppInfoUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeContentPresenter_Factory implements Factory<HomeContentPresenter> {
  private final Provider<NetInfo> netInfoProvider;

  private final Provider<SessionData> sessionDataProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppInfoUtil> appInfoUtilProvider;

  public HomeContentPresenter_Factory(
      Provider<NetInfo> netInfoProvider,
      Provider<SessionData> sessionDataProvider,
      Provider<MainThreadBus> busProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppInfoUtil> appInfoUtilProvider) {
    this.netInfoProvider = netInfoProvider;
    this.sessionDataProvider = sessionDataProvider;
    this.busProvider = busProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.appInfoUtilProvider = appInfoUtilProvider;
  }

  @Override
  public HomeContentPresenter get() {
    // Providers are asked in declaration order on every call, so unscoped bindings give each
    // presenter its own dependency instances.
    return newInstance(netInfoProvider.get(), sessionDataProvider.get(), busProvider.get(), appPreferencesProvider.get(), appInfoUtilProvider.get());
  }

  public static HomeContentPresenter_Factory create(Provider<NetInfo> netInfoProvider,
      Provider<SessionData> sessionDataProvider, Provider<MainThreadBus> busProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<AppInfoUtil> appInfoUtilProvider) {
    return new HomeContentPresenter_Factory(netInfoProvider, sessionDataProvider, busProvider, appPreferencesProvider, appInfoUtilProvider);
  }

  public static HomeContentPresenter newInstance(NetInfo netInfo, SessionData sessionData,
      MainThreadBus bus, AppPreferences appPreferences, AppInfoUtil appInfoUtil) {
    // Works because the factory sits in the presenter's package and the constructor is
    // package-private.
    return new HomeContentPresenter(netInfo, sessionData, bus, appPreferences, appInfoUtil);
  }
}
