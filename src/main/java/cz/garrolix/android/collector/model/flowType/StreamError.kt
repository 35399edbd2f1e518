/*
 * Holds the details of a stream error; every field is optional and can be changed after creation.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamError(
        var type: String?,
        var mode: String?, // current stream mode on error
        var content: String?,
        var channelEvent: String?,
        var errorCode: String?,
        var position: Long?
)
