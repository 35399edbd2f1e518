/*
 * Holds a public connectivity flag, which toString renders for logging as
 * NetworkChangeEvent{isConnected=...}.
 */
package cz.garrolix.android.mobile.core.event;

public class NetworkChangeEvent {

    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    public String toString() {
        return "NetworkChangeEvent{" +
                "isConnected=" + isConnected +
                '}';
    }
}
