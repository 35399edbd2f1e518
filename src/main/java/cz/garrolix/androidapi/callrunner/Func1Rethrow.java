/*
 * Adapts a throwing callRethrow to RxJava's Function, logging any exception's stack trace at
 * warning level before rethrowing it through Exceptions.propagate, which wraps checked exceptions
 * as unchecked ones.
 */
package cz.garrolix.androidapi.callrunner;

import android.util.Log;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import timber.log.Timber;

@Deprecated
abstract class Func1Rethrow<T, R> implements Function<T, R> {

    abstract R callRethrow(T input) throws Exception;

    @Override
    public R apply(T input) throws Exception {
        try {
            return callRethrow(input);
        } catch (Exception ex) {
            Timber.w(Log.getStackTraceString(ex));
            throw Exceptions.propagate(ex);
        }
    }

}
