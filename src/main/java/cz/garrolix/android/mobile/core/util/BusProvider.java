/*
 * Exposes one static MainThreadBus, shared by every caller, built with Otto's ThreadEnforcer.ANY
 * thread check.
 */
package cz.garrolix.android.mobile.core.util;

import com.squareup.otto.ThreadEnforcer;

public class BusProvider {

    private static final MainThreadBus BUS = new MainThreadBus(ThreadEnforcer.ANY);

    public static MainThreadBus getInstance() {
        return BUS;
    }

    private BusProvider() {
        // No instances.
    }
}
