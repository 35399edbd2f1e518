/*
 * Pairs a reporter playback event with the playback info it concerns.
 */
package cz.garrolix.android.collector.reporter

data class CollectorPlaybackEvent (val info: ReporterPlaybackInfo, val event: ReporterPlaybackEvent)
