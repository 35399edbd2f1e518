/*
 * The wire value "show" reads as SHOW; UNKNOWN has no @Json name, so its constant name is used.
 */
package cz.garrolix.androidapi.model.recommendation

import com.squareup.moshi.Json

import cz.garrolix.androidapi.parser.FallbackEnum

/**
 * Type of [RecommendationItem]
 */
@FallbackEnum(name = "UNKNOWN")
enum class RecommendationItemType {
    @Json(name = "show")
    SHOW,
    UNKNOWN
}
