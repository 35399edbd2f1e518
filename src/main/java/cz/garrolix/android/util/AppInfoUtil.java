/*
 * Tells whether the installed package has never been updated, by comparing its first install time
 * with its last update time.
 */
package cz.garrolix.android.util;

import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Named;

public class AppInfoUtil {

    private final PackageManager mPackageManager;
    private final String mPackageName;

    @Inject
    public AppInfoUtil(PackageManager packageManager, @Named("packageName") String packageName) {
        mPackageManager = packageManager;
        mPackageName = packageName;
    }

    /**
     * Returns true when both times are equal, false when they differ, and null when the package
     * name is not found, so callers must not unbox the result without a check.
     */
    public Boolean isFirstVersion() {
        Boolean firstUse = false;
        try {
            long firstInstallTime = mPackageManager.getPackageInfo(mPackageName, 0).firstInstallTime;
            long lastUpdateTime = mPackageManager.getPackageInfo(mPackageName, 0).lastUpdateTime;

            firstUse = (firstInstallTime == lastUpdateTime);
        }
        catch(PackageManager.NameNotFoundException e) { e.printStackTrace(); firstUse = null; }

        return firstUse;
    }
}
