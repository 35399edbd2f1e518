/*
 * Chooses the stream type string for linear, non-linear and startover playback from the injected
 * capabilities. Each getter returns "m3u8" when its matching HLS check is true, otherwise "vlc".
 * The capabilities come from the binding named "device".
 */
package cz.garrolix.android.mobile.media.player;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class StreamTypeInfo {

	private final PlayerCapabilities mPlayerCapabilities;

	@Inject
	StreamTypeInfo(@Named("device") PlayerCapabilities playerCapabilities) {
		mPlayerCapabilities = playerCapabilities;
	}

	// -- getters -------------------------------------------------------------
	public String getStreamTypeLinear() {
		boolean isHLS = mPlayerCapabilities.supportsHlsLinear();
		return isHLS ? "m3u8" : "vlc";
	}

	public String getStreamTypeNonLinear() {
		boolean isHLS = mPlayerCapabilities.supportsHlsNonLinear();
		return isHLS ? "m3u8" : "vlc";
	}

	public String getStreamTypeStartover() {
		boolean isHLS = mPlayerCapabilities.supportsHlsStartover();
		return isHLS ? "m3u8" : "vlc";
	}

}
