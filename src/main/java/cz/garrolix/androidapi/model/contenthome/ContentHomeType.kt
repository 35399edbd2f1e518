/*
 * Kinds of content home entries; the JSON string channel maps to CHANNEL.
 */
package cz.garrolix.androidapi.model.contenthome

import com.squareup.moshi.Json

import cz.garrolix.androidapi.parser.FallbackEnum

@FallbackEnum(name = "UNKNOWN")
public enum class ContentHomeType {
  @Json(name = "channel")
  CHANNEL,

  UNKNOWN,
}
