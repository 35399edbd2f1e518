/*
 * Builds a DataToSign from stored app data and stamps it with the current time in whole seconds.
 */
@file:JvmName("DataToSignKt")

package cz.garrolix.androidapi.util.signing

fun SignDataWithFunction.toDataToSign(deviceType: String, payload: String?) = DataToSign(
        deviceType = deviceType,
        appId = signData.appId,
        appVersion = signData.appVersion,
        requestTimestamp = (timeProvider().millis / 1000L).toString(),
        payload = payload
)
