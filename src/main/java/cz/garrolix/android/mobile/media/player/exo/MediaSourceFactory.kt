/*
 * Chooses the DASH, HLS or extractor-based source builder for a URI by its ExoPlayer content type
 * constant. Any other type throws IllegalStateException rather than returning a source, so callers
 * must resolve the type first.
 */
package cz.garrolix.android.mobile.media.player.exo

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import javax.inject.Inject

class MediaSourceFactory @Inject constructor(
    private val dashMediaSourceFactory: DashMediaSourceFactory,
    private val hlsMediaSourceFactory: HlsMediaSourceFactory,
    private val extractorMediaSourceFactory: ExtractorMediaSourceFactory
) {

    fun createMediaSource(uri: Uri, type: Int): MediaSource {

        return when (type) {
            C.TYPE_DASH -> dashMediaSourceFactory.create(uri)
            C.TYPE_HLS -> hlsMediaSourceFactory.create(uri)
            C.TYPE_OTHER -> extractorMediaSourceFactory.create(uri)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}
