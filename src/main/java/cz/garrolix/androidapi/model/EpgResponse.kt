/*
 * Maps each channel key to its list of programs.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpgResponse(
        val channels: Map<String, List<Program>>
)
