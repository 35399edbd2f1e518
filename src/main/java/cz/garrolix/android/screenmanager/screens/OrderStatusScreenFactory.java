/*
 * Creates OrderStatusScreen objects from a Resources value obtained through a Provider, plus a
 * parent ScreenType and a result URL supplied by the caller.
 */
package cz.garrolix.android.screenmanager.screens;

import android.content.res.Resources;

import cz.garrolix.android.screenmanager.ScreenType;

import javax.inject.Inject;
import javax.inject.Provider;

public final class OrderStatusScreenFactory {
  private final Provider<Resources> resourcesProvider;

  @Inject
  public OrderStatusScreenFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = checkNotNull(resourcesProvider, 1);
  }

  public OrderStatusScreen create(ScreenType parentScreen, String resultUrl) {
    // Each argument is null-checked in the order it is passed to the constructor, so a null
    // parentScreen reports index 2 and a null resultUrl reports index 3.
    return new OrderStatusScreen(checkNotNull(resourcesProvider.get(), 1), checkNotNull(parentScreen, 2), checkNotNull(resultUrl, 3));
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
