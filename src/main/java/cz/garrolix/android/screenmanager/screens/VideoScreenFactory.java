/*
 * Creates VideoScreen objects from three providers: the screen manager, network info and a
 * MainThreadBus. The providers are null-checked once in the constructor. On each create() call all
 * three are resolved, and their values are null-checked again before the screen is built.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;
import cz.garrolix.android.utils.netinfo.NetInfo;

import javax.inject.Inject;
import javax.inject.Provider;

public final class VideoScreenFactory {
  /**
   * Holding a Provider rather than a MainActivityScreenManager defers resolving the manager until
   * create() runs, so this factory can exist before any manager value is fetched.
   */
  private final Provider<MainActivityScreenManager> screenManagerProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<MainThreadBus> busProvider;

  @Inject
  public VideoScreenFactory(Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<NetInfo> netInfoProvider, Provider<MainThreadBus> busProvider) {
    this.screenManagerProvider = checkNotNull(screenManagerProvider, 1);
    this.netInfoProvider = checkNotNull(netInfoProvider, 2);
    this.busProvider = checkNotNull(busProvider, 3);
  }

  public VideoScreen create() {
    return new VideoScreen(checkNotNull(screenManagerProvider.get(), 1), checkNotNull(netInfoProvider.get(), 2), checkNotNull(busProvider.get(), 3));
  }

  /**
   * @throws NullPointerException if the argument is null.
   */
  private static <T> T checkNotNull(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
