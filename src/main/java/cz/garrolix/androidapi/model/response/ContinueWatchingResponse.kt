/*
 * Wraps the programs found under the JSON key "list", defaulting to an empty list.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import cz.garrolix.androidapi.model.Program

@JsonClass(generateAdapter = true)
class ContinueWatchingResponse(
    @Json(name = "list") val events: List<Program> = ArrayList()
)
