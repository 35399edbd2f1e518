package cz.garrolix.android.mobile.core.screens;

import eu.moderntv.androidmvp.UpdatableView;

/**
 * The web page screen as WebViewPresenter drives it.
 */
public interface IWebView extends UpdatableView {

    void openUrl(String url);

    void showProgressBar();
    void hideProgressBar();

    void showContent();
    void hideContent();
}
