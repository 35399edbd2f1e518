package cz.garrolix.android.exoplayer.drm

import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto

/**
 * The manager is null unless drmAvailabilityState is Available. release() is the only teardown
 * offered here.
 */
interface DrmSessionManagerWrapper {
    fun getDrmSessionManager(): DrmSessionManager<FrameworkMediaCrypto>?
    val drmAvailabilityState: DrmAvailabilityState
    fun updateLicenseUrl(streamUrl: String): Boolean
    fun release()
}
