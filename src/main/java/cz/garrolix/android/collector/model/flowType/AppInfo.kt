/*
 * Carries app and device details for JSON mapping with Moshi; serial is the only field that may be
 * null, and every other field must be present.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfo(
        val appVersion: String,
        val systemVersion: String,
        val product: String,
        val serial: String?,
        val customization: String,
        val isDeviceRooted: Boolean,
        val bluetoothRemote: Boolean
)
