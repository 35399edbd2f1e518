/*
 * Builds a per-installation identifier by joining the Android ID, the build serial, the hardware
 * name, a random UUID kept in default shared preferences and the SECRET constant, then SHA-1
 * hashing the result into lower-case hex. The value is cached in a lazily created process-wide
 * instance. Hex and URL-safe Base64 SHA-1 helpers are also exposed.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class Security {
    public static String SECRET    = "SECRET_PLACEHOLDER";
    /**
     * Created on the first getInstance call; the context passed in later calls is ignored.
     */
    protected static Security instance;
    protected Context context;
    private String uuid         = null;

    private Security(Context context) {
        // Only the application context is kept, so no activity is held by the static instance.
        this.context = context.getApplicationContext();
    }

    public static Security getInstance(Context context) {
        if (instance == null) {
            instance = new Security(context);
        }
        return instance;
    }

    public String getUuid() {
        // Computed once per instance; later calls return the cached hash.
        if (uuid != null) {
            return uuid;
        }
        String deviceId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String serialId = Build.SERIAL;
        String hardwareId = Build.HARDWARE;
        

        // Null parts become empty strings so the joined text keeps its shape. The hardware name is
        // not replaced, so a null there is concatenated as "null".
        if (serialId == null) {
            serialId = "";
        }
        if (deviceId == null) {
            deviceId = "";
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The random UUID under key "id" stays until the app data is cleared, so the hash is
        // stable across restarts. apply() writes it asynchronously.
        String instanceId = preferences.getString("id", null);
        if(instanceId == null){
            instanceId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("id", instanceId);
            editor.apply();
        }

        String data         = deviceId + ":" + serialId + ":" + hardwareId + ":" + instanceId + ":" + SECRET;
        String hawkMessage  = sha1Hex(data);
        uuid = hawkMessage;

        return uuid;
    }

    public String toHexString(byte[] bytes) {
        StringBuilder hash = new StringBuilder();
        for (byte aByte : bytes) {
            // A negative byte is printed as its unsigned value with %x, so -1 becomes "ff". Each
            // byte gives exactly two characters, so a 20-byte SHA-1 digest gives 40.
            hash.append(String.format("%02x", aByte));
        }
        return hash.toString();
    }

    public String sha1Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes() uses the platform default charset.
            md.update(text.getBytes());

            return toHexString(md.digest());

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("SHA1 not supported");
        }
    }

    public String sha1Text(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(text.getBytes());

            // URL_SAFE uses "-" and "_" in place of "+" and "/", and NO_PADDING drops the "=", so
            // a 20-byte digest encodes to 27 characters.
            return Base64.encodeToString(md.digest(), Base64.URL_SAFE | Base64.NO_PADDING);

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("SHA1 not supported");
        }
    }
}
