/*
 * Creates VodEntriesScreen objects in two ways: from a click source with a numeric category id, or
 * from a category string. Both create() overloads resolve Resources and the screen manager through
 * providers on each call. They null-check those values at indexes 1 and 2 before adding the
 * caller's argument.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import cz.garrolix.android.mobile.vod.event.VodCategoryClickedEvent;
import cz.garrolix.android.screenmanager.MainActivityScreenManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class VodEntriesScreenFactory {
  private final Provider<Resources> resourcesProvider;

  private final Provider<MainActivityScreenManager> screenManagerProvider;

  @Inject
  public VodEntriesScreenFactory(Provider<Resources> resourcesProvider,
      Provider<MainActivityScreenManager> screenManagerProvider) {
    this.resourcesProvider = checkNotNull(resourcesProvider, 1);
    this.screenManagerProvider = checkNotNull(screenManagerProvider, 2);
  }

  public VodEntriesScreen create(VodCategoryClickedEvent.Source source, long categoryId) {
    // categoryId is a primitive long, so it cannot be null and is passed through without a check;
    // only source is checked, as index 3.
    return new VodEntriesScreen(checkNotNull(resourcesProvider.get(), 1), checkNotNull(screenManagerProvider.get(), 2), checkNotNull(source, 3), categoryId);
  }

  public VodEntriesScreen create(String category) {
    // Only a null category is rejected, as index 3; any other string goes to the VodEntriesScreen
    // constructor unchanged.
    return new VodEntriesScreen(checkNotNull(resourcesProvider.get(), 1), checkNotNull(screenManagerProvider.get(), 2), checkNotNull(category, 3));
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
