/*
 * Holds the fields of a DRM registration. Only licenseUrl and licenseHandler are non-null; every
 * other field may be absent.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrmRegistrationInfo(

    val licenseUrl: String,

    val certificateUrl: String?,

    val heartbeatUrl: String?,

    val heartbeatInterval: Int?,

    val stopUrl: String?,

    val type: String?,

    val handler: String?,

    val licenseHandler: DrmRegistrationInfoLicenseHandler

)
