/*
 * Holds a single public boolean, doLock, set at construction and writable afterward.
 */
package cz.garrolix.android.mobile.core.event;

public class LockScreenEvent {
    public boolean doLock;
    public LockScreenEvent(boolean doLock) {
        this.doLock = doLock;
    }
}
