/*
 * Pairing result from JSON; @JvmOverloads gives Java callers a constructor without email.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePairingResponse @JvmOverloads constructor(
    val deviceId: String,
    val password: String,
    val email: String? = null,
)
