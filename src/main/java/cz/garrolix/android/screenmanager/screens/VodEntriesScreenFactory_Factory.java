/*
 * Lets Dagger build a VodEntriesScreenFactory from providers of Resources and the screen manager.
 * create() stores the two providers. get() and newInstance() each return a new
 * VodEntriesScreenFactory that holds the providers rather than their values.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import cz.garrolix.android.screenmanager.MainActivityScreenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodEntriesScreenFactory_Factory implements Factory<VodEntriesScreenFactory> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<MainActivityScreenManager> screenManagerProvider;

  public VodEntriesScreenFactory_Factory(Provider<Resources> resourcesProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.screenManagerProvider = screenManagerProvider;
  }

  @Override
  public VodEntriesScreenFactory get() {
    // Because the providers are passed on unresolved, Resources and the screen manager are fetched
    // inside each VodEntriesScreenFactory.create() call, once per screen built.
    return newInstance(resourcesProvider, screenManagerProvider);
  }

  public static VodEntriesScreenFactory_Factory create(Provider<Resources> resourcesProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    return new VodEntriesScreenFactory_Factory(resourcesProvider, screenManagerProvider);
  }

  public static VodEntriesScreenFactory newInstance(Provider<Resources> resourcesProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    return new VodEntriesScreenFactory(resourcesProvider, screenManagerProvider);
  }
}
