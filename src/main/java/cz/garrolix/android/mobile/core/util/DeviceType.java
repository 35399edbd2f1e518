/*
 * Enumerates two device kinds: the main device and a Chromecast.
 */
package cz.garrolix.android.mobile.core.util;

public enum DeviceType {
    MAIN, CHROMECAST;
}
