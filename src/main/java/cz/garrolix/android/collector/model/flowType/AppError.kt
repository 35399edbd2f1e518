/*
 * Error report record; deviceVersion and product default to the device's Build.ID and Build.BRAND
 * when not given, and profile defaults to null.
 */
package cz.garrolix.android.collector.model.flowType

import android.os.Build
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppError @JvmOverloads constructor(

    val error: String,
    val level: String,
    val appVersion: String,
    val customization: String,
    val deviceVersion: String = Build.ID,
    val product: String = Build.BRAND,
    val callstack: String?,
    val profile: Int? = null

)
