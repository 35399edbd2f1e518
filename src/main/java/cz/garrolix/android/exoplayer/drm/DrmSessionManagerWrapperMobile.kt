/*
 * Builds the DRM session manager from the registration result in drmInfo, creating it lazily, and
 * keeps the license URL template that points the shared HTTP callback at a license URL for each
 * stream. The constructor does the first build and uses it to fix drmAvailabilityState.
 * getDrmSessionManager reuses the cached build. release drops the cached build, and the next
 * getDrmSessionManager rebuilds it from drmInfo and the provider. updateLicenseUrl works only when
 * the latest build saw a successful registration, since only that path stores a template.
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

class DrmSessionManagerWrapperMobile(
    private val frameworkMediaDrmWrapperProvider: dagger.Lazy<FrameworkMediaDrmWrapper>,
    @Named("drmScheme") private val drmSchemeUuid: UUID,
    private val variableLicenseUrlHttpMediaDrmCallback: VariableLicenseUrlHttpMediaDrmCallback,
    private val drmUrlUtil: DrmUrlUtil,
    private val drmInfo: DrmInfo) : DrmSessionManagerWrapper
{

    // Set once in init from the first build; rebuilds after release() do not change it.
    override val drmAvailabilityState : DrmAvailabilityState
    // Written by every createInternalWrapper call. It is null when registration is missing or
    // failed, and then updateLicenseUrl returns false.
    private var licenseUrlTemplate : String? = null
    private var drmSessionManagerInternalWrapper : DrmSessionManagerInternalWrapper? = null

    init {
        // This call also caches the wrapper, so getDrmSessionManager reuses this instance until
        // release() is called.
        drmAvailabilityState = getOrCreateInternalWrapper().toDrmAvailabilityState()
    }

    private fun createInternalWrapper() : DrmSessionManagerInternalWrapper {
        // A null result and an Error are handled alike, and the MediaDrm provider is not asked for
        // anything in that case.
        when (val drmRegistrationResult = drmInfo.drmRegistrationResult) {
            null, is DrmRegistrationResult.Error -> {
                this.licenseUrlTemplate = null
                return DrmSessionManagerInternalWrapper.NoDrmRegistration
            }
            is DrmRegistrationResult.Success -> {
                // The template is stored before the scheme check, so updateLicenseUrl still
                // returns true when the device turns out to reject the scheme.
                this.licenseUrlTemplate = drmRegistrationResult.drmRegistration.info.licenseUrl
                // dagger.Lazy returns the same instance on every get(), so a rebuild after
                // release() reuses the FrameworkMediaDrm obtained the first time.
                return when (val frameworkMediaDrmWrapper = frameworkMediaDrmWrapperProvider.get()) {
                    is FrameworkMediaDrmWrapper.Success -> {
                        // The manager sends key requests through the shared callback, so URLs set
                        // later by updateLicenseUrl reach its sessions; null means no optional key
                        // request parameters.
                        DrmSessionManagerInternalWrapper.Success(
                            DefaultDrmSessionManager(drmSchemeUuid,
                                frameworkMediaDrmWrapper.frameworkMediaDrm,
                                variableLicenseUrlHttpMediaDrmCallback, null))
                    }
                    is FrameworkMediaDrmWrapper.UnsupportedDrm ->
                        DrmSessionManagerInternalWrapper.UnsupportedDrm(frameworkMediaDrmWrapper.unsupportedDrmException)
                }
            }
        }
    }

    // The internal wrapper is dropped by release() and created again on next use.
    private fun getOrCreateInternalWrapper() : DrmSessionManagerInternalWrapper {
        return drmSessionManagerInternalWrapper ?: createInternalWrapper().also { drmSessionManagerInternalWrapper = it }
    }

    // Returns null for NoDrmRegistration and UnsupportedDrm; after release() this call builds a
    // fresh manager.
    override fun getDrmSessionManager(): DrmSessionManager<FrameworkMediaCrypto>? {
        (getOrCreateInternalWrapper() as? DrmSessionManagerInternalWrapper.Success)?.let { return it.drmSessionManager }
        return null
    }

    override fun updateLicenseUrl(streamUrl: String): Boolean {
        licenseUrlTemplate?.also {
            // drmUrlUtil combines the stored template with the stream URL, and the result replaces
            // the callback's current license URL.
            val licenseUrl = drmUrlUtil.buildLicenseUrl(it, streamUrl)
            variableLicenseUrlHttpMediaDrmCallback.setLicenseUrl(licenseUrl)
            return true
        }
        return false
    }

    override fun release() {
        // Only the reference is cleared; nothing is closed here, and the template keeps its last
        // value.
        this.drmSessionManagerInternalWrapper = null
    }

}
