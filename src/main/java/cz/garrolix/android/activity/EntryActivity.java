package cz.garrolix.android.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.mobile.core.account.AccountInfo;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.account.AccountRetriever;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.ApiNew;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * The launcher. Without a network it shows the offline view with Retry. Otherwise it makes sure
 * the app's account exists (adding one opens the login screen), puts its user into Data and
 * starts MainActivity, handing on a shared channel or event link.
 */
public class EntryActivity extends AppCompatActivity {

    @Inject ApiCalls mApi;
    @Inject AccountManager mAccountManager;
    @Inject AccountInfo mAccountInfo;
    @Inject AccountPreferences mAccountPreferences;
    @Inject AppVersionUtil mAppVersionUtil;
    @Inject AccountManagerUtil mAccountManagerUtil;
    @Inject AccountRetriever mAccountRetriever;
    @Inject MainThreadBus mBus;
    @Inject NetInfo mNetInfo;
    @Inject @Named("accountType") String mAccountType;
    @Inject AppPreferences mAppPreferences;
    @Inject FormatSupport mFormatSupport;
    @Inject RestartWrapper mRestartWrapper;

    @BindView(R.id.entry_progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.connect_to_internet_view) View mConnectToInternetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        setContentView(R.layout.activity_entry);
        ButterKnife.bind(this);

        start();
    }

    @OnClick(R.id.retry_connection)
    public void onRetryConnectionClicked() {
        start();
    }

    private void start() {
        boolean connected = mNetInfo.isConnected();
        mConnectToInternetView.setVisibility(connected ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (!connected) {
            return;
        }

        // An account stored by an older version in preferences becomes the AccountManager account.
        if (!mAccountManagerUtil.accountExists() && mAccountPreferences.hasOldUser()) {
            mAccountManagerUtil.addAccount(mAccountPreferences.getOldUserName(),
                    mAccountPreferences.getOldGeneratedPassword(), mAccountPreferences.getOldDeviceId());
            mAccountPreferences.removeOldUser();
        }

        if (mAccountManagerUtil.accountExists()) {
            startMain();
            return;
        }

        // The authenticator answers with the login screen, which AccountManager starts; the
        // callback runs once the login screen has added the account, or was left without one.
        mAccountManager.addAccount(mAccountType, ApiNew.AUTH_TOKEN_TYPE, null, null, this,
                this::onAccountAdded, null);
    }

    private void onAccountAdded(AccountManagerFuture<Bundle> future) {
        try {
            future.getResult();
        } catch (Exception e) {
            Timber.d(e, "no account added");
        }
        if (mAccountManagerUtil.accountExists()) {
            startMain();
        } else {
            finish();
        }
    }

    private void startMain() {
        Account account = mAccountManager.getAccountsByType(mAccountType)[0];
        mAccountInfo.setAccount(account);
        Data.getInstance().setUser(mAccountInfo.toUser());

        checkFormatSupport();

        Intent intent = new Intent(this, MainActivity.class);
        putShareExtras(getIntent().getData(), intent);
        startActivity(intent);
        finish();
    }

    /**
     * H.265 stays off where the device can't decode the profile this build needs, as the settings
     * screen also ensures.
     */
    private void checkFormatSupport() {
        if (!mFormatSupport.isH264Supported(BuildConfig.H264_REQUIRED_PROFILE, BuildConfig.H264_REQUIRED_LEVEL)) {
            Timber.w("H.264 profile %s level %d is not supported", BuildConfig.H264_REQUIRED_PROFILE, BuildConfig.H264_REQUIRED_LEVEL);
        }
        if (!mFormatSupport.isH265Supported(BuildConfig.H265_REQUIRED_PROFILE, 4096)) {
            mAppPreferences.setH265Enabled(false);
        }
    }

    /**
     * ".../share/channel/ID" and ".../share/event/ID" become SHARE_ID, with SHARE_TYPE true for a
     * channel.
     */
    static void putShareExtras(Uri link, Intent intent) {
        if (link == null) {
            return;
        }
        List<String> segments = link.getPathSegments();
        if (segments.size() == 3 && "share".equals(segments.get(0))
                && ("channel".equals(segments.get(1)) || "event".equals(segments.get(1)))) {
            intent.putExtra("SHARE_ID", segments.get(2));
            intent.putExtra("SHARE_TYPE", "channel".equals(segments.get(1)));
        }
    }
}
