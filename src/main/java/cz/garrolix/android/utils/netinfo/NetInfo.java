package cz.garrolix.android.utils.netinfo;

/**
 * The device's network state as the app sees it.
 */
public interface NetInfo {

    boolean isConnected();

    boolean isOnMobileData();
}
