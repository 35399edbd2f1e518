/*
 * Holds optional DRM registration settings as nullable strings that default to null, and a Moshi
 * JSON adapter is generated for it.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterForDrm(
    val drmSystem: String? = null,

    val drmSecret: String? = null,

    val clientKey: String? = null,

    val clientKeyHash: String? = null,

    val registerUrl: String? = null
)
