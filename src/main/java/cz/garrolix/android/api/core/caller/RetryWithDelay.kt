/*
 * Turns each error from a failing stream into either a delayed retry signal or a final error, with
 * the delay doubling on each attempt. One counter is kept per instance, so every error it sees
 * counts toward the same limit.
 */
package cz.garrolix.android.api.core.caller

import cz.garrolix.android.api.core.exception.ErrorResponseException
import cz.garrolix.android.api.core.exception.ServerResponseCodeException
import cz.garrolix.android.api.core.exception.UserAccountException
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import timber.log.Timber

class RetryWithDelay(private val maxRetries: Int,
                     private val initRetryDelay: Int) : Function<Observable<out Throwable>, Observable<*>> {

    private var retryCount = 0

    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        return observable.flatMap { throwable ->
            if (throwable is ErrorResponseException ||
                    throwable is ServerResponseCodeException ||
                    throwable is UserAccountException) {
                // Server-reported errors and account errors are final and are never retried.
                return@flatMap Observable.error<Any>(throwable)
            }
            // Because of the pre-increment, maxRetries 3 allows two retries; with initRetryDelay
            // 500 they wait 1000 ms and then 2000 ms.
            if (++retryCount < maxRetries) {
                // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed)
                val retryDelay = (initRetryDelay * 2.0.pow(retryCount.toDouble())).toInt()
                Timber.d("Retrying in : $retryDelay ms")
                Observable.timer(retryDelay.toLong(), TimeUnit.MILLISECONDS)
            } else
                Observable.error<Any>(throwable)
        }
    }
}
