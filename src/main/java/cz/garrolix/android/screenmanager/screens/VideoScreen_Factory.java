/*
 * Lets Dagger build a VideoScreen directly, resolving the screen manager, network info and bus
 * providers at the moment get() is called. Unlike VideoScreenFactory.create(), this path does no
 * null checks of its own, so the resolved values go straight to the VideoScreen constructor.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoScreen_Factory implements Factory<VideoScreen> {
  private final Provider<MainActivityScreenManager> screenManagerProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<MainThreadBus> busProvider;

  public VideoScreen_Factory(Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<NetInfo> netInfoProvider, Provider<MainThreadBus> busProvider) {
    this.screenManagerProvider = screenManagerProvider;
    this.netInfoProvider = netInfoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public VideoScreen get() {
    // Each call resolves all three providers in order and builds a new VideoScreen, so one factory
    // instance can serve many screens.
    return newInstance(screenManagerProvider.get(), netInfoProvider.get(), busProvider.get());
  }

  public static VideoScreen_Factory create(
      Provider<MainActivityScreenManager> screenManagerProvider, Provider<NetInfo> netInfoProvider,
      Provider<MainThreadBus> busProvider) {
    return new VideoScreen_Factory(screenManagerProvider, netInfoProvider, busProvider);
  }

  public static VideoScreen newInstance(MainActivityScreenManager screenManager, NetInfo netInfo,
      MainThreadBus bus) {
    return new VideoScreen(screenManager, netInfo, bus);
  }
}
