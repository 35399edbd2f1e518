/*
 * Lets Dagger build a VodAllCategoriesScreenFactory from providers of the screen manager and
 * Resources. create() stores both providers. get() and newInstance() each return a new
 * VodAllCategoriesScreenFactory that is given the providers themselves.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import cz.garrolix.android.screenmanager.MainActivityScreenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodAllCategoriesScreenFactory_Factory implements Factory<VodAllCategoriesScreenFactory> {
  private final Provider<MainActivityScreenManager> screenManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public VodAllCategoriesScreenFactory_Factory(
      Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<Resources> resourcesProvider) {
    this.screenManagerProvider = screenManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public VodAllCategoriesScreenFactory get() {
    // Passing the providers unresolved means neither the screen manager nor Resources is fetched
    // until VodAllCategoriesScreenFactory.create() runs. A null provider is still rejected at once
    // by that factory's constructor, as index 1 or 2.
    return newInstance(screenManagerProvider, resourcesProvider);
  }

  public static VodAllCategoriesScreenFactory_Factory create(
      Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<Resources> resourcesProvider) {
    return new VodAllCategoriesScreenFactory_Factory(screenManagerProvider, resourcesProvider);
  }

  public static VodAllCategoriesScreenFactory newInstance(
      Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<Resources> resourcesProvider) {
    return new VodAllCategoriesScreenFactory(screenManagerProvider, resourcesProvider);
  }
}
