package cz.garrolix.android.drm

import android.util.Base64
import cz.garrolix.androidapi.util.MiscUtils
import timber.log.Timber
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Util for building license server url for video player and chromecast.
 *
 * @param stringTemplateEvaluator [StringTemplateEvaluator]
 */
@Singleton
class DrmUrlUtil @Inject constructor(
    private val stringTemplateEvaluator: StringTemplateEvaluator
) {

    /**
     * Creates and returns license server url ready to use for player and chromecast.
     *
     * @param licenseUrlTemplate template
     * @param streamUrl url of streaming server
     * @return license url ready to use for player
     */
    fun buildLicenseUrl(licenseUrlTemplate: String, streamUrl: String): String {
        // Only the streamURL key is supplied. Its name must match the placeholder in the license
        // template exactly, or the stream URL is not inserted.
        val substitution = mapOf("streamURL" to streamUrl)
        val licenseUrl = stringTemplateEvaluator.evaluate(licenseUrlTemplate, substitution)
        // The logged URL contains the full stream URL.
        Timber.d("licenseUrl = $licenseUrl")
        return licenseUrl
    }
}

/**
 * Encodes UTF-8 bytes of the input to Base64 without line wrapping.
 */
fun provideBase64Encoder(): (String) -> String = {
    Base64.encodeToString(it.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
}

/**
 * URL-encodes the input.
 */
fun provideUrlEncoder(): (String) -> String = {
    MiscUtils.urlEncode(it)
}
