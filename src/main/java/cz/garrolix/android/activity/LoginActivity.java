/*
 * Login screen for account authentication. After injection in onCreate, it shows a notice and
 * opens a registration page when launched with an INACTIVE error. It receives bus events only
 * between onResume and onPause. When a PairingSuccessEvent arrives, finishLogin adds or updates
 * the account through AccountManagerUtil and returns the name, type and password as both the
 * result intent and the authenticator result, then finishes. It also forwards activity results to
 * the login fragment and handles the menu key specially on LG-branded devices.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.event.PairingSuccessEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.ui.AccountAuthenticatorFragmentActivity;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class LoginActivity extends AccountAuthenticatorFragmentActivity {

    /**
     * Of these keys, only ARG_IS_ADDING_NEW_ACCOUNT is read in this class.
     */
    public static final String ARG_ACCOUNT_TYPE = "cz.garrolix.account.ACCOUNT_TYPE";
    public static final String ARG_AUTH_TYPE = "cz.garrolix.account.AUTH_TYPE";
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "cz.garrolix.account.IS_ADDING_NEW_ACCOUNT";

    /**
     * Extra key under which finishLogin puts the password in the result intent.
     */
    private static final String PARAM_DEVICE_PASS = "device_password";

    @Inject
    MainThreadBus mBus;
    @Inject
    AccountManager mAccountManager;
    @Inject
    AccountManagerUtil mAccountManagerUtil;
    @Inject
    AppPreferences mAppPreferences;
    @Inject
    @Named("accountType")
    String mAccountType;
    @Inject
    WebPageOpenUiHelper mWebPageOpenUiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate()");
        // Must run before any injected field is touched; mWebPageOpenUiHelper is used a few lines
        // below.
        ComponentUtil.getActivityNativeSubcomponent(this).inject(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login);


        // The hasExtra and null checks run before the cast. The cast assumes the extra is an
        // ErrorType, and any other error value skips the notice.
        if (getIntent().hasExtra("error") &&
                getIntent().getSerializableExtra("error") != null &&
                (ResultStatusCallResult.ErrorType)getIntent().getSerializableExtra("error") == ResultStatusCallResult.ErrorType.INACTIVE) {
            Toast.makeText(this, getString(R.string.please_finish_registration), Toast.LENGTH_LONG).show();
            mWebPageOpenUiHelper.openWebPage(getString(R.string.inactive_user_registration_url), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Registration here and unregistration in onPause keep each register paired with one
        // unregister. Events posted while the activity is paused do not reach it.
        mBus.register(LoginActivity.this);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, mirroring onResume, so no event is handled after the
        // activity leaves the foreground.
        mBus.unregister(LoginActivity.this);
        Timber.d("onPause");
        super.onPause();
    }

    @Subscribe
    public void onPairingSuccess(PairingSuccessEvent pairingSuccessEvent) {
        Timber.d("onPairingSuccess");
        // The event supplies all three values that finishLogin stores.
        finishLogin(pairingSuccessEvent.getUserName(), pairingSuccessEvent.getPassword(), pairingSuccessEvent.getDeviceId());
    }

    /**
     * Called when pairing succeeds; stores the account and returns the result to the caller.
     */
    private void finishLogin(String userName, String pass, String deviceId) {

        // A missing extra counts as false, so the update path is taken unless the caller
        // explicitly asked to add an account.
        boolean newAccount = getIntent().getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT, false);
        Timber.d("finishLogin(), newAccount: " + newAccount);

        if (newAccount) {
            mAccountManagerUtil.addAccount(userName, pass, deviceId);
        } else {
            mAccountManagerUtil.updateAccount(userName, pass, deviceId);
        }

        // Sets the result
        Intent intent = new Intent();
        // These two keys match AccountManager.KEY_ACCOUNT_NAME and KEY_ACCOUNT_TYPE, which is what
        // callers of the authenticator read back.
        intent.putExtra("authAccount", userName);
        intent.putExtra("accountType", mAccountType);
        intent.putExtra(LoginActivity.PARAM_DEVICE_PASS, pass);

        // Sets the authenticator result
        setAccountAuthenticatorResult(intent.getExtras());

        // The result is set before finish() so the caller receives RESULT_OK together with the
        // same extras given to the authenticator.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pass any used onActivityResult calls to the fragment.
     *
     * @param requestCode request code of the original request
     * @param resultCode result code of the request
     * @param data if some
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes activity_login contains a fragment with id login_fragment; if the lookup returns
        // null, this line throws.
        getSupportFragmentManager().findFragmentById(R.id.login_fragment).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On LG devices the menu key press is consumed here and handled in onKeyUp().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the menu key down on LGE-branded devices keeps the default handling from
        // running, so the menu is opened only once, in onKeyUp.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && "LGE".equalsIgnoreCase(Build.BRAND)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On LG devices releasing the menu key opens the options menu.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU) && "LGE".equalsIgnoreCase(Build.BRAND)) {
            // Opens the options menu on release and consumes the event; other keys and brands fall
            // through to the default handling.
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
