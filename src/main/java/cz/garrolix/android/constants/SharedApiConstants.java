/*
 * Holds the base, deploy and debug service URLs plus a unit name; base and deploy are identical,
 * while debug uses port 444 and an api path.
 */
package cz.garrolix.android.constants;

public class SharedApiConstants {
    public static final String SLEDOVANI_BASE_URL = "https://tvservice.example/";
    public static final String SLEDOVANI_DEPLOY_URL = "https://tvservice.example/";
    public static final String SLEDOVANI_DEBUG_URL = "https://backup.tvservice.example:444/api/";
    public static final String SLEDOVANI_UNIT = "default";
}
