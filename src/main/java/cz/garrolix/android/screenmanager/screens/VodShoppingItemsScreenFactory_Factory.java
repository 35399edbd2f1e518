/*
 * Lets Dagger build a VodShoppingItemsScreenFactory from a Provider of Resources. create() wraps
 * the provider. get() and newInstance() each return a new VodShoppingItemsScreenFactory holding
 * the provider itself, so Resources is fetched only when a screen is created.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodShoppingItemsScreenFactory_Factory implements Factory<VodShoppingItemsScreenFactory> {
  private final Provider<Resources> resourcesProvider;

  public VodShoppingItemsScreenFactory_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public VodShoppingItemsScreenFactory get() {
    return newInstance(resourcesProvider);
  }

  public static VodShoppingItemsScreenFactory_Factory create(
      Provider<Resources> resourcesProvider) {
    return new VodShoppingItemsScreenFactory_Factory(resourcesProvider);
  }

  public static VodShoppingItemsScreenFactory newInstance(Provider<Resources> resourcesProvider) {
    return new VodShoppingItemsScreenFactory(resourcesProvider);
  }
}
