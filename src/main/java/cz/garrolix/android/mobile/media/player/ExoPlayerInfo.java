/*
 * Advertises what the ExoPlayer-backed player can play. getPlayerCapabilities returns a
 * PlayerCapabilities object whose seven checks all answer true: adaptive streaming, Widevine,
 * H.265, DASH, and linear, startover and non-linear HLS.
 */
package cz.garrolix.android.mobile.media.player;

public class ExoPlayerInfo implements PlayerInfoProvider {

    @Override
    public PlayerCapabilities getPlayerCapabilities() {
        // A new object is built on every call and holds no state, so callers may keep or drop it.
        return new PlayerCapabilities() {
            @Override
            public boolean supportsAdaptive() {
                return true;
            }

            @Override
            public boolean supportsWidevine() {
                return true;
            }

            @Override
            public boolean supportsH265() {
                return true;
            }

            @Override
            public boolean supportsDash() {
                return true;
            }

            @Override
            public boolean supportsHlsLinear() {
                return true;
            }

            @Override
            public boolean supportsHlsStartover() {
                return true;
            }

            @Override
            public boolean supportsHlsNonLinear() {
                return true;
            }
        };
    }
}
