/*
 * Runs the login network flows as RxJava observables: password pairing, OAuth pairing, a Facebook
 * profile lookup and OAuth account linking. Each public method builds its private "Live" chain,
 * which goes through prepareLiveObservable, and then wraps that in prepare1TimeObservable under
 * the same cache key. Both helpers come from BaseRepository. The pairing chains first call the
 * delete-pairing endpoint with the stored device credentials and then create a new pairing.
 * Linking builds on regular pairing, then logs the device in, then links the OAuth account.
 * Dependencies are field-injected in the constructor, so every method relies on that injection
 * having run.
 */
package cz.garrolix.android.repository;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import cz.garrolix.android.auth.OAuthAuthenticationResponse;
import cz.garrolix.android.auth.OAuthCredentials;
import cz.garrolix.android.auth.OAuthLinkingResponse;
import cz.garrolix.android.auth.OAuthService;
import cz.garrolix.android.auth.RxFacebook;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.repository.BaseRepository;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.Security;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.RetryWithDelay;
import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.model.response.CreatePairingResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

public class LoginRepository extends BaseRepository {

    /**
     * One key per flow, passed to both prepare helpers so the one-time and live forms of a flow
     * are registered under the same name.
     */
    private static final String CACHE_OAUTH_PAIRING = "oAuthPairing";
    private static final String CACHE_REGULAR_PAIRING = "regularPairing";
    private static final String CACHE_GRAPH_REQUEST = "graphRequest";
    private static final String CACHE_OAUTH_LINKING = "oAuthLinking";

    @Inject
    ApiCalls mApi;

    @Inject
    AccountPreferences mAccountPreferences;

    @Inject
    Security mSecurity;

    @Inject
    AppVersionUtil mAppVersionUtil;

    public LoginRepository(Context context) {
        ComponentUtil.getApplicationComponent(context).inject(this);
    }

    /**
     * oAuthPairingLive runs when this method is called, not on subscription, so the stored device
     * ID and generated password are read at that moment.
     */
    public Observable<ApiCallResult<CreatePairingResponse>> oAuthPairing(OAuthCredentials oAuthCredentials, boolean overwriteExisting) {
        return prepare1TimeObservable(oAuthPairingLive(oAuthCredentials, overwriteExisting), CACHE_OAUTH_PAIRING);
    }

    private Observable<ApiCallResult<CreatePairingResponse>> oAuthPairingLive(OAuthCredentials oAuthCredentials, boolean overwriteExisting) {
        // concatMap issues the create call only after the delete call emits. The delete result is
        // never inspected, so a failed ApiCallResult from it still leads to the create call; only
        // an error signal stops the chain.
        Observable<ApiCallResult<CreatePairingResponse>> result = deletePairingLive().concatMap(deletePairingResponse -> {
            // The service name, user ID and token come from the credentials, followed by a fixed
            // "androidportable" argument and this install's UUID from Security.
            return mApi.createOAuthPairing(oAuthCredentials.getService().getAsString(), oAuthCredentials.getUserID(), oAuthCredentials.getAuthToken(), "androidportable", mSecurity.getUuid(), overwriteExisting);
        });
        return prepareLiveObservable(result, CACHE_OAUTH_PAIRING);
    }
    private Observable<ApiCallResult<?>> deletePairingLive() {
        // Both values are read from preferences while the observable is being built, so changes
        // made after the call but before subscription are not seen.
        String generatedPassword = mAccountPreferences.getGeneratedPassword();
        String deviceId = mAccountPreferences.getDeviceId();
        return mApi.deletePairingMobile(deviceId, generatedPassword);
    }

    public Observable<ApiCallResult<CreatePairingResponse>> regularPairing(String username, String password, boolean overwriteExisting) {
        return prepare1TimeObservable(regularPairingLive(username, password, overwriteExisting), CACHE_REGULAR_PAIRING);
    }

    private Observable<ApiCallResult<CreatePairingResponse>> regularPairingLive(String username, String password, boolean overwriteExisting) {
        // flatMap lets create calls overlap if the delete observable emitted more than once; with
        // a single emission it behaves like the concatMap in the OAuth variant.
        Observable<ApiCallResult<CreatePairingResponse>> result = deletePairingLive().flatMap(deletePairingResponse -> {
            return mApi.createPairingMobile(username, password, "androidportable", mSecurity.getUuid(), overwriteExisting);
        });
        return prepareLiveObservable(result, CACHE_REGULAR_PAIRING);
    }

