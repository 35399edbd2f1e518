/*
 * Dagger module that republishes the preference-backed debug flag under a configuration name and
 * fixes the DRM type string to widevine.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ConfigInfoModule {

    @Provides
    @Named("confDebugModeEnabled")
    boolean isDebugModeEnabled(@Named("prefsDebugModeEnabled") boolean prefsDebugModeEnabled) {
        return prefsDebugModeEnabled;
    }

    @Provides
    @Named("drmType")
    String provideDrmType() {
        return "widevine";
    }
}
