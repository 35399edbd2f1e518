// Stand-in for TrueTimeRx (com.instacart.library.truetime, not served): no NTP request leaves the machine; time is this machine's clock.
package com.instacart.library.truetime;

import io.reactivex.Single;

import java.util.Date;

public class TrueTimeRx {

    private static volatile boolean sInitialized;

    private TrueTimeRx() {
    }

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    /** The NTP host is not contacted; the device clock is taken as the true time. */
    public Single<Date> initializeRx(String ntpHost) {
        return Single.fromCallable(() -> {
            sInitialized = true;
            return now();
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Throws IllegalStateException until initializeRx has emitted. */
    public static Date now() {
        if (!sInitialized) {
            throw new IllegalStateException("TrueTime was not initialized");
        }
        return new Date(System.currentTimeMillis());
    }
}
