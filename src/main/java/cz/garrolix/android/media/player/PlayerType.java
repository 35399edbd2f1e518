package cz.garrolix.android.media.player;

/**
 * The player that plays the streams.
 */
public enum PlayerType {
    EXO
}
