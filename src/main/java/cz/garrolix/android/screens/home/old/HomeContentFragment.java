/*
 * Shows the home content area, which holds a JavaScript-enabled WebView, a partner frame with a
 * logo loaded by Picasso, an app logo frame and a rate-the-app prompt. HomeContentPresenter drives
 * it through the HomeContentView callbacks. Injection happens in onCreate, view binding in
 * onCreateView, and only then is the presenter bound to the view. Lifecycle events are forwarded
 * to the presenter after super for start and resume, and before super for pause and destroyView.
 * The presenter's show methods switch which one of the three main areas is visible.
 */
package cz.garrolix.android.screens.home.old;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.androidapi.model.UserInfo;

import eu.moderntv.androidmvp.base.UpdatableViewFragment;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import timber.log.Timber;

public class HomeContentFragment extends UpdatableViewFragment<HomeContentPresenter>
        implements HomeContentView {

    public static final String TAG = HomeContentFragment.class.getSimpleName();
    private static final int LAYOUT = R.layout.fragment_home_content;

    @Inject
    Picasso mPicasso;
    @Inject
    Provider<HomeContentPresenter> mHomeContentPresenterProvider;
    @Inject
    FlavorCustomizations mFlavorCustomizations;
    @Inject
    ToastFactory mToastFactory;
    @Named("activity") @Inject
    StyledResourceProvider mStyledResourceProvider;

    @BindView(R.id.partner_logo)
    ImageView mPartnerLogo;
    @BindView(R.id.main_webview)
    WebView mWebView;
    @BindView(R.id.partner_frame)
    View mPartnerFrame;
    @BindView(R.id.app_logo_frame)
    View mAppLogo;
    @BindView(R.id.close_rate_message_button)
    ImageButton mCloseRateMessageButton;
    @BindView(R.id.rate_app_msg)
    View mRateAppView;
    @BindView(R.id.app_brought_by)
    TextView mAppBroughtByTextView;

    /**
     * Each call asks the injected provider, so whether a new presenter results depends on that
     * provider's binding.
     */
    @Override
    public HomeContentPresenter createPresenter() {
        return mHomeContentPresenterProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so every injected field is already set when the
        // base class's onCreate runs.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("#HCF onCreateView");
        View view = inflater.inflate(LAYOUT, container, false);
        // Binding fills the @BindView fields and attaches click handlers; every view field used
        // below depends on this having run first.
        ButterKnife.bind(this, view);

        String welcomeText = mFlavorCustomizations.getWelcomeText(getResources());
        // A null welcome text hides the label entirely instead of showing it empty.
        if (welcomeText != null) {
            mAppBroughtByTextView.setText(welcomeText);
        } else {
            mAppBroughtByTextView.setVisibility(View.GONE);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());

        // The presenter is bound only after views, the web view and the welcome label are set up,
        // so any callback it makes during binding finds ready views.
        getPresenter().bindView(this);

        // The colour comes from the activity-styled resource provider; SRC_ATOP keeps the icon's
        // shape and replaces its colours with the tint.
        int tintColor = mStyledResourceProvider.getGenericColorResource(R.style.Color_RateAppDialogCloseIcon);
        mCloseRateMessageButton.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

        // The flavor hook runs last, so changes it makes to the view are not overwritten by the
        // setup above.
        mFlavorCustomizations.onHomeContentFragmentCreateView(this, view);

        Timber.i("create home screen");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().afterOnStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().afterOnResume();
    }

    @Override
    public void onPause() {
        // The presenter is notified while the fragment is still resumed, before super moves it to
        // paused.
        getPresenter().beforeOnPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unbinding first stops the presenter from calling into views that are about to be
        // released.
        getPresenter().unbindView();
        super.onDestroyView();
    }

    public void onUserInfoLoaded(UserInfo userInfo) {
        Timber.i("UserInfo was loaded");
        // This can be called from outside the lifecycle methods, so forwarding is skipped when
        // getPresenter() returns null.
        HomeContentPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onUserInfoLoaded(userInfo);
        }
    }

    /**
     * Hiding all three areas first means that passing the web view, partner frame or app logo
     * leaves exactly that one visible; a view outside those three is shown without hiding itself
     * first.
     */
    private void setViewVisible(View view) {
        setViewsGone();
        view.setVisibility(View.VISIBLE);
    }

    private void setViewsGone() {
        mWebView.setVisibility(View.GONE);
        mPartnerFrame.setVisibility(View.GONE);
        mAppLogo.setVisibility(View.GONE);
    }

    @Override
    public void loadUrl(String partnerUrl) {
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
    public void loadPartnerLogo(String partnerLogoUrl) {
        Timber.d("#home logourl"+partnerLogoUrl);
        // Picasso loads asynchronously, scales the image to fit within a square of the
        // partner_logo dimension, and shows R.drawable.logo if the load fails.
        mPicasso.load(partnerLogoUrl)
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
    public void showStorePage(String appPackageName) {
        try {
            // The market scheme needs an app that handles it; when none does, startActivity throws
            // ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // no store app installed, fall back to the web store page
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
