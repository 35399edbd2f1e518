/*
 * Wraps a String-to-Program map read by a generated Moshi adapter.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.model.Program

@JsonClass(generateAdapter = true)
class EpgPlayingResponse(
  val channels: Map<String, Program>,
)
