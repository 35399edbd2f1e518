/*
 * Listens to ExoPlayer media source events and, for each completed load with a known time span,
 * estimates that chunk's bitrate and stores it in the injected ChunkInfoCache. Callers read
 * entries back by playback time through getChunkInfo and empty the shared cache with
 * clearChunkInfoCache. Every other callback is left empty, so loads that start, are canceled or
 * fail record nothing.
 */
package cz.garrolix.android.mobile.media.player.exo

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import cz.garrolix.android.videoinfo.ChunkInfo
import cz.garrolix.android.videoinfo.ChunkInfoCache
import java.io.IOException
import javax.inject.Inject

class DebugMediaSourceListener @Inject constructor(
        private val chunkInfoCache: ChunkInfoCache
): MediaSourceEventListener {


    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
    }

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo, mediaLoadData: MediaSourceEventListener.MediaLoadData) {
        val mediaStartTimeMs = mediaLoadData.mediaStartTimeMs
        val mediaEndTimeMs = mediaLoadData.mediaEndTimeMs
        val byteCount = loadEventInfo.bytesLoaded
        // Loads without a media range report C.TIME_UNSET, which is negative, so this check skips
        // them along with any load whose end time is not yet known.
        if (mediaStartTimeMs >=0
                && mediaEndTimeMs > 0) {
            // Long integer division to whole seconds: 6500 ms gives 6, and a chunk shorter than
            // 1000 ms gives 0 and is skipped below.
            val durationSec = (mediaEndTimeMs - mediaStartTimeMs) / 1000
            if (byteCount > 0 && durationSec > 0) {
                // Bytes per second times 8: 2,000,000 bytes over 4 s gives 500,000 × 8 = 4,000,000
                // bit/s; the division truncates before the multiply.
                val bitrateBitPerSec = byteCount / durationSec * 8
                chunkInfoCache.add(ChunkInfo(mediaStartTimeMs, mediaEndTimeMs, bitrateBitPerSec))
            }
        }
    }

    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: MediaSourceEventListener.LoadEventInfo?, mediaLoadData: MediaSourceEventListener.MediaLoadData?, error: IOException?, wasCanceled: Boolean) {
    }

    fun clearChunkInfoCache() {
        chunkInfoCache.clear()
    }

    fun getChunkInfo(timeMs: Long): ChunkInfo? {
        return chunkInfoCache.getChunkInfo(timeMs)
    }

    override fun onMediaPeriodReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
    }

    override fun onMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
    }

    override fun onReadingStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaSourceEventListener.MediaLoadData?) {
    }

}
