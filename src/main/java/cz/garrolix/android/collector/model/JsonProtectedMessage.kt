/*
 * Wire shape of a protected collector message, where only token must be present.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonProtectedMessage (
    val version: String?,

    val message: String?,

    val token: String
)
