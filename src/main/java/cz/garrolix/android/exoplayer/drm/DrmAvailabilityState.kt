/*
 * Models three DRM availability outcomes as a sealed hierarchy, so a when-expression over them can
 * be exhaustive.
 */
package cz.garrolix.android.exoplayer.drm

import com.google.android.exoplayer2.drm.UnsupportedDrmException

sealed class DrmAvailabilityState {
    object Available : DrmAvailabilityState()
    object NoRegistration : DrmAvailabilityState()
    data class UnsupportedDrm(val unsupportedDrmException: UnsupportedDrmException) : DrmAvailabilityState()
}
