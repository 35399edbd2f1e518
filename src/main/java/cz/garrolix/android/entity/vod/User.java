/*
 * Holds credentials, device identity and a demo flag as public mutable fields.
 */
package cz.garrolix.android.entity.vod;

public class User {

    public String userName;
    public String password;
    public String deviceId;
    public String deviceLabel;
    public boolean isDemo;
}
