/*
 * Pairs the app identity with a signing function and the clock that supplies request timestamps.
 */
package cz.garrolix.androidapi.util.signing

import org.joda.time.DateTime

data class SignDataWithFunction(
        val signData: SignData,
        val signFunction: (stringToSign: String) -> String,
        val timeProvider: () -> DateTime
)
