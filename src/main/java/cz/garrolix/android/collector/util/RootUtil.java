package cz.garrolix.android.collector.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Tells whether the device looks rooted: a build signed with test keys, an su binary or Superuser
 * app at one of the usual places, or an su that the device's own "which" finds.
 */
public class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    private static final String[] WHICH_SU = {"/system/xbin/which", "su"};

    private RootUtil() {
    }

    public static boolean isDeviceRooted() {
        return hasTestKeys(Build.TAGS) || hasSuFile() || isSuOnPath();
    }

    private static boolean hasTestKeys(String buildTags) {
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean hasSuFile() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    // Runs the device's /system/xbin/which; where it does not exist the command fails and su
    // counts as absent.
    private static boolean isSuOnPath() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(WHICH_SU);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine() != null;
        } catch (IOException | SecurityException e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
