/*
 * Requests DRM registration for the widevine scheme and folds the outcome into a
 * DrmRegistrationResult, so failures arrive as values.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.drm.DrmRegistrationResult
import cz.garrolix.androidapi.ApiCalls
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class UserRepository @Inject constructor(
        private val api: ApiCalls
) {

    fun getDrmRegistrationResult(): Single<DrmRegistrationResult> {
        // The explicit type argument on map widens the stream to DrmRegistrationResult, which lets
        // onErrorReturn emit the Error subtype.
        return api.drmRegistration("widevine")
                .firstOrError()
                .map<DrmRegistrationResult> { drm -> DrmRegistrationResult.Success(drm) }
                .onErrorReturn { e -> DrmRegistrationResult.Error(e) }
    }

}
