/*
 * Immutable holder for three strings: user name, password and device id. They are fixed at
 * construction and exposed only through getters, and since the constructor does no checking, any
 * of them may be null.
 */
package cz.garrolix.android.mobile.core.event;

public class PairingSuccessEvent {

    private final String mUserName;
    private final String mPassword;
    private final String mDeviceId;

    public PairingSuccessEvent(String userName, String password, String deviceId) {
        mUserName = userName;
        mPassword = password;
        mDeviceId = deviceId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getDeviceId() {
        return mDeviceId;
    }
}
