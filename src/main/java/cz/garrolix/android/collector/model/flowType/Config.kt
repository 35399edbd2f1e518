/*
 * Config entry with required config, value and source strings and an optional old value.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config (
        val config: String,
        val value: String,
        val old: String?,
        val source: String
)