    public Observable<OAuthAuthenticationResponse> facebookGraphRequest(LoginResult loginResult) {
        return prepare1TimeObservable(facebookGraphRequestLive(loginResult), CACHE_GRAPH_REQUEST);
    }

    private Observable<OAuthAuthenticationResponse> facebookGraphRequestLive(LoginResult loginResult) {
        // No callback is given because the reply is delivered through the RxFacebook observable
        // below.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), null);
        Bundle params = new Bundle();
        // Only name and email are requested, matching the two fields read from the reply; a field
        // absent from the reply makes getString throw JSONException.
        params.putString("fields", "name,email");
        request.setParameters(params);

        // retryWhen re-subscribes the Graph request on error as RetryWithDelay(3, 1000) decides,
        // and an error that remains after that reaches the subscriber as an error signal.
        Observable<OAuthAuthenticationResponse> result = RxFacebook.Companion.create().request(request).retryWhen(new RetryWithDelay(3, 1000))
                .concatMap(facebookMeResponse -> {
                    Timber.d("#oauth Graph reply OK");
                    try {
                        // User ID and token come from the login access token, while name and email
                        // come from the Graph JSON. The picture address is the Graph picture path
                        // for that user ID with small type and width 128.
                        return Observable.just(new OAuthAuthenticationResponse(
                                OAuthAuthenticationResponse.Status.SUCCESS, new OAuthCredentials(OAuthService.FACEBOOK,
                                loginResult.getAccessToken().getUserId(),
                                loginResult.getAccessToken().getToken(),
                                facebookMeResponse.getJSONObject().getString("name"),
                                facebookMeResponse.getJSONObject().getString("email"),
                                "https://graph.facebook.com/" + loginResult.getAccessToken().getUserId() + "/picture?type=small&width=128"
                        )));
                    } catch (JSONException e) {
                        // A JSON failure becomes an AUTHENTICATION_ERROR value instead of an error
                        // signal, so the subscriber receives a response either way.
                        Timber.e(e, "#oauth Graph error -> JSON error");
                        return Observable.just(new OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR));
                    }
                });
        return prepareLiveObservable(result, CACHE_GRAPH_REQUEST);
    }

    public Observable<OAuthLinkingResponse> oAuthLinking(String username, String password, OAuthCredentials credentials, boolean overwriteExisting) {
        return prepare1TimeObservable(oAuthLinkingLive(username, password, credentials, overwriteExisting), CACHE_OAUTH_LINKING);
    }

    private Observable<OAuthLinkingResponse> oAuthLinkingLive(String username, String password, OAuthCredentials credentials, boolean overwriteExisting) {
        // Calls regularPairingLive, so the old pairing is deleted and the inner chain is also
        // prepared under CACHE_REGULAR_PAIRING. Each failing step short-circuits into
        // OAuthLinkingResponse(false, thatResult), so a later step runs only when every earlier
        // step succeeded.
        Observable<OAuthLinkingResponse> result = regularPairingLive(username, password, overwriteExisting)
                .concatMap(regularPairingResult -> {
                    if (regularPairingResult.isSuccess()) {
                        CreatePairingResponse createPairingResponse = regularPairingResult.getResult();
                        // Logs in with the device ID and password of the pairing just created,
                        // plus the app version name.
                        return mApi.deviceLoginMobile(createPairingResponse.getDeviceId(), createPairingResponse.getPassword(), mAppVersionUtil.getVersionName())
                                .concatMap(authenticationResult -> {
                                    if (authenticationResult.isSuccess()) {
                                        return mApi.linkAccount(credentials.getService().getAsString(), credentials.getAuthToken())
                                                .concatMap(linkingResult -> {
                                                    if (linkingResult.isSuccess()) {
                                                        // The success result pairs the caller's username
                                                        // with the new pairing's password and device ID.
                                                        return Observable.just(new OAuthLinkingResponse(true, new CreatePairingResponse(username, createPairingResponse.getPassword(), createPairingResponse.getDeviceId())));
                                                    } else {
                                                        return Observable.just(new OAuthLinkingResponse(false, linkingResult));
                                                    }
                                                });
                                    } else {
                                        return Observable.just(new OAuthLinkingResponse(false, authenticationResult));
                                    }
                                });
                    } else {
                        return Observable.just(new OAuthLinkingResponse(false, regularPairingResult));
                    }
                });
        return prepareLiveObservable(result, CACHE_OAUTH_LINKING);
    }

}
