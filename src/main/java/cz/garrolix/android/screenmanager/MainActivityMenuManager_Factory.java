/*
 * Builds a MainActivityMenuManager for Dagger by holding one Provider per constructor dependency
 * and resolving them only when get() is called. The static create() wires the five providers into
 * a factory instance. get() asks each provider for a value and forwards the values to
 * newInstance(), which calls the constructor directly, so newInstance() can also be used without
 * providers. Each get() call yields a new manager object; whether the dependencies inside it are
 * shared depends on the providers passed in.
 */
package cz.garrolix.android.screenmanager;

import android.content.res.Resources;

import cz.garrolix.android.activity.MainActivityViewModel;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityMenuManager_Factory implements Factory<MainActivityMenuManager> {
  /**
   * The five provider fields are fixed at construction and read on every get(), so one factory can
   * produce many managers.
   */
  private final Provider<MainActivityViewModel> mainActivityViewModelProvider;

  private final Provider<StyledResourceProvider> styledResourceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MainActivityScreenManager> screenManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public MainActivityMenuManager_Factory(Provider<MainActivityViewModel> mainActivityViewModelProvider,
      Provider<StyledResourceProvider> styledResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<Resources> resourcesProvider) {
    this.mainActivityViewModelProvider = mainActivityViewModelProvider;
    this.styledResourceProvider = styledResourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.screenManagerProvider = screenManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MainActivityMenuManager get() {
    // Providers are resolved left to right in constructor order; if any provider throws, no
    // manager is built and the exception reaches the caller.
    return newInstance(mainActivityViewModelProvider.get(), styledResourceProvider.get(), appPreferencesProvider.get(), screenManagerProvider.get(), resourcesProvider.get());
  }

  public static MainActivityMenuManager_Factory create(
      Provider<MainActivityViewModel> mainActivityViewModelProvider,
      Provider<StyledResourceProvider> styledResourceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<Resources> resourcesProvider) {
    return new MainActivityMenuManager_Factory(mainActivityViewModelProvider, styledResourceProvider, appPreferencesProvider, screenManagerProvider, resourcesProvider);
  }

  public static MainActivityMenuManager newInstance(MainActivityViewModel mainActivityViewModel,
      StyledResourceProvider styledResourceProvider, AppPreferences appPreferences,
      MainActivityScreenManager screenManager, Resources resources) {
    return new MainActivityMenuManager(mainActivityViewModel, styledResourceProvider, appPreferences, screenManager, resources);
  }
}
