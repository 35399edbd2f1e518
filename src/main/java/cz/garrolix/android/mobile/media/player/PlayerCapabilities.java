/*
 * Declares yes-or-no checks for the stream formats, adaptive playback, Widevine DRM and H.265
 * decoding a player supports.
 */
package cz.garrolix.android.mobile.media.player;

public interface PlayerCapabilities {

	boolean supportsHlsLinear();

	boolean supportsHlsNonLinear();

	boolean supportsHlsStartover();

	boolean supportsAdaptive();

	boolean supportsDash();

	boolean supportsWidevine();

	boolean supportsH265();

}
