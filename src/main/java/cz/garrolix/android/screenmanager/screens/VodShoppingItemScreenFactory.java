package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItem;

import javax.inject.Inject;

/**
 * Takes no providers; the shopping item is checked for null before the screen is built.
 */
public final class VodShoppingItemScreenFactory {
  @Inject
  public VodShoppingItemScreenFactory() {
  }

  public VodShoppingItemScreen create(VodShoppingItem vodShoppingItem) {
    return new VodShoppingItemScreen(checkNotNull(vodShoppingItem, 1));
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
