package cz.garrolix.android.mobile.core.containers

import cz.garrolix.android.mobile.core.util.CertificatePatcher

/**
 * Additional data to [PlaylistContainer] - streams that are used for casting.
 */
object ChromecastStreamContainer {
    /**
     * Stream which should be played on Chromecast - keys are channel IDs and values are stream URLs.
     */
    var channelIdToChromecastStream: MutableMap<String, String?>? = null

    /**
     * Returns the stream for the specified [channelId].
     */
    fun getChromecastStream(channelId: String): String? {
        // A missing map or entry passes null on to patchStreamUrl. A found URL is never returned
        // unpatched.
        return CertificatePatcher.patchStreamUrl(channelIdToChromecastStream?.get(channelId))
    }
}
