/*
 * Dagger factory for HomeScreen from ScreenModule.provideHomeScreen. get() obtains a
 * HomeScreenFactory from its provider, and the static helper passes it to the module, whose method
 * calls create() on it. A null result is rejected. Nothing is cached, so every get() returns
 * whatever a new create() call produces.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.screenmanager.screens.HomeScreen;
import cz.garrolix.android.screenmanager.screens.HomeScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenModule_ProvideHomeScreenFactory implements Factory<HomeScreen> {
  private final ScreenModule module;

  private final Provider<HomeScreenFactory> homeScreenFactoryProvider;

  public ScreenModule_ProvideHomeScreenFactory(
      ScreenModule module, Provider<HomeScreenFactory> homeScreenFactoryProvider) {
    this.module = module;
    this.homeScreenFactoryProvider = homeScreenFactoryProvider;
  }

  @Override
  public HomeScreen get() {
    return provideHomeScreen(module, homeScreenFactoryProvider.get());
  }

  public static ScreenModule_ProvideHomeScreenFactory create(
      ScreenModule module, Provider<HomeScreenFactory> homeScreenFactoryProvider) {
    return new ScreenModule_ProvideHomeScreenFactory(module, homeScreenFactoryProvider);
  }

  /**
   * checkNotNull turns a null HomeScreen from factory.create() into a NullPointerException with
   * the quoted message.
   */
  public static HomeScreen provideHomeScreen(
      ScreenModule instance, HomeScreenFactory homeScreenFactory) {
    return Preconditions.checkNotNull(instance.provideHomeScreen(homeScreenFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
