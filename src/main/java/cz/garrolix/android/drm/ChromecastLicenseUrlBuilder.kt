package cz.garrolix.android.drm

import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * License server url builder for chromecast. This class is used for building url that cast can use to access license server.
 *
 * @param drmUrlUtil [DrmUrlUtil]
 */
@Singleton
class ChromecastLicenseUrlBuilder @Inject constructor(
    private val drmUrlUtil: DrmUrlUtil,
    private val drmInfo: DrmInfo
) {

    /**
     * Returns null when registration failed or no result is stored yet. Otherwise it returns the
     * registration's license URL template filled in with streamUrl.
     */
    fun createLicenseUrl(streamUrl: String): String? {
        // Copied into a local so the when and its smart cast see a single value even if the shared
        // DrmInfo is replaced meanwhile.
        val drmRegistrationResult = drmInfo.drmRegistrationResult
        var isSuccess = false
        val url = when (drmRegistrationResult) {
            is DrmRegistrationResult.Success -> {
                isSuccess = true
                drmRegistrationResult.drmRegistration.info.licenseUrl
            }
            is DrmRegistrationResult.Error -> null
            null -> null
        }

        Timber.d("#LIC URL template? $url")
        Timber.d("#LIC is success?$isSuccess")

        return if (url != null) {
            Timber.d("#LIC -- building")
            drmUrlUtil.buildLicenseUrl(url, streamUrl)
        } else {
            null
        }
    }

}
