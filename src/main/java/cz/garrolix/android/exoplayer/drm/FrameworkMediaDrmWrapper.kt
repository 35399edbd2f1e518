/*
 * Holds the outcome of obtaining a FrameworkMediaDrm, either the instance or its
 * UnsupportedDrmException, so callers branch with when instead of catching.
 */
package cz.garrolix.android.exoplayer.drm

import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException

sealed class FrameworkMediaDrmWrapper {
    data class Success(val frameworkMediaDrm : FrameworkMediaDrm) : FrameworkMediaDrmWrapper()
    data class UnsupportedDrm(val unsupportedDrmException: UnsupportedDrmException) : FrameworkMediaDrmWrapper()
}
