/*
 * Operations the all-categories presenter calls on its screen: showing and hiding the progress bar
 * and the category list, and filling in categories and, per category id, their entries.
 */
package cz.garrolix.android.mobile.vod.screens.all_categories_entries;

import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.moderntv.androidmvp.UpdatableView;

import java.util.List;

public interface VodAllCategoriesEntriesView extends UpdatableView {

    void setEntries(long categoryId, List<VodEntry> entries);
    void setCategories(List<VodCategory> categories);
    void showProgressBar();
    void hideProgressBar();
    void showVodCategoriesView();
    void hideVodCategoriesView();

}
