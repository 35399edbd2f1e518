package cz.garrolix.android.mobile.vod.screens.shopping;

import eu.moderntv.androidmvp.UpdatableView;

/**
 * One shopping item as VodShoppingItemPresenter drives it: the content is hidden behind a progress
 * bar while a purchase is being prepared.
 */
public interface VodShoppingItemView extends UpdatableView {

    void showContent();
    void hideContent();

    void showProgressBar();
    void hideProgressBar();
}
