/*
 * Pairs the current playback info with a position value for it.
 */
package cz.garrolix.android.collector.reporter

data class CurrentPlaybackAndPosition(val playbackInfo: ReporterPlaybackInfo, val position: Long)
