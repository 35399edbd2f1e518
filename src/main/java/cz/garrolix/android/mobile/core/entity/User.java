/*
 * Plain mutable holder for account credentials, device data and a demo flag.
 */
package cz.garrolix.android.mobile.core.entity;

public class User {

    public String userName;

    public String password;

    public String deviceId;

    public String deviceLabel;

    public boolean isDemo;
}
