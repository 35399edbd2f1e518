/*
 * Reports the fixed capabilities of the Cast receiver: DASH, every HLS variant, Widevine and
 * adaptive streaming are supported, and H.265 is not.
 */
package cz.garrolix.android.mobile.media.player;

public class ChromecastPlayerInfo implements PlayerInfoProvider {

    @Override
    public PlayerCapabilities getPlayerCapabilities() {
        // Each call returns a new anonymous instance that gives the same constant answers.
        return new PlayerCapabilities() {
            @Override
            public boolean supportsDash() {
                return true;
            }

            @Override
            public boolean supportsHlsNonLinear() {
                return true;
            }

            @Override
            public boolean supportsHlsStartover() {
                return true;
            }

            @Override
            public boolean supportsHlsLinear() {
                return true;
            }

            @Override
            public boolean supportsWidevine() {
                return true;
            }

            @Override public boolean supportsAdaptive() {
                return true;
            }

            @Override public boolean supportsH265() {
                return false;
            }
        };
    }
}
