package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

/**
 * User radio object
 */
@JsonClass(generateAdapter = true)
data class Radio(
    val isEnabled: Boolean
)
