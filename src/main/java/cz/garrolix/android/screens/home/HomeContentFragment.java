/*
 * Hosts the home screen content as a passive view whose presenter, taken from an injected
 * provider, decides what to show. Lifecycle callbacks are forwarded to the presenter, which is
 * bound in onCreateView once the views are bound and the web view is configured, and unbound in
 * onDestroyView. The presenter drives the screen back through the view methods. It switches
 * between three exclusive panels (web page, partner logo frame, app logo), loads URLs and logos,
 * and toggles a rate-the-app prompt whose three buttons report back to it.
 */
package cz.garrolix.android.screens.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.androidapi.model.response.UserInfoResponse;

import eu.moderntv.androidmvp.base.UpdatableViewFragment;

import javax.inject.Inject;
import javax.inject.Provider;

public class HomeContentFragment extends UpdatableViewFragment<HomeContentPresenter> implements HomeContentView {

    private static final int LAYOUT = R.layout.fragment_home_content;

    @Inject
    Provider<HomeContentPresenter> mHomeContentPresenterProvider;

    @Inject
    FlavorCustomizations mFlavorCustomizations;

    @Inject
    Picasso mPicasso;

    @Inject
    ToastFactory mToastFactory;

    @BindView(R.id.main_webview)
    WebView mWebView;

    @BindView(R.id.partner_frame)
    View mPartnerFrame;

    @BindView(R.id.partner_logo)
    ImageView mPartnerLogo;

    @BindView(R.id.app_logo_frame)
    View mAppLogo;

    @BindView(R.id.rate_app_msg)
    View mRateAppView;

    @Override
    public HomeContentPresenter createPresenter() {
        return mHomeContentPresenterProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter provider and the other injected
        // fields are already set when base-class code in onCreate runs.
        ComponentUtil.getApplicationComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(LAYOUT, container, false);
        // Binding fills the view fields used below, so mWebView must be bound before its settings
        // are read.
        ButterKnife.bind(this, view);

        // Configure the webview
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        mWebView.setWebViewClient(new WebViewClient());

        // The presenter is bound only after the layout and web view are ready, and the flavor hook
        // receives the finished root view last.
        getPresenter().bindView(this);
        mFlavorCustomizations.onHomeContentFragmentCreateView(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Start and resume hooks run after super, while the pause and view-destruction hooks run
        // before it, so the presenter sees the fragment fully started and still intact.
        getPresenter().afterOnStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        getPresenter().afterOnResume();
    }

    @Override
    public void onPause() {
        getPresenter().beforeOnPause();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        getPresenter().unbindView();

        super.onDestroyView();
    }

    public void onUserInfoLoaded(UserInfoResponse userInfo) {
        HomeContentPresenter presenter = getPresenter();
        // If getPresenter returns null, the user info is dropped without error.
        if (presenter != null) {
            presenter.onUserInfoLoaded(userInfo);
        }
    }

    private void setViewVisible(View view) {
        // Hiding all three panels first makes them mutually exclusive; the rate prompt is not
        // among them and keeps its own visibility.
        setViewsGone();
        view.setVisibility(View.VISIBLE);
    }

    private void setViewsGone() {
        mWebView.setVisibility(View.GONE);
        mPartnerFrame.setVisibility(View.GONE);
        mAppLogo.setVisibility(View.GONE);
    }

    @Override
    public void showWebView() {
        setViewVisible(mWebView);
    }

    @Override
    public void showPartnerFrame() {
        setViewVisible(mPartnerFrame);
    }

    @Override
    public void showAppLogo() {
        setViewVisible(mAppLogo);
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void loadPartnerLogo(String logoUrl) {
        // The logo is scaled to fit inside a square of the partner_logo dimension on each side,
        // and the app's own logo drawable is shown if loading fails.
        mPicasso
                .load(logoUrl)
                .resizeDimen(R.dimen.partner_logo, R.dimen.partner_logo)
                .centerInside()
                .error(R.drawable.logo)
                .into(mPartnerLogo);
    }

    @OnClick(R.id.rate_now_button)
    public void onRateNowButtonClick() {
        getPresenter().onRateNowButtonClick();
    }

    @OnClick(R.id.rate_never_button)
    public void onRateNeverButtonClick() {
        getPresenter().onRateNeverButtonClick();
    }

    @OnClick(R.id.close_rate_message_button)
    public void onCloseRateMsgButtonClick() {
        getPresenter().onCloseRateMsgButtonClick();
    }

    @Override
    public void showRateAppView() {
        mRateAppView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRateAppView() {
        mRateAppView.setVisibility(View.GONE);
    }

    @Override
    public void showThankYouToast() {
        mToastFactory.make(R.string.thank_you, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStorePage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
