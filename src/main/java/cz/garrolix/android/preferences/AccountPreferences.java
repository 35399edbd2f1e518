/*
 * Stores and reads the current account's user name, generated password, device id and demo flag in
 * the default shared preferences. It also reads an older set of keys for the same three strings:
 * hasOldUser checks for a complete old record and removeOldUser deletes it. Getters return null
 * when a key is absent.
 */
package cz.garrolix.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountPreferences {

    /**
     * The current keys carry a _NEW suffix so they never collide with the older keys below, which
     * reuse the bare names.
     */
    public static final String USER_NAME = "USER_NAME_NEW";
    public static final String USER_GENERATED_PASSWORD = "USER_GENERATED_PASSWORD_NEW";
    public static final String USER_DEVICE_ID = "USER_DEVICE_ID_NEW";
    public static final String DEMO_USER_LOGGED = "DEMO_USER_LOGGED";

    public static final String USER_NAME_OLD = "USER_NAME";
    public static final String USER_GENERATED_PASSWORD_OLD = "USER_GENERATED_PASSWORD";
    public static final String USER_DEVICE_ID_OLD = "USER_DEVICE_ID";

    private final SharedPreferences mPreferences;

    @Inject
    AccountPreferences(Context context){
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Uses commit, which writes synchronously, so the values are persisted before the method
     * returns.
     */
    public void saveImmediately(String userName, String generatedPassword, String deviceId, boolean demoUserLogged){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(USER_NAME, userName);
        editor.putString(USER_GENERATED_PASSWORD, generatedPassword);
        editor.putString(USER_DEVICE_ID, deviceId);
        editor.putBoolean(DEMO_USER_LOGGED, demoUserLogged);
        editor.commit();
    }

    /**
     * Putting null for a string key removes it, so the getters return null afterwards; apply
     * writes in the background, unlike saveImmediately.
     */
    public void clear(){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(USER_NAME, null);
        editor.putString(USER_GENERATED_PASSWORD, null);
        editor.putString(USER_DEVICE_ID, null);
        editor.putBoolean(DEMO_USER_LOGGED, false);
        editor.apply();
    }

    public String getUserName() {
        return mPreferences.getString(USER_NAME, null);
    }

    public String getGeneratedPassword() { return mPreferences.getString(USER_GENERATED_PASSWORD,null); }

    public String getDeviceId() { return mPreferences.getString(USER_DEVICE_ID, null); }

    // old user name data
    public String getOldUserName() {
        return mPreferences.getString(USER_NAME_OLD, null);
    }

    public String getOldGeneratedPassword() {
        return mPreferences.getString(USER_GENERATED_PASSWORD_OLD, null);
    }

    public String getOldDeviceId() {
        return mPreferences.getString(USER_DEVICE_ID_OLD, null);
    }

    /**
     * True only when all three old strings are present; a partial old record counts as no old
     * user.
     */
    public boolean hasOldUser() {
        return getOldUserName() != null && getOldGeneratedPassword() != null && getOldDeviceId() != null;
    }

    public void removeOldUser() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(USER_NAME_OLD, null);
        editor.putString(USER_GENERATED_PASSWORD_OLD, null);
        editor.putString(USER_DEVICE_ID_OLD, null);
        // This also resets the demo flag, which is shared with the current record, so removing the
        // old user clears the current demo state too.
        editor.putBoolean(DEMO_USER_LOGGED, false);
        editor.commit();
    }
}
