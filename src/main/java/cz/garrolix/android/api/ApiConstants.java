/*
 * Holds fixed values: the service base address and a unit name.
 */
package cz.garrolix.android.api;

public class ApiConstants {

    public static final String BASE_URL = "https://stream.provider.example/";

    public static final String UNIT = "connecttv";

}
