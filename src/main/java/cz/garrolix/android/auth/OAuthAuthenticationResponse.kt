/*
 * Pairs a sign-in outcome status with optional credentials, which default to null when omitted.
 */
package cz.garrolix.android.auth

data class OAuthAuthenticationResponse @JvmOverloads constructor(
    val status: Status,
    val credentials: OAuthCredentials? = null
) {
    enum class Status {
        SUCCESS,
        CANCELLED,
        AUTHENTICATION_ERROR,
        PERMISSIONS_ERROR
    }
}
