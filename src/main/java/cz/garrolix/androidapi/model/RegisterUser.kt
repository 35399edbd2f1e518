/*
 * A mutable data holder with a generated Moshi adapter; each property has a default that is used
 * when its JSON key is absent.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class RegisterUser(
    var isActivationEmailSent: Boolean = false,
    var userActive: Int = 0,
    var activeTime: DateTime? = null,
    var devicePairing: DevicePairing? = null
)
