/*
 * Both addAccount and the inactive-account answer of getAuthToken build a LoginActivity intent
 * that carries the AccountManager response, so the login screen can answer later; apart from that,
 * getAuthToken runs a blocking device login and maps its outcome onto AccountManager's result
 * keys. The injected fields come from the application component in the constructor, and
 * getAuthToken points the shared AccountInfo at the requested account before reading its
 * credentials.
 */
package cz.garrolix.android.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.account.AccountInfo;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.ApiNew;
import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.callrunner.ResultStatusCallResult;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The app's account authenticator: adding an account opens LoginActivity, and an auth token is the
 * session id that the stored device gets from device-login.
 */
public class StvAccountAuthenticator extends AbstractAccountAuthenticator {

    @Inject
    ApiCalls mApi;
    @Inject
    AccountManager mAccountManager;
    @Inject
    NetInfo mNetInfo;
    @Inject
    AppVersionUtil mAppVersionUtil;
    @Inject
    AccountInfo mAccountInfo;

    /**
     * Kept to build LoginActivity intents; the same context also selects the application component
     * used for injection.
     */
    private final Context mContext;

    public StvAccountAuthenticator(Context context) {
        super(context);
        mContext = context;
        // Injection runs in the constructor, so the @Inject fields are set before AccountManager
        // can call any method.
        ComponentUtil.getApplicationComponent(context).inject(this);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra(LoginActivity.ARG_ACCOUNT_TYPE, accountType);
        intent.putExtra(LoginActivity.ARG_AUTH_TYPE, authTokenType);
        intent.putExtra(LoginActivity.ARG_IS_ADDING_NEW_ACCOUNT, true);
        // The response travels with the intent, because this method returns before any account
        // exists and the answer to AccountManager has to come from the login screen.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle bundle = new Bundle();
        // A bundle holding only KEY_INTENT tells AccountManager to start that activity for the
        // caller instead of returning an account.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    /**
     * Signs the stored device in. A refused login answers with the server's error code under
     * ApiNew.ERROR_TYPE_KEY; an inactive account also gets the login screen's intent, which opens
     * the registration page.
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        Bundle bundle = new Bundle();
        // Checked before AccountInfo is touched, so without a network the shared account selection
        // stays unchanged.
        if (!mNetInfo.isConnected()) {
            bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR);
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, "No network connection");
            return bundle;
        }

        // AccountInfo is shared state: after this call it stays pointed at this account for every
        // other user of it as well.
        mAccountInfo.setAccount(account);
        ApiCallResult<String> result;
        try {
            // Runs synchronously on the thread that called getAuthToken and returns only when the
            // device login has finished or thrown.
            result = mApi.deviceLoginSync(mAccountInfo.getDeviceId(), mAccountInfo.getPassword(),
                    mAppVersionUtil.getVersionName());
        } catch (Exception e) {
            Timber.e(e, "device login failed");
            bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR);
            // String.valueOf turns a null exception message into the text "null", so the bundle
            // always gets a string.
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, String.valueOf(e.getMessage()));
            return bundle;
        }

        ResultStatusCallResult callResult = result.getCallResult();
        if (callResult.isSuccess()) {
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, result.getResult());
            return bundle;
        }

        // The error keys are copied whenever the server gave a message, whatever the error type
        // checked next.
        if (callResult.getErrorMsg() != null) {
            bundle.putString(ApiNew.ERROR_TYPE_KEY, callResult.getErrorMsg());
            bundle.putString(ApiNew.ERROR_MESSAGE_KEY, callResult.getUserErrorMsg());
        }
        // Cases after a failed login: INACTIVE gets the login intent plus any error keys; another
        // type with a message gets only the two error keys; no message and not INACTIVE gets a
        // network error code with ApiNew.ERROR_UPDATE_TOKEN.
        if (callResult.getErrorType() == ResultStatusCallResult.ErrorType.INACTIVE) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra(LoginActivity.ARG_ACCOUNT_TYPE, account.type);
            intent.putExtra(LoginActivity.ARG_AUTH_TYPE, authTokenType);
            // The error extra is the enum value itself, put into the intent as a Serializable.
            intent.putExtra("error", ResultStatusCallResult.ErrorType.INACTIVE);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        } else if (callResult.getErrorMsg() == null) {
            bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR);
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, ApiNew.ERROR_UPDATE_TOKEN);
        }
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    /**
     * Any feature query is answered false, whatever the account or features asked about.
     */
    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
