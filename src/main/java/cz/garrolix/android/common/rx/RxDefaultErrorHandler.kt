package cz.garrolix.android.common.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import java.io.IOException
import java.net.SocketException

import timber.log.Timber

class RxDefaultErrorHandler {

    companion object {

        /**
         * Method for configuration of default error handler. Error handler catches exceptions thrown outside of rx streams,
         * that are schedulled after last emitt.
         */
        @JvmStatic fun setup() {
            RxJavaPlugins.setErrorHandler { throwable: Throwable ->
                val e = if (throwable is UndeliverableException) {
                    throwable.cause
                } else {
                    throwable
                }
                // Only these network and interruption errors are logged and ignored.
                if (e is IOException || e is SocketException || e is InterruptedException) {
                    Timber.e(e)
                    // fine, irrelevant network problem or Thread#signalStop, or timeout
                } else {
                    // Any other error goes to the current thread's uncaught-exception handler, so
                    // it is not silently swallowed.
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
                }
            }
        }
    }

}
