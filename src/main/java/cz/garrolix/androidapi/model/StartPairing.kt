/*
 * Carries a device's pairing request data, including its PIN and expiry time, as a
 * Moshi-serialisable value.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
public data class StartPairing (
        val deviceId: String,
        val password: String,
        val pairingPin: String,
        val expireTime: DateTime
)
