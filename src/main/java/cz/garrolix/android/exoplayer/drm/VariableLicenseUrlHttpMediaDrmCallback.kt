/*
 * Sends ExoPlayer's DRM provisioning and key requests through a cached HttpMediaDrmCallback built
 * for the current license URL. The cached callback is kept until setLicenseUrl gets a different
 * URL. setLicenseUrl must be called before either request, because licenseUrl is lateinit and
 * reading it unset throws.
 */
package cz.garrolix.android.exoplayer.drm

import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

import dagger.Reusable

import java.util.UUID

import javax.inject.Inject

@Reusable
class VariableLicenseUrlHttpMediaDrmCallback @Inject constructor(private val httpDataSourceFactory: DefaultHttpDataSourceFactory): MediaDrmCallback {

    private var httpMediaDrmCallbackInstance: HttpMediaDrmCallback? = null
    private lateinit var licenseUrl: String

    fun setLicenseUrl(licenseUrl: String) {
        // A first call or an unchanged URL keeps any cached callback. Only a different URL clears
        // it, so the next request rebuilds it with the new URL.
        if (!this::licenseUrl.isInitialized || this.licenseUrl == licenseUrl) {
            this.licenseUrl = licenseUrl
        } else {
            httpMediaDrmCallbackInstance = null // it will reset httpMediaDrmCallbackInstance, so it will be recreated with correct licenseUrl
            this.licenseUrl = licenseUrl
        }
    }

    private fun getHttpMediaDrmCallback(): HttpMediaDrmCallback {
        // The callback is built lazily on the first request. true makes it send every request to
        // licenseUrl rather than to a URL carried by the request itself.
        return httpMediaDrmCallbackInstance ?: HttpMediaDrmCallback(licenseUrl, true, httpDataSourceFactory)
                .also { this.httpMediaDrmCallbackInstance = it }
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
            getHttpMediaDrmCallback().executeProvisionRequest(uuid, request)

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray =
            getHttpMediaDrmCallback().executeKeyRequest(uuid, request)
}
