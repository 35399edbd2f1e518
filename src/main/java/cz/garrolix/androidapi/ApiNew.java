/*
 * Holds the shared configuration and account-based session used to build API requests. init stores
 * the base URL, device and stream settings, builds the call runners around the OkHttp client and
 * binds the AccountManager, and it must run before any request is generated. The request helpers
 * prefix a path with the base URL and "api/" or "vod-api/", and can append signature parameters.
 * The session token comes lazily from the first account of the configured type and is cached in
 * mAuthToken. It is appended to requests as PHPSESSID and dropped by invalidateToken, so the next
 * use fetches a fresh one.
 */
package cz.garrolix.androidapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cz.garrolix.androidapi.callrunner.ApiCallMapper;
import cz.garrolix.androidapi.callrunner.ResultStatusHandlingRunner;
import cz.garrolix.androidapi.callrunner.SimpleCallRunner;
import cz.garrolix.androidapi.exception.UserAccountException;
import cz.garrolix.androidapi.util.MiscUtils;
import cz.garrolix.androidapi.util.ParamStrBuilder;
import cz.garrolix.androidapi.util.signing.DataToSign;
import cz.garrolix.androidapi.util.signing.DataToSignKt;
import cz.garrolix.androidapi.util.signing.SignDataWithFunction;
import cz.garrolix.androidapi.util.signing.SignUtil;

import io.reactivex.Observable;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

public abstract class ApiNew {
    private static final String TAG = ApiNew.class.getSimpleName();

    public static final String DEFAULT_UNIT = "default"; // unit name

    private static final String VOD_API_SUFFIX = "vod-api/";

    public static final String FORMAT_HLS = "m3u8";
    public static final String FORMAT_DASH = "mpd";
    public static final String FORMAT_PROGRESSIVE = "vlc";
    public static final String BOX_TYPE_1 = "androidtv";
    public static final String BOX_TYPE_2 = "androidbox2";
    public static final String PLATFORM_MOBILE = "androidportable";

    public static final String ERROR_MESSAGE_KEY = "error_message";
    public static final String ERROR_TYPE_KEY = "error_type";
    public static final String ERROR_UPDATE_TOKEN = "Token could not be obtained. User account may not be functional.";

    public static final String AUTH_TOKEN_TYPE = "password";

    public static final String API_SUFFIX = "api/";
    public static final String SHARED_PREFERENCES_LOGIN_ATTEMPTS = "cz.garrolix.LOGIN_ATTEMPTS";

    private static ApiCalls sInstance;

    /**
     * Lazily creates the single ApiCalls instance on first call and returns that same object
     * afterwards, so all callers share one token cache and one configuration.
     */
    public static ApiCalls getInstance() {
        if (sInstance == null) {
            sInstance = new ApiCalls();
        }

        return sInstance;
    }

    /**
     * Set by init; generateRequest refuses to build any request while this is false.
     */
    private boolean mIsInitialized;

    protected OkHttpClient mClient;

    protected ApiCallMapper mApiCallMapper;
    protected ResultStatusHandlingRunner mResultStatusHandlingRunner;
    protected ApiRequestBuilderFactory mRequestFactory;

    protected Context mAppContext;
    private AccountManager mAccountManager;
    protected String mAccountType;
    /**
     * Cached session token. Null means it has not been fetched yet or was invalidated, which makes
     * addSessionId and getAuthToken fetch it again.
     */
    protected String mAuthToken;

    private static final String DEFAULT_URL = "https://garrolix.cz/";
    /**
     * After init or setBaseUrl this always ends with a slash, so suffixes like "api/" can be
     * appended directly.
     */
    protected String mBaseUrl = DEFAULT_URL;

    protected String mDeviceType;
    protected String mUnit;
    protected String mStreamTypeLinear;
    protected String mStreamTypeNonLinear;
    protected String mStreamTypeStartOver;

    /**
     * Kept only in memory and touched only through its getter and setter.
     */
    private int mDeviceLoginAttemps = 0;

    protected Integer mRadioChannelsNumberingOffset;

    private SignUtil signUtil = new SignUtil(new ParamStrBuilder());
    private SignDataWithFunction signDataWithFunction;

    protected ApiNew() {
    }

