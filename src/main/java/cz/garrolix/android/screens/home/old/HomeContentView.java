/*
 * Contract the home presenter drives: three content displays, two loaders that fill them before
 * they are shown, and the rate-app prompt actions.
 */
package cz.garrolix.android.screens.home.old;

import eu.moderntv.androidmvp.UpdatableView;

interface HomeContentView extends UpdatableView {

    void showAppLogo();

    void showWebView();

    void showPartnerFrame();

    /**
     * The presenter calls this before showWebView.
     */
    void loadUrl(String url);

    void loadPartnerLogo(String logoUrl);

    // RATE APP
    void showRateAppView();

    void hideRateAppView();

    void showStorePage(String packageName);

    void showThankYouToast();
}
