/*
 * Holds the two required encoding names for DRM license requests and responses.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrmRegistrationInfoLicenseHandler(

    val requestEncoding: String,

    val responseEncoding: String

)
