/*
 * Holds the latest DRM registration result, which stays null until something stores one.
 */
package cz.garrolix.android.drm

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DrmInfo @Inject constructor() {

    var drmRegistrationResult: DrmRegistrationResult? = null
}
