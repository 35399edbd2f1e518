/*
 * Creates VodAllCategoriesScreen objects from a screen manager and Resources, both reached through
 * providers. The constructor rejects null providers. create() resolves both providers on each call
 * and null-checks the values before building a new screen.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import cz.garrolix.android.screenmanager.MainActivityScreenManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class VodAllCategoriesScreenFactory {
  private final Provider<MainActivityScreenManager> screenManagerProvider;

  private final Provider<Resources> resourcesProvider;

  @Inject
  public VodAllCategoriesScreenFactory(Provider<MainActivityScreenManager> screenManagerProvider,
      Provider<Resources> resourcesProvider) {
    this.screenManagerProvider = checkNotNull(screenManagerProvider, 1);
    this.resourcesProvider = checkNotNull(resourcesProvider, 2);
  }

  public VodAllCategoriesScreen create() {
    // Index 1 is the screen manager and index 2 is Resources, matching their positions in the
    // VodAllCategoriesScreen constructor call.
    return new VodAllCategoriesScreen(checkNotNull(screenManagerProvider.get(), 1), checkNotNull(resourcesProvider.get(), 2));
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
