/*
 * Picks what the home screen shows: a web view, a partner logo frame or the app logo. It also
 * offers a rate-app prompt on every tenth app start. bindView runs the rating check once per
 * session, guarded by a first-check flag in SessionData. onUserInfoLoaded works out which content
 * is available and stores that in SessionData; if no view is bound yet, it parks the data until
 * afterOnStart. afterOnStart replays the current connectivity and any parked data. The bus only
 * delivers network events between afterOnResume and beforeOnPause.
 */
package cz.garrolix.android.screens.home.old;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StringUtil;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.utils.AppInfoUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.model.Partner;
import cz.garrolix.androidapi.model.Services;
import cz.garrolix.androidapi.model.UserInfo;

import eu.moderntv.androidmvp.base.BasePresenter;

import javax.inject.Inject;

import timber.log.Timber;

class HomeContentPresenter extends BasePresenter<HomeContentView> {

    private final NetInfo mNetInfo;
    private final SessionData mSessionData;
    private final MainThreadBus mBus;
    private final AppPreferences mAppPreferences;
    private final AppInfoUtil mAppInfoUtil;

    /**
     * Copied from SessionData only while a view is bound, and read by showContentView to choose
     * the content; mIsPartnerLogoAvailable works the same way.
     */
    private boolean mIsWebViewAvailable = false;
    private boolean mIsPartnerLogoAvailable = false;
    /**
     * Holds user info that arrived with no bound view; processed and cleared in afterOnStart.
     */
    private UserInfo mPendingUserInfoData = null;
    /**
     * Set on every onUserInfoLoaded, even when the data is only parked; onNetworkChange shows
     * nothing until it is true.
     */
    private boolean mUserInfoLoaded = false;

    /**
     * Built by HomeContentPresenter_Factory with providers from the injection graph.
     */
    @Inject
    HomeContentPresenter(
            NetInfo netInfo,
            SessionData sessionData,
            MainThreadBus bus,
            AppPreferences appPreferences,
            AppInfoUtil appInfoUtil) {

        mNetInfo = netInfo;
        mSessionData = sessionData;
        mBus = bus;
        mAppPreferences = appPreferences;
        mAppInfoUtil = appInfoUtil;
    }

    @Override
    public void bindView(HomeContentView view) {
        super.bindView(view);

        // Only the first bind while the session flag is set runs the rating logic, so the start
        // counter rises once per session, not on every rebind.
        if (!mSessionData.isFirstCheck()) {
            return;
        }
        mSessionData.setFirstCheck(false);

        int startCount = mAppPreferences.getStartCount();

        // The count is checked before it is incremented, so the very first start (count 0) never
        // prompts; a count of 10 or 20 prompts, 15 does not, and never-rate turns the prompt off
        // for good.
        if (!mAppPreferences.isNeverRate() && startCount > 0 && startCount % 10 == 0) {

            view.showRateAppView();
        }

        mAppPreferences.setStartCount(startCount + 1);
    }

    void afterOnStart() {
        // Builds an event from the current connectivity because the bus is not registered until
        // afterOnResume, so changes made while stopped are never delivered.
        onNetworkChange(new NetworkChangeEvent(mNetInfo.isConnected()));

        // Runs after the network check, so that check sees flags from before the parked data was
        // applied; processUserInfoData then refreshes the content itself.
        processPendingUserInfoData();
    }

    void afterOnResume() {
        mBus.register(this);
    }

    void beforeOnPause() {
        mBus.unregister(this);
    }

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        Timber.d("onNetworkChange");

        // Content waits for both connectivity and loaded user info; a disconnect event leaves the
        // current content as it is.
        if (event.isConnected && mUserInfoLoaded) {
            showContentView();
        }
    }

    private void showContentView() {
        HomeContentView updatableView = getUpdatableView();

        // web view is top priority
        if (mIsWebViewAvailable) {
            updatableView.showWebView();
        } else if (mIsPartnerLogoAvailable) {
            updatableView.showPartnerFrame();
        } else {
            updatableView.showAppLogo();
        }
    }

    private boolean isPartnerLogoAvailable(Partner partner) {
        // A logo string that is empty or only whitespace counts as missing.
        return partner != null && !StringUtil.isEmptyOrBlank(partner.getLogo());
    }

    private void processUserInfoData(UserInfo userInfo) {
        Services services = userInfo.getServices();
        // A web view counts as available only when services, the provider and its URL are all
        // non-null; an empty URL string still passes this check.
        boolean isWebViewAvailable = services != null && services.getWebViewProvider() != null
                && services.getWebViewProvider().getUrl() != null;
        mSessionData.setWebViewAvailable(isWebViewAvailable);

        Partner partner = userInfo.getPartner();
        boolean isPartnerLogoAvailable = isPartnerLogoAvailable(partner);
        mSessionData.setPartnerLogoAvailable(isPartnerLogoAvailable);

        // The flags are always saved to SessionData, but the presenter fields and the view are
        // updated only while a view is bound.
        if (isViewBound()) {
            mIsWebViewAvailable = mSessionData.isWebViewAvailable();
            mIsPartnerLogoAvailable = mSessionData.isPartnerLogoAvailable();

            HomeContentView updatableView = getUpdatableView();

            if (mIsWebViewAvailable) {
                // services and its provider are non-null here because the flag required them.
                updatableView.loadUrl(services.getWebViewProvider().getUrl());
            } else if (mIsPartnerLogoAvailable) {
                updatableView.loadPartnerLogo(partner.getLogo());
            }
            showContentView();
        }
    }

    private void processPendingUserInfoData() {
        if (mPendingUserInfoData != null) {
            processUserInfoData(mPendingUserInfoData);
            // Cleared after processing, so a later afterOnStart does not apply the same data
            // twice.
            mPendingUserInfoData = null;
        }
    }

    void onUserInfoLoaded(UserInfo userInfo) {
        // without a bound view the data is kept until afterOnStart
        if (isViewBound()) {
            processUserInfoData(userInfo);
        } else {
            mPendingUserInfoData = userInfo;
        }
        mUserInfoLoaded = true;
    }

    void onRateNowButtonClick() {
        HomeContentView updatableView = getUpdatableView();
        // Rating now also stops the prompt from coming back, then opens the store page for this
        // app's package.
        mAppPreferences.setNeverRate(true);
        updatableView.hideRateAppView();
        updatableView.showThankYouToast();
        updatableView.showStorePage(mAppInfoUtil.getPackageName());
    }

    void onRateNeverButtonClick() {
        mAppPreferences.setNeverRate(true);
        getUpdatableView().hideRateAppView();
    }

    void onCloseRateMsgButtonClick() {
        // Only hides the prompt; never-rate is left unset, so the next tenth start shows it again.
        getUpdatableView().hideRateAppView();
    }
}