    private String assureEndSlash(String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            return baseUrl + "/";
        }
        return baseUrl;
    }

    /**
     * Must be called before any request is built. A null or empty baseUrl falls back to the
     * default URL. appContext must be non-null.
     */
    public void init(OkHttpClient client, String baseUrl, String deviceType, String accountType, String unit, String streamTypeLinear,
                     String streamTypeNonLinear, String streamTypeStartOver, Context appContext, boolean ignoreCertificateErrors,
                     Integer radioChannelsNumberingOffset, SignDataWithFunction signDataWithFunction) {
        Timber.d("api initialization");
        Timber.d("api device type = " + mDeviceType);

        mIsInitialized = true;

        mBaseUrl = TextUtils.isEmpty(baseUrl) ? DEFAULT_URL : assureEndSlash(baseUrl);

        Timber.d("mBaseUrl = " + mBaseUrl);

        mDeviceType = deviceType;
        mAccountType = accountType;
        mUnit = unit;
        mStreamTypeLinear = streamTypeLinear;
        mStreamTypeNonLinear = streamTypeNonLinear;
        mStreamTypeStartOver = streamTypeStartOver;
        mClient = client;

        // Runs before the mapper and runner below are created, so they are built with the client
        // this step produces. On failure the error is only printed, mClient stays the caller's
        // client, and initialization goes on.
        if (ignoreCertificateErrors) {
            try {
                disableCertificateCheck();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mApiCallMapper = new ApiCallMapper(mClient);
        mResultStatusHandlingRunner = new ResultStatusHandlingRunner(mClient);

        mRequestFactory = new ApiRequestBuilderFactory(this);

        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an Activity is not held by this long-lived object.
        mAppContext = appContext.getApplicationContext();
        mAccountManager = AccountManager.get(mAppContext);

        mRadioChannelsNumberingOffset = radioChannelsNumberingOffset;

        this.signDataWithFunction = signDataWithFunction;
    }

    /**
     * Rebuilds mClient with a socket factory from a new TLS context whose only trust manager is
     * the platform default X509 manager, which is loaded from the system key store by passing a
     * null KeyStore. Any failure, including the absence of an X509 manager, is logged and rethrown
     * as an IOException, and mClient is left unchanged. If this is called after init, the mapper
     * and runner keep the client they were built with.
     */
    public void disableCertificateCheck() throws IOException {
        try {
            // Use the platform's default trust manager for certificate chains
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            final TrustManager[] trustManagers = new TrustManager[] {defaultTrustManager};

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // newBuilder keeps the existing client's settings, such as interceptors and timeouts,
            // and swaps only the socket factory and trust manager.
            mClient = mClient.newBuilder()
                    .sslSocketFactory(sslSocketFactory, defaultTrustManager)
                    .build();
        } catch (Exception e) {
            Timber.e(e, "Failed to disable certificate check");
            throw new IOException("Failed to disable certificate check", e);
        }
    }

    /**
     * Adds the cached session token as a PHPSESSID query parameter when an account of the
     * configured type exists, fetching the token first if none is cached. Without an account the
     * request is returned as is. Errors from the token fetch propagate to the caller. For example,
     * ".../api/m?a=1" becomes ".../api/m?a=1&PHPSESSID=" followed by the encoded token. The
     * separator is chosen by looking for "?" in the request's string form.
     */
    protected Request addSessionId(Request request) throws Exception {
        Timber.d("addSessionId");
        final Account account = getAccount();
        if (account != null) {
            if (mAuthToken == null) {
                updateAuthToken();
            }
            String url = request.url().toString();
            Timber.d("addSessionId, url : " + url);
            if (mAuthToken != null) {
                url += (request.toString().contains("?") ? "&" : "?") + "PHPSESSID=" + MiscUtils.urlEncode(mAuthToken);
            }
            request = request.newBuilder().url(url).build();
        }
        return request;
    }

    /**
     * Returns the cached token, fetching it once when it is missing. Fetch failures are only
     * logged, so the result may still be null.
     */
    public String getAuthToken() {
        Timber.d("getAuthToken");
        if (mAuthToken == null) {
            try {
                updateAuthToken();
            } catch (Exception e) {
                Log.e(TAG, "Couldn't get token", e);
            }
        }
        return mAuthToken;
    }

    /**
     * Throws IllegalStateException until init has run, which stops requests from being made with
     * unset configuration.
     */
    protected Request generateRequest(String requestUrl) {
        Timber.d("Request = " + requestUrl);

        if (!mIsInitialized) {
            throw new IllegalStateException("Api initialization has not occurred");
        }

        return new Request.Builder().url(requestUrl).build();
    }

    /**
     * For example, "m?x=1" becomes the base URL + "api/m?x=1".
     */
    protected Request generateApiRequest(String fullMethodNameWithParams) {
        return generateRequest(mBaseUrl + API_SUFFIX + fullMethodNameWithParams);
    }

    protected Request generateVodApiRequest(String vodMethodNameWithParams) {
        return generateRequest(mBaseUrl + VOD_API_SUFFIX + vodMethodNameWithParams);
    }

    /**
     * Appends "&" and then the signature parameters built from the signing data, the device type
     * and signedEndpoint, so fullMethodNameWithParams is expected to carry a query string already.
     * Throws IllegalStateException when init received no signing function.
     */
    protected Request generateSignedApiRequest(String fullMethodNameWithParams, String signedEndpoint) {
        if (signDataWithFunction != null) {
            DataToSign dataToSign = DataToSignKt.toDataToSign(
                    signDataWithFunction, mDeviceType, signedEndpoint);
            String signedRequest = fullMethodNameWithParams + "&" +
                    signUtil.createSignedParameterStr(dataToSign, signDataWithFunction.getSignFunction());
            return generateApiRequest(signedRequest);
        } else {
            throw new IllegalStateException("signing data are not available");
        }
    }

    /**
     * Blocking token fetch: it waits on the AccountManager future, so it must not run on the main
     * thread. With no account it returns quietly and leaves mAuthToken as it was. mAuthToken is
     * overwritten before the checks, so a failed fetch leaves it null. A bundle carrying an error
     * type becomes a UserAccountException, with the error message attached when present; any other
     * missing token becomes an IllegalStateException.
     */
    public void updateAuthToken() throws Exception {
        Timber.d("updateAuthToken()");
        final Account account = getAccount();
        if (account != null) {
            // Requests a "password" type token with notifyAuthFailure set to false and no
            // callback, so the result arrives only through the future.
            final AccountManagerFuture<Bundle> future = mAccountManager.getAuthToken(
                    account, AUTH_TOKEN_TYPE,
                    null, false, null, null);
            final Bundle bundle = future.getResult();
            mAuthToken = bundle != null
                    ? bundle.getString(AccountManager.KEY_AUTHTOKEN) : null;

            if (mAuthToken == null) {
                if (bundle != null) {
                    String errorType = bundle.getString(ERROR_TYPE_KEY);
                    String message = bundle.getString(ERROR_MESSAGE_KEY);

                    if (errorType != null) {
                        UserAccountException exception = new UserAccountException(errorType);
                        if (message != null) {
                            exception.setDetailMessage(message);
                        }

                        throw exception;
                    } else {
                        throw new IllegalStateException(ERROR_UPDATE_TOKEN);
                    }
                } else {
                    throw new IllegalStateException(ERROR_UPDATE_TOKEN);
                }
            } else {
                Timber.d("New auth token obtained.");
            }
        } else {
            Timber.d("missing account");
        }
    }

    /**
     * Looks only at the AccountManager's cache through peekAuthToken, which does not contact the
     * authenticator. The local mAuthToken field is not consulted.
     */
    public boolean isTokenValid() {
        final Account account = getAccount();
        return account != null && mAccountManager.peekAuthToken(account, AUTH_TOKEN_TYPE) != null;
    }

    /**
     * Picks the first account of the configured type. With none it returns null, and the callers
     * here then skip all token work.
     */
    private Account getAccount() {
        final Account[] accounts = mAccountManager.getAccountsByType(mAccountType);
        if (accounts.length > 0) {
            return accounts[0];
        } else {
            return null;
        }
    }

    /**
     * Clears the token in the AccountManager cache as well as locally, so the next updateAuthToken
     * asks the authenticator for a new token instead of getting the cached one back.
     */
    public void invalidateToken() {
        mAccountManager.invalidateAuthToken(mAccountType, mAuthToken);
        mAuthToken = null;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public int getDeviceLoginAttemps() {
        return mDeviceLoginAttemps;
    }

    public void setDeviceLoginAttemps(int deviceLoginAttemps) {
        mDeviceLoginAttemps = deviceLoginAttemps;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Same normalization as init: null or empty falls back to the default URL, otherwise a
     * trailing slash is ensured.
     */
    public void setBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = DEFAULT_URL;
        } else {
            mBaseUrl = assureEndSlash(baseUrl);
        }
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    <T> Observable<T> checkSigningAvailable() {
        // Returns an error Observable when no signing function was set and null otherwise, so
        // callers go on only when the result is null.
        if (signDataWithFunction == null) {
            return Observable.error(new IllegalStateException("request signing not available"));
        }

        return null;
    }

    // set function for custom response body handler
    // first parameter - url path of the api call
    // second parameter - original response body
    // result - new response body
    public void setCustomResponseBodyHandler(Function2<String, String, String> customResponseBodyHandler) {
        // Installs the handler on both the legacy Callback path and the SimpleCallRunner path.
        // Callback keeps it in a static field, so it applies to every Callback instance, and
        // passing null there leaves bodies untouched.
        Callback.setCustomResponseBodyHandler(customResponseBodyHandler);
        SimpleCallRunner.Companion.setCustomResponseBodyHandler(customResponseBodyHandler);
    }

    /**
     * Static, so a handler set through any instance is seen by every CallOnSubscribe. When it is
     * set, it receives the inactive or disabled device errors that InactiveDisabled recognizes,
     * and the subscriber does not.
     */
    public static Function2<InactiveDisabled, String, Unit> deviceLoginErrorHandler;

    public void setDeviceLoginErrorHandler(Function2<InactiveDisabled, String, Unit> deviceLoginErrorHandler) {
        ApiNew.deviceLoginErrorHandler = deviceLoginErrorHandler;
    }

    public void clearDeviceLoginErrorHandler() {
        ApiNew.deviceLoginErrorHandler = null;
    }
}
