/*
 * Gives the Observable, Single and Completable forms of the same transformer, so any Rx chain can
 * pick its threads with one compose() call.
 */
package cz.garrolix.android.mobile.core.util;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers: the work runs on the IO pool and its results arrive on the main thread.
 */
public class Util {

    private Util() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn decides where subscription, and so the upstream work, starts. observeOn
        // moves only the emissions after it to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer applyCompletableSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
