package cz.garrolix.androidapi.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Small helpers of the API client: query encoding, empty checks and the device values sent with
 * pairing and login requests.
 */
public class MiscUtils {

    private MiscUtils() {
    }

    /**
     * Form encoding in UTF-8, so a space becomes "+" and a comma "%2C".
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 is not supported", e);
        }
    }

    public static boolean isStringEmptyOrNull(String value) {
        return value == null || value.isEmpty();
    }

    public static <T> boolean isArrayEmptyOrNull(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns the reference, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * "manufacturer:model", with "unknown" for a missing part.
     */
    public static String getProductName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        return (manufacturer != null ? manufacturer : "unknown") + ":" + (model != null ? model : "unknown");
    }

    /**
     * The two-letter language code of the device's locale, e.g. "cs".
     */
    public static String getSystemLanguageISO639() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The items' string values joined by the separator, e.g. [1, 2] and "," give "1,2".
     */
    public static <T> String concatArrayAsStrings(T[] array, String separator) {
        return Joiner.on(separator).join(java.util.Arrays.asList(array));
    }
}
