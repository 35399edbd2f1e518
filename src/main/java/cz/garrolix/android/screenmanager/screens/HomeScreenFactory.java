/*
 * Creates HomeScreen objects on demand, holding a Provider of Resources and fetching a Resources
 * value afresh on each create() call. Both the provider and the value it returns are checked for
 * null, with index 1 naming the argument's position in the error message.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import javax.inject.Inject;
import javax.inject.Provider;

public final class HomeScreenFactory {
  private final Provider<Resources> resourcesProvider;

  @Inject
  public HomeScreenFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = checkNotNull(resourcesProvider, 1);
  }

  public HomeScreen create() {
    return new HomeScreen(checkNotNull(resourcesProvider.get(), 1));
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
