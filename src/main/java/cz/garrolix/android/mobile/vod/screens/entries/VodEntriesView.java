/*
 * Operations the entries presenter calls on its screen: filling in the entry list and switching
 * among the progress bar, the list and the no-items view.
 */
package cz.garrolix.android.mobile.vod.screens.entries;

import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.moderntv.androidmvp.UpdatableView;

import java.util.List;

public interface VodEntriesView extends UpdatableView {

    void setCategoryEntries(List<VodEntry> entries);
    void showProgressBar();
    void hideProgressBar();
    void showVodEntriesView();
    void hideVodEntriesView();
    void showNoItemsView();
    void hideNoItemsView();

}
