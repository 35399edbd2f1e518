/*
 * Picks a stream type for linear, non-linear and startover playback: "m3u8" when
 * PlayerCapabilities reports HLS support for that kind, otherwise "vlc".
 */
package cz.garrolix.android.media.player;

import cz.garrolix.android.mobile.media.player.PlayerCapabilities;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamTypeInfo {

    private final PlayerCapabilities mPlayerCapabilities;

    @Inject
    public StreamTypeInfo(PlayerCapabilities playerCapabilities) {
        mPlayerCapabilities = playerCapabilities;
    }

    /**
     * Each call asks PlayerCapabilities again, so the answer follows any change in what it
     * reports.
     */
    public String getStreamTypeLinear() {
        return mPlayerCapabilities.supportsHlsLinear() ? "m3u8" : "vlc";
    }

    public String getStreamTypeNonLinear() {
        return mPlayerCapabilities.supportsHlsNonLinear() ? "m3u8" : "vlc";
    }

    public String getStreamTypeStartover() {
        return mPlayerCapabilities.supportsHlsStartover() ? "m3u8" : "vlc";
    }

}
