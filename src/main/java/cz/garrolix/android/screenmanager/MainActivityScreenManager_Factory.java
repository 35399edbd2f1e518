/*
 * Builds a MainActivityScreenManager from a FragmentManager, the activity view model, a HomeScreen
 * and a container id, each supplied through a Provider. create() stores the providers, and get()
 * resolves all four and passes them to newInstance(). newInstance() calls the constructor, so
 * every get() returns a new manager.
 */
package cz.garrolix.android.screenmanager;

import androidx.fragment.app.FragmentManager;

import cz.garrolix.android.activity.MainActivityViewModel;
import cz.garrolix.android.screenmanager.screens.HomeScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityScreenManager_Factory implements Factory<MainActivityScreenManager> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<MainActivityViewModel> mainActivityViewModelProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  /**
   * The id is held as a boxed Integer because a Provider cannot hold a primitive.
   */
  private final Provider<Integer> containerIdProvider;

  public MainActivityScreenManager_Factory(Provider<FragmentManager> fragmentManagerProvider,
      Provider<MainActivityViewModel> mainActivityViewModelProvider,
      Provider<HomeScreen> homeScreenProvider, Provider<Integer> containerIdProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.mainActivityViewModelProvider = mainActivityViewModelProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.containerIdProvider = containerIdProvider;
  }

  @Override
  public MainActivityScreenManager get() {
    // The Integer from containerIdProvider is auto-unboxed here, so a provider returning null
    // throws NullPointerException before any manager is constructed.
    return newInstance(fragmentManagerProvider.get(), mainActivityViewModelProvider.get(), homeScreenProvider.get(), containerIdProvider.get());
  }

  public static MainActivityScreenManager_Factory create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<MainActivityViewModel> mainActivityViewModelProvider,
      Provider<HomeScreen> homeScreenProvider, Provider<Integer> containerIdProvider) {
    return new MainActivityScreenManager_Factory(fragmentManagerProvider, mainActivityViewModelProvider, homeScreenProvider, containerIdProvider);
  }

  /**
   * containerId is a primitive int, so callers that skip the providers pass the id directly
   * without boxing.
   */
  public static MainActivityScreenManager newInstance(FragmentManager fragmentManager,
      MainActivityViewModel mainActivityViewModel, HomeScreen homeScreen, int containerId) {
    return new MainActivityScreenManager(fragmentManager, mainActivityViewModel, homeScreen, containerId);
  }
}
