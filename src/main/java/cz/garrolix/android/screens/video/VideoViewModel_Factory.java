/*
 * Dagger factory for VideoViewModel. Each get() call builds a new instance from the bus and
 * preferences providers. newInstance lets callers pass already resolved values, for example a
 * ViewModelProvider.Factory, which creates the model only when it is first requested.
 */
package cz.garrolix.android.screens.video;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<MainThreadBus> busProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public VideoViewModel_Factory(Provider<MainThreadBus> busProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.busProvider = busProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public VideoViewModel get() {
    // A new view model on every call; the lifecycle store, not this factory, is what keeps one
    // instance per screen.
    return newInstance(busProvider.get(), appPreferencesProvider.get());
  }

  public static VideoViewModel_Factory create(Provider<MainThreadBus> busProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new VideoViewModel_Factory(busProvider, appPreferencesProvider);
  }

  public static VideoViewModel newInstance(MainThreadBus bus, AppPreferences appPreferences) {
    return new VideoViewModel(bus, appPreferences);
  }
}
