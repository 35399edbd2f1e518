/*
 * Holds a channel's EPG events, which default to an empty list.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelEpgResponse(
    val events: MutableList<Program> = ArrayList()
)
