/*
 * Presenter for a web view screen: initView switches the view into its loading state by showing
 * the progress bar and hiding the content, and the presenter stays registered on the injected
 * main-thread bus only between afterOnResume and beforeOnPause.
 */
package cz.garrolix.android.mobile.core.screens;

import cz.garrolix.android.mobile.core.util.MainThreadBus;

import eu.moderntv.androidmvp.base.BasePresenter;

import javax.inject.Inject;

public class WebViewPresenter extends BasePresenter<IWebView> {

    private MainThreadBus mBus;

    @Inject
    WebViewPresenter(MainThreadBus bus) {
        this.mBus = bus;
    }

    public void initView() {
        IWebView view = getUpdatableView();
        view.showProgressBar();
        view.hideContent();
    }

    public void onShow() {
    }

    public void beforeOnPause() {
        mBus.unregister(this);
    }

    public void afterOnResume() {
        mBus.register(this);
    }
}
