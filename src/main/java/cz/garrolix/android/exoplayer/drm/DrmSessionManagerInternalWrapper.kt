/*
 * Sealed result of building an ExoPlayer DRM session manager: the manager on success, the
 * UnsupportedDrmException on failure, or a no-registration case.
 */
package cz.garrolix.android.exoplayer.drm

import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.UnsupportedDrmException

sealed class DrmSessionManagerInternalWrapper {
    data class Success(val drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>) : DrmSessionManagerInternalWrapper()
    data class UnsupportedDrm(val unsupportedDrmException: UnsupportedDrmException) : DrmSessionManagerInternalWrapper()
    /**
     * Singleton with no data, compared by identity.
     */
    object NoDrmRegistration : DrmSessionManagerInternalWrapper()
}
