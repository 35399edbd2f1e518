/*
 * Retry policy for RxJava retryWhen: each error from the source either schedules a resubscription
 * after an exponentially growing delay or ends the stream with that error. Error responses, bad
 * HTTP codes, account errors and signing errors pass through at once. Other errors, such as
 * network failures, are retried.
 */
package cz.garrolix.androidapi;

import android.util.Log;

import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.exception.ServerResponseCodeException;
import cz.garrolix.androidapi.exception.SigningException;
import cz.garrolix.androidapi.exception.UserAccountException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int initRetryDelay;
    /**
     * Counts retryable failures for the whole life of this instance. It is never reset here, so
     * failures add up across every chain this instance serves.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelay) {
        this.maxRetries = maxRetries;
        this.initRetryDelay = retryDelay;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                .flatMap(throwable -> {
                    Timber.d(Log.getStackTraceString(throwable));
                    if (!(throwable instanceof ErrorResponseException) &&
                            !(throwable instanceof ServerResponseCodeException) &&
                            !(throwable instanceof UserAccountException) &&
                            !(throwable instanceof SigningException)) { // no retries on error responses, server, account or signing errors
                        // With maxRetries 3 and a delay of 500, the first two such failures wait
                        // 1000 ms and 2000 ms. The third brings the count to 3, which is not below
                        // the limit, so its error is passed on, giving two retries in total.
                        retryCount++;
                        if (retryCount < maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            final int delay = (int) (Math.pow(2, retryCount) * initRetryDelay);
                            Timber.d("Retrying in : " + delay + " ms");
                            // The timer's single emission triggers the resubscription; its value
                            // is ignored.
                            return Observable.timer(delay,
                                    TimeUnit.MILLISECONDS);
                        }
                    }

                    // No retry. Just pass the error along.
                    return Observable.error(throwable);
                });
    }
}
