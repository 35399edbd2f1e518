package cz.garrolix.android.mobile.vod.screens.shopping;

import eu.moderntv.androidmvp.UpdatableView;

/**
 * The channels of a shopping item's package, or the no-items view when the package has none.
 */
public interface VodShoppingItemChannelsTabView extends UpdatableView {

    void showContent();
    void hideContent();

    void showNoItemsView();
    void hideNoItemsView();
}
