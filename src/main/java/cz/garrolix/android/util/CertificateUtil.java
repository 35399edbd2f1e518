package cz.garrolix.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Reads the certificate the app is signed with.
 */
public class CertificateUtil {

    private CertificateUtil() {
    }

    /**
     * SHA-1 of the first signing certificate as colon-separated hex, e.g. "AB:01:..."; null when it
     * can't be read.
     */
    @SuppressWarnings("deprecation")
    public static String getCertificateSHA1Fingerprint(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
