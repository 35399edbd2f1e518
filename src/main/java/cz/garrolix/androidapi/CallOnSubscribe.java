/*
 * Turns an OkHttp call into an RxJava Observable source that emits one parsed value and then
 * completes. Each subscription builds the request, adding the session id when auth is required,
 * and enqueues it, and Callback results are routed as follows. A success body goes through the
 * Response parser. Failures go to the emitter or to the static device-login handler. A "not
 * logged" reply triggers one token refresh followed by a single repeat of the call. The shared
 * ApiNew instance supplies the token and its cache.
 */
package cz.garrolix.androidapi;

import cz.garrolix.androidapi.exception.UserAccountException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

@Deprecated
public class CallOnSubscribe<T> implements ObservableOnSubscribe<T> {
    private final Request mOriginalRequest;
    private final OkHttpClient mClient;
    private final Response<T> mResponse;

    private boolean mIsAuthRequired = false;

    public CallOnSubscribe(Request originalRequest, OkHttpClient client, Response<T> response,
                           boolean isAuthRequired) {
        mOriginalRequest = originalRequest;
        mClient = client;
        mResponse = response;
        mIsAuthRequired = isAuthRequired;
    }

    @Override
    public void subscribe(final ObservableEmitter<T> emitter)
            throws Exception {
        subscribe(emitter, false);
    }

    /**
     * isRetry is true only for the repeat that follows a token refresh, which keeps a second "not
     * logged" reply from looping.
     */
    private void subscribe(final ObservableEmitter<T> emitter, final boolean isRetry)
            throws Exception {
        final Call call;
        // Adding the session id can fail while fetching a token; that error goes to the emitter
        // instead of being thrown from subscribe.
        try {
            Request request = mOriginalRequest;
            if (mIsAuthRequired) {
                request = ApiNew.getInstance().addSessionId(mOriginalRequest);
                Timber.d("New request = " + request.toString());
            }
            call = mClient.newCall(request);
        } catch (Exception exception) {
            emitter.onError(exception);
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void success(String responseBody) {
                // The reply arrives asynchronously, so nothing is delivered once the subscriber
                // has disposed.
                if (emitter.isDisposed()) {
                    return;
                }

                // A parser exception becomes onError, and onComplete is skipped, so the stream
                // terminates only once.
                try {
                    emitter.onNext(mResponse.success(responseBody));
                } catch (Throwable throwable) {
                    emitter.onError(throwable);
                    return;
                }

                emitter.onComplete();
            }

            @Override
            public void failure(final Throwable ex) {
                if (emitter.isDisposed()) {
                    return;
                }

                // When a handler is registered and InactiveDisabled recognizes the account error,
                // the error goes to that handler, and the emitter gets no terminal event. All
                // other errors, and every error when no handler is set, reach onError.
                if (ApiNew.deviceLoginErrorHandler != null && ex instanceof UserAccountException) {
                    UserAccountException e = (UserAccountException) ex;
                    InactiveDisabled error = InactiveDisabled.Companion.fromErrorCode(ex.getMessage());
                    if (error != null) {
                        ApiNew.deviceLoginErrorHandler.invoke(error, e.getDetailMessageNullable());
                        return;
                    }
                }

                emitter.onError(ex);
            }

            @Override
            public void notLogged() {
                Timber.d("notLogged() called");

                if (emitter.isDisposed()) {
                    return;
                }

                // A second "not logged" reply after a fresh token ends the stream instead of
                // refreshing again.
                if (isRetry) {
                    emitter.onError(new IllegalStateException("Not logged after token refresh"));
                    return;
                }

                // Invalidating first makes updateAuthToken ask the authenticator for a new token
                // rather than return the cached one.
                ApiNew.getInstance().invalidateToken();

                // Refreshes the token, then subscribes the same emitter again, which repeats the
                // call once with the new session id. Refresh errors go to the emitter.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                        // Runs synchronously on the OkHttp callback thread, so the blocking token
                        // fetch stays off the main thread.
                        try {
                            ApiNew.getInstance().updateAuthToken();
                            e.onNext(1);
                        } catch (Exception ex) {
                            e.onError(ex);
                        }
                    }
                }).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        Timber.d("Not logged onNext()");
                        try {
                            // Resubscribing with isRetry true rebuilds the request, so
                            // addSessionId attaches the newly fetched token.
                            subscribe(emitter, true);
                        } catch (Exception ex) {
                            onError(ex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("Not logged onError()");

                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("Not logged onComplete()");
                    }
                });
            }
        });
    }
}
