package cz.garrolix.android.collector.util;

import java.util.Locale;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers of the collector: enum values as the collector's lower-case strings, and the schedulers
 * its posts run on.
 */
public class Util {

    private Util() {
    }

    /**
     * For example Mode.TIMESHIFT gives "timeshift"; null stays null.
     */
    public static String changeToLowerString(Object value) {
        return value == null ? null : value.toString().toLowerCase(Locale.US);
    }

    /**
     * Work on the IO scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
