/*
 * Collects the playback capabilities to report through ApiCalls, combining what the player
 * supports with the user's settings.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.androidapi.ApiCalls;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CapabilitiesUtil {

    private final AppPreferences mAppPreferences;
    private final PlayerCapabilities mPlayerCapabilities;

    @Inject
    CapabilitiesUtil(AppPreferences appPreferences, PlayerCapabilities playerCapabilities) {
        mAppPreferences = appPreferences;
        mPlayerCapabilities = playerCapabilities;
    }

    /**
     * Builds a new set on each call: HEVC needs both player support and the H.265 preference,
     * ADAPTIVE needs only player support, and with neither the set is empty.
     */
    public Set<ApiCalls.Capability> getCapabilities() {
        Set<ApiCalls.Capability> capabilities = new HashSet<>();

        if (mPlayerCapabilities.supportsH265() && mAppPreferences.isH265Enabled()) {
            capabilities.add(ApiCalls.Capability.HEVC);
        }

        if (mPlayerCapabilities.supportsAdaptive()) {
            capabilities.add(ApiCalls.Capability.ADAPTIVE);
        }

        return capabilities;
    }
}
