/*
 * Lets Dagger build an OrderStatusScreenFactory. It keeps the Provider of Resources and passes it
 * on unresolved, so Resources is fetched inside each create() call rather than when the factory is
 * made. create() wraps the provider, and get() and newInstance() each return a new
 * OrderStatusScreenFactory.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusScreenFactory_Factory implements Factory<OrderStatusScreenFactory> {
  private final Provider<Resources> resourcesProvider;

  public OrderStatusScreenFactory_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OrderStatusScreenFactory get() {
    return newInstance(resourcesProvider);
  }

  public static OrderStatusScreenFactory_Factory create(Provider<Resources> resourcesProvider) {
    return new OrderStatusScreenFactory_Factory(resourcesProvider);
  }

  public static OrderStatusScreenFactory newInstance(Provider<Resources> resourcesProvider) {
    return new OrderStatusScreenFactory(resourcesProvider);
  }
}
