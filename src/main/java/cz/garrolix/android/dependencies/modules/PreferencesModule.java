/*
 * Exposes two values read from AppPreferences under named qualifiers, so injection sites must use
 * the exact strings "prefsApiUrl" and "prefsDebugModeEnabled". Neither binding is scoped, so each
 * injection reads the preference value current at that moment.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.preferences.AppPreferences;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class PreferencesModule {
    @Provides
    @Named("prefsApiUrl")
    String provideApiUrl(AppPreferences appPreferences) {
        return appPreferences.getApiUrl();
    }

    @Provides
    @Named("prefsDebugModeEnabled")
    boolean isDebugModeEnabled(AppPreferences appPreferences) {
        return appPreferences.isDebugModeEnabled();
    }
}
