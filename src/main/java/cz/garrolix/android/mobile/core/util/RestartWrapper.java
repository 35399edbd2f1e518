/*
 * Single-method abstraction whose implementations decide what a restart does.
 */
package cz.garrolix.android.mobile.core.util;

public interface RestartWrapper {
    void restart();
}
