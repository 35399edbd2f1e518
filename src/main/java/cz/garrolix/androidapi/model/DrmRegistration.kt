/*
 * Wraps a single DrmRegistrationInfo under the key info, using a generated Moshi adapter.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrmRegistration(val info: DrmRegistrationInfo)
