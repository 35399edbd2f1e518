/*
 * Picks the default media player type; since isExoPlayerOnly always returns true, getDefaultPlayer
 * returns PlayerType.EXO.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.media.player.PlayerType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlayerBuildConfigUtil {

    @Inject
    public PlayerBuildConfigUtil() {
    }

    public boolean isExoPlayerOnly() {
        return true;
    }

    public PlayerType getDefaultPlayer() {
        return isExoPlayerOnly() ? PlayerType.EXO : BuildConfig.DEFAULT_PLAYER;
    }

}
