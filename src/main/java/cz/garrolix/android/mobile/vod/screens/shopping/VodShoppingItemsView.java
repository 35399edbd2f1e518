/*
 * Screen contract for the shopping items list: paired show and hide calls for the content,
 * progress bar and empty-state view, plus setters for the loaded items and the VOD entry.
 */
package cz.garrolix.android.mobile.vod.screens.shopping;

import cz.garrolix.androidapi.model.vod.VodEntryFull;

import eu.moderntv.androidmvp.UpdatableView;

import java.util.List;

public interface VodShoppingItemsView extends UpdatableView {

    void showContent();
    void hideContent();

    void showProgressBar();
    void hideProgressBar();

    void showNoItemsView();
    void hideNoItemsView();

    void setItems(List<VodShoppingItem> items);

    void setEntry(VodEntryFull entryFull);

}
