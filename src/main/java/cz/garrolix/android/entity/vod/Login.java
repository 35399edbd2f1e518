/*
 * Holds a session identifier string and an integer status as public fields.
 */
package cz.garrolix.android.entity.vod;

public class Login {

    public String PHPSESSID;
    public int status;
}
