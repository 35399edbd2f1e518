/*
 * Compares the running platform's SDK level with a given version code; on API 22,
 * isAtLeast(LOLLIPOP_MR1) is true and isAtLeast(23) is false.
 */
package cz.garrolix.android.utils;

import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidVersionUtil {

    @Inject
    AndroidVersionUtil() {}

    public boolean isAtLeast(int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }

}
