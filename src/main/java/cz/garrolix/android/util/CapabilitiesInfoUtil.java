/*
 * Builds the set of playback capabilities reported to the playlist API for a device.
 * getDeviceCapabilities maps the device type to one of two injected PlayerCapabilities, the
 * "device" one for MAIN and the "chromecast" one for CHROMECAST. It adds HEVC only when both the
 * user's H.265 preference and the player allow it, and adds ADAPTIVE whenever the player supports
 * it. getMainDeviceCapabilities is the MAIN shortcut used by ApiWrapper.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.mobile.media.player.PlayerCapabilities;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.androidapi.ApiCalls;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class CapabilitiesInfoUtil {


    private final PlayerCapabilities mDevicePlayerCapabilities;
    private final PlayerCapabilities mChromecastPlayerCapabilities;

    private final AppPreferences mAppPreferences;


    @Inject
    CapabilitiesInfoUtil(
            @Named("device") PlayerCapabilities devicePlayerCapabilities,
            @Named("chromecast") PlayerCapabilities chromecastPlayerCapabilities,
            AppPreferences appPreferences) {
        mDevicePlayerCapabilities = devicePlayerCapabilities;
        mChromecastPlayerCapabilities = chromecastPlayerCapabilities;

        mAppPreferences = appPreferences;
    }


    /**
     * Any other DeviceType value throws IllegalArgumentException, and a null deviceType throws
     * NullPointerException at the switch.
     */
    private PlayerCapabilities getPlayerCapabilities(DeviceType deviceType) {
        switch (deviceType) {

            case MAIN:
                return mDevicePlayerCapabilities;
            case CHROMECAST:
                return mChromecastPlayerCapabilities;
            default:
                throw new IllegalArgumentException("invalid device type: " + deviceType);
        }
    }


    /**
     * Returns a new HashSet on each call, and the set may be empty. For example, with the H.265
     * preference off and adaptive supported, the result is {ADAPTIVE}. The preference is read on
     * every call, so toggling it affects the next playlist request.
     */
    public Set<ApiCalls.Capability> getDeviceCapabilities(DeviceType deviceType) {
        Set<ApiCalls.Capability> capabilities = new HashSet<>();

        PlayerCapabilities playerCapabilities = getPlayerCapabilities(deviceType);

        if (mAppPreferences.isH265Enabled() && playerCapabilities.supportsH265()) {
            capabilities.add(ApiCalls.Capability.HEVC);
        }

        if (playerCapabilities.supportsAdaptive()) {
            capabilities.add(ApiCalls.Capability.ADAPTIVE);
        }

        return capabilities;
    }


    public Set<ApiCalls.Capability> getMainDeviceCapabilities() {
        return getDeviceCapabilities(DeviceType.MAIN);
    }
}
