/*
 * Gives access to the PlayerCapabilities that describe what a player can play.
 */
package cz.garrolix.android.mobile.media.player;

public interface PlayerInfoProvider {

	PlayerCapabilities getPlayerCapabilities();

}
