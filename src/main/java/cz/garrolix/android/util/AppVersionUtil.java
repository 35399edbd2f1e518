package cz.garrolix.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppVersionUtil {


    @Inject
    AppVersionUtil() {}


    /**
     * returns semver-compliant, human readable app version
     */
    public String getVersionName() {
        // A literal, so it must be changed by hand with each release.
        return "2.9.3";
    }
}
