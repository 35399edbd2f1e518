/*
 * Keeps the two DRM registration values in the default shared preferences under fixed keys. Each
 * getter returns null until its setter has stored a value.
 */
package cz.garrolix.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The client key and secret the backend handed out at DRM registration, kept across restarts.
 */
@Singleton
public class DrmPreferences {

    private static final String DRM_CLIENT_KEY = "DRM_CLIENT_KEY";
    private static final String DRM_SECRET = "DRM_SECRET";

    private final SharedPreferences mPreferences;

    @Inject
    DrmPreferences(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getDrmClientKey() {
        return mPreferences.getString(DRM_CLIENT_KEY, null);
    }

    public void setDrmClientKey(String clientKey) {
        // apply() updates the in-memory value at once and writes the file in the background. The
        // key and the secret are stored by separate edits.
        mPreferences.edit().putString(DRM_CLIENT_KEY, clientKey).apply();
    }

    public String getDrmSecret() {
        return mPreferences.getString(DRM_SECRET, null);
    }

    public void setDrmSecret(String drmSecret) {
        mPreferences.edit().putString(DRM_SECRET, drmSecret).apply();
    }
}
