/*
 * Models a DRM registration outcome as either the registration data or the error that stopped it.
 */
package cz.garrolix.android.drm

import cz.garrolix.androidapi.model.DrmRegistration

sealed class DrmRegistrationResult {

    data class Success(val drmRegistration: DrmRegistration) : DrmRegistrationResult()

    data class Error(val throwable: Throwable) : DrmRegistrationResult()
}
