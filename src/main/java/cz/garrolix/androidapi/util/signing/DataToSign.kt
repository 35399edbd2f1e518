/*
 * Bundles request fields for signing: all of them are concatenated into the signed string, but the
 * payload is left out of the parameter map.
 */
package cz.garrolix.androidapi.util.signing

data class DataToSign(
        val deviceType: String,
        val appId: String,
        val appVersion: String,
        val requestTimestamp: String,
        val payload: String? = null
) {

    /**
     * Joined with no separator, and a null payload is skipped.
     */
    val stringToSign: String = listOfNotNull(deviceType, appId, appVersion, requestTimestamp, payload)
            .joinToString("")

    val paramMap: Map<String, String> = mapOf(
            "deviceType" to deviceType,
            "appId" to appId,
            "appVersion" to appVersion,
            "requestTimestamp" to requestTimestamp
    )
}
