/*
 * Holds one watch record for Moshi JSON mapping; the nullable fields may be null, while duration,
 * type, content and position are required.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppWatch(
        val action: String?,
        val mode: String?,
        val duration: Long,
        val reportReason: String?,
        val type: String,
        val content: String,
        val channelEvent: String?,
        val channelEventStart: Long?,
        val position: Long,
        val audioLanguage: String?
)
