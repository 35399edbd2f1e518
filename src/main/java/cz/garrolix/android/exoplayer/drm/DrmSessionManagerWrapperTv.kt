/*
 * Builds the DRM session manager once in the constructor from the registration result and the
 * MediaDrm provider. It keeps the manager and the license URL template in read-only fields for the
 * object's whole lifetime, and drmAvailabilityState mirrors that single build.
 * getDrmSessionManager returns the manager only after a successful build. updateLicenseUrl
 * rewrites the shared callback's URL whenever a template was stored.
 */
package cz.garrolix.android.exoplayer.drm

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.drm.DrmRegistrationResult
import cz.garrolix.android.drm.DrmUrlUtil
import java.util.UUID
import javax.inject.Named

class DrmSessionManagerWrapperTv(
    frameworkMediaDrmWrapperProvider: dagger.Lazy<FrameworkMediaDrmWrapper>,
    @Named("drmScheme") private val drmSchemeUuid: UUID,
    private val variableLicenseUrlHttpMediaDrmCallback: VariableLicenseUrlHttpMediaDrmCallback,
    private val drmUrlUtil: DrmUrlUtil,
    drmInfo: DrmInfo
) : DrmSessionManagerWrapper {

    override val drmAvailabilityState : DrmAvailabilityState
    private val licenseUrlTemplate : String?
    private val drmSessionManagerInternalWrapper : DrmSessionManagerInternalWrapper

    init {
        // A null result and an Error both give NoDrmRegistration, and the provider is never asked
        // for a MediaDrm in that case.
        when (val drmRegistrationResult = drmInfo.drmRegistrationResult) {
            null, is DrmRegistrationResult.Error -> {
                this.licenseUrlTemplate = null
                drmSessionManagerInternalWrapper = DrmSessionManagerInternalWrapper.NoDrmRegistration
            }
            is DrmRegistrationResult.Success -> {
                // The template is kept even if the scheme later proves unsupported, so
                // updateLicenseUrl can still return true then.
                this.licenseUrlTemplate = drmRegistrationResult.drmRegistration.info.licenseUrl
                // The provider is consulted only after a successful registration.
                drmSessionManagerInternalWrapper = when (val frameworkMediaDrmWrapper = frameworkMediaDrmWrapperProvider.get()) {
                    is FrameworkMediaDrmWrapper.Success -> {
                        DrmSessionManagerInternalWrapper.Success(
                            DefaultDrmSessionManager(this.drmSchemeUuid,
                                frameworkMediaDrmWrapper.frameworkMediaDrm,
                                this.variableLicenseUrlHttpMediaDrmCallback, null))
                    }
                    is FrameworkMediaDrmWrapper.UnsupportedDrm ->
                        DrmSessionManagerInternalWrapper.UnsupportedDrm(frameworkMediaDrmWrapper.unsupportedDrmException)
                }
            }
        }
        // This must follow the when, because it reads the wrapper assigned in one of its branches.
        drmAvailabilityState = drmSessionManagerInternalWrapper.toDrmAvailabilityState()
    }

    override fun getDrmSessionManager(): DrmSessionManager<FrameworkMediaCrypto>? {
        // Null for NoDrmRegistration and UnsupportedDrm.
        return (drmSessionManagerInternalWrapper as? DrmSessionManagerInternalWrapper.Success)?.drmSessionManager
    }

    override fun updateLicenseUrl(streamUrl: String): Boolean {
        licenseUrlTemplate?.also {
            // drmUrlUtil combines the template with the stream URL, and the callback uses the
            // result for later key requests.
            val licenseUrl = drmUrlUtil.buildLicenseUrl(it, streamUrl)
            variableLicenseUrlHttpMediaDrmCallback.setLicenseUrl(licenseUrl)
            return true
        }
        return false
    }

    override fun release() {
        TODO("Not supported for Android TV app")
    }
}
