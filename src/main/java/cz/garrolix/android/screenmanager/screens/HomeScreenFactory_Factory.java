/*
 * Lets Dagger build a HomeScreenFactory from a Provider of Resources.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenFactory_Factory implements Factory<HomeScreenFactory> {
  private final Provider<Resources> resourcesProvider;

  public HomeScreenFactory_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HomeScreenFactory get() {
    // The provider itself, not a resolved Resources value, is handed on, so Resources is fetched
    // only later, each time HomeScreenFactory.create() runs.
    return newInstance(resourcesProvider);
  }

  public static HomeScreenFactory_Factory create(Provider<Resources> resourcesProvider) {
    return new HomeScreenFactory_Factory(resourcesProvider);
  }

  public static HomeScreenFactory newInstance(Provider<Resources> resourcesProvider) {
    return new HomeScreenFactory(resourcesProvider);
  }
}
