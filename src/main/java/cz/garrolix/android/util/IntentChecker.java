package cz.garrolix.android.util;

import android.content.Intent;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentChecker {

    private final PackageManager mPackageManager;

    @Inject
    public IntentChecker(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    /**
     * Check that the {@code intent} will start an activity.
     *
     * @param intent the intent {@link Intent} to check
     * @return true - if the intent has a corresponding activity to start
     *         false - if the intent hasn't any corresponding activity to start
     */
    public boolean checkIntent(Intent intent) {
        // resolveActivity returns null when no installed activity matches, so false means
        // startActivity would throw ActivityNotFoundException.
        return intent.resolveActivity(mPackageManager)  != null;
    }

}
