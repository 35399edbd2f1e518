/*
 * Tells whether any installed activity can handle an intent, using the injected PackageManager.
 */
package cz.garrolix.android.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentChecker {
	private final PackageManager mPackageManager;


    @Inject
    public IntentChecker(PackageManager packageManager) {
        this.mPackageManager = packageManager;
    }

	public boolean checkIntent(Intent intent) {
		// resolveActivity returns null when no activity matches, and starting such an intent would
		// throw ActivityNotFoundException.
		return intent.resolveActivity(mPackageManager) != null;
	}
}
