/*
 * Shows a web page inside a fragment and forwards order-status updates from the page's JavaScript
 * to the app's main-thread event bus. onCreate injects dependencies and reads the URL argument.
 * onCreateView binds the progress bar and WebView, sets up JavaScript and navigation, starts
 * loading, then binds and initialises the WebViewPresenter. Page start and finish callbacks share
 * one scheduled task that swaps progress bar and content after a delay. The presenter stays bound
 * for the life of the view, while bus registration spans only resume to pause.
 */
package cz.garrolix.android.screens.webView;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.OrderStatusChangedEvent;
import cz.garrolix.android.mobile.core.screens.IWebView;
import cz.garrolix.android.mobile.core.screens.WebViewPresenter;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.utils.ScheduledTask;

import eu.moderntv.androidmvp.base.UpdatableViewFragment;

import javax.inject.Inject;
import javax.inject.Provider;

public class WebViewDialogFragment extends UpdatableViewFragment<WebViewPresenter> implements IWebView {

    public static final String TAG = WebViewDialogFragment.class.getSimpleName();
    public static final String URL = "URL";

    @Inject Provider<WebViewPresenter> mPresenterProvider;
    @Inject MainThreadBus mBus;
    @Inject ScheduledTask mChangeProgressTask;

    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String mUrl = "https://www.example.com";

    public static WebViewDialogFragment newInstance(Bundle arguments) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so mPresenterProvider, mBus and
        // mChangeProgressTask are already set when any later lifecycle step uses them.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString(URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_web_view, container, false);
        ButterKnife.bind(this, view);

        // Alpha 1 of 255 makes the WebView background almost fully transparent black.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment's @JavascriptInterface methods to page scripts as the global
        // object Android, so a page calls Android.orderStatusChanged(status).
        mWebView.addJavascriptInterface(this, "Android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Both page callbacks cancel the shared task before scheduling their own swap with
                // a delay of 500, so whichever callback arrives last decides whether the spinner
                // or the page ends up showing.
                mChangeProgressTask.cancel();
                mChangeProgressTask.runDelayed(500, () -> {
                    showProgressBar();
                    hideContent();
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mChangeProgressTask.cancel();
                mChangeProgressTask.runDelayed(500, () -> {
                    hideProgressBar();
                    showContent();
                });
            }
        });
        openUrl(mUrl);

        WebViewPresenter presenter = getPresenter();
        presenter.bindView(this);
        presenter.initView();

        return view;
    }

    /**
     * WebView calls this on its own background thread, not the UI thread, hence postToMain to
     * deliver the event on the main thread.
     */
    @JavascriptInterface
    public void orderStatusChanged(String orderStatus) {
        mBus.postToMain(new OrderStatusChangedEvent(orderStatus));
    }

    @Override
    public void onDestroyView() {
        getPresenter().unbindView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getPresenter().onShow();
        }
    }

    @Override
    public void onPause() {
        // Pause and resume mirror each other: presenter then bus on pause, bus then presenter on
        // resume, so bus events reach this fragment only between onResume and onPause.
        getPresenter().beforeOnPause();
        mBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
        getPresenter().afterOnResume();
    }

    @Override
    public WebViewPresenter createPresenter() {
        return mPresenterProvider.get();
    }

    @Override
    public void openUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mWebView.setVisibility(View.GONE);
    }

    public boolean canGoBack() {
        // mWebView is null until onCreateView binds it, so an earlier call returns false instead
        // of throwing.
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }
}
