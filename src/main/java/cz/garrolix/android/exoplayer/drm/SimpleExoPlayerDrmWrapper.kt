package cz.garrolix.android.exoplayer.drm

import com.google.android.exoplayer2.SimpleExoPlayer
import javax.inject.Provider

/**
 * Glues together [DrmSessionManagerWrapper] and the [SimpleExoPlayer] provider, so the
 * DrmSessionManager/SimpleExoPlayer usages can stay private.
 *
 * It also exposes the DRM availability state and updating of the license URL.
 */
class SimpleExoPlayerDrmWrapper (
    private val simpleExoPlayerProvider: Provider<SimpleExoPlayer>,
    private val drmSessionManagerWrapper: DrmSessionManagerWrapper) {

    /**
     * Read once when this object is built. Later changes in the wrapper's property are not seen.
     */
    val drmAvailabilityState: DrmAvailabilityState = drmSessionManagerWrapper.drmAvailabilityState

    fun updateLicenseUrl(streamUrl: String) {
        // The Boolean result is dropped, so callers cannot tell whether any license URL was
        // applied.
        drmSessionManagerWrapper.updateLicenseUrl(streamUrl)
    }

    fun createSimpleExoPlayer(): SimpleExoPlayer {
        // Each call asks the provider. Whether a new player is returned depends on its binding.
        return simpleExoPlayerProvider.get()
    }

}
