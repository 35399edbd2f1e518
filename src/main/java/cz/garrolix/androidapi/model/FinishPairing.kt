/*
 * Data record of device ID, password and optional user login.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinishPairing(
  val deviceId: String,
  val password: String,
  val userLogin: String? = null
)
