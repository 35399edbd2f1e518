/*
 * Creates VodShoppingItemsScreen objects for an entry id, fetching Resources from a provider on
 * each create() call.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import javax.inject.Inject;
import javax.inject.Provider;

public final class VodShoppingItemsScreenFactory {
  private final Provider<Resources> resourcesProvider;

  @Inject
  public VodShoppingItemsScreenFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = checkNotNull(resourcesProvider, 1);
  }

  public VodShoppingItemsScreen create(long entryId) {
    // The Resources value is checked as index 2, its position in the screen constructor, while the
    // constructor above checks the provider as index 1. entryId is a primitive and needs no check.
    return new VodShoppingItemsScreen(entryId, checkNotNull(resourcesProvider.get(), 2));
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
