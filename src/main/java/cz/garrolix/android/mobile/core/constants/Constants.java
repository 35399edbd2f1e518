/*
 * Keys and fixed string values shared across the app: names for shutdown-channel, login, share and
 * demo-user entries, plus the device type and DRM type values.
 */
package cz.garrolix.android.mobile.core.constants;

public class Constants {

    public final static String SHUTDOWN_CHANNEL_ID = "SHUTDOWN_CHANNEL_ID";

    public static final String SHUTDOWN_CHANNEL_TYPE = "SHUTDOWN_CHANNEL_TYPE";

    public final static String SHUTDOWN_CHANNEL_TYPE_VIDEO = "TYPE_VIDEO";
    public final static String SHUTDOWN_CHANNEL_TYPE_RADIO = "TYPE_RADIO";

    public final static String USER_LOGIN = "Login";
    public final static String USER_PASSWORD = "Password";

    public final static String CONTINUE_LOGGING = "CONTINUE_LOGGING";

    public final static String FIRST_START = "FIRST_START";

    /**
     * Account user-data key: AccountManagerUtil writes the device id under it and AccountInfo
     * reads it back, so changing it loses ids already stored.
     */
    public static final String ARG_DEVICE_ID = "cz.garrolix.account.ARG_DEVICE_ID";

    public static final String SHARE_DIALOG_CHANNEL = "SHARE_DIALOG_CHANNEL";

    public static final String SHARE_DIALOG_TS = "SHARE_DIALOG_TS";

    public static final String SHARE_ID = "SHARE_ID";

    public static final String SHARE_TYPE = "SHARE_TYPE";

    public static final String DEMO_USER_GENERATED_PASSWORD = "DEMO_USER_GENERATED_PASSWORD";

    public static final String DEMO_USER_DEVICE_ID = "DEMO_USER_DEVICE_ID";

    public static final String DEVICE_TYPE = "androidportable";

    public static final String DRM_TYPE = "widevine";
}
