/*
 * Holds the app identity that toDataToSign copies into signed requests.
 */
package cz.garrolix.androidapi.util.signing

data class SignData(
        val appId: String,
        val appVersion: String
)
