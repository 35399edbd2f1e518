/*
 * Immutable holder for one boolean flag, fixed at construction and read back through isEnabled().
 */
package cz.garrolix.android.mobile.core.event;

public class DebugModeEnabledEvent {

    private final boolean mEnabled;

    public DebugModeEnabledEvent(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
