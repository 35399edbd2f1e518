/*
 * Lets Dagger build a VideoScreenFactory from providers of the screen manager, network info and
 * bus. create() stores the three providers. get() and newInstance() each return a new
 * VideoScreenFactory that receives the providers themselves.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoScreenFactory_Factory implements Factory<VideoScreenFactory> {
  private final Provider<MainActivityScreenManager> screenManagerProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<MainThreadBus> busProvider;

  public VideoScreenFactory_Factory(Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<NetInfo> netInfoProvider, Provider<MainThreadBus> busProvider) {
    this.screenManagerProvider = screenManagerProvider;
    this.netInfoProvider = netInfoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public VideoScreenFactory get() {
    // None of the providers is resolved here. Their values are fetched and null-checked only when
    // VideoScreenFactory.create() is called, so any failure from a provider appears at that later
    // call, not when this get() runs.
    return newInstance(screenManagerProvider, netInfoProvider, busProvider);
  }

  public static VideoScreenFactory_Factory create(
      Provider<MainActivityScreenManager> screenManagerProvider, Provider<NetInfo> netInfoProvider,
      Provider<MainThreadBus> busProvider) {
    return new VideoScreenFactory_Factory(screenManagerProvider, netInfoProvider, busProvider);
  }

  public static VideoScreenFactory newInstance(
      Provider<MainActivityScreenManager> screenManagerProvider, Provider<NetInfo> netInfoProvider,
      Provider<MainThreadBus> busProvider) {
    return new VideoScreenFactory(screenManagerProvider, netInfoProvider, busProvider);
  }
}
