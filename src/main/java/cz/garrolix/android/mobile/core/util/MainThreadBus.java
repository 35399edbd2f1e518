package cz.garrolix.android.mobile.core.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's Otto bus. Subscribers are activities, fragments and views, so every event reaches
 * them on the main thread, whichever thread posts it.
 */
public class MainThreadBus extends Bus {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MainThreadBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    /**
     * Delivers at once when called on the main thread, otherwise hands the event to it.
     */
    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            postToMain(event);
        }
    }

    /**
     * Always queues the event on the main thread, so it is delivered after the caller returns,
     * even when the caller is on the main thread.
     */
    public void postToMain(final Object event) {
        mHandler.post(() -> super.post(event));
    }
}
