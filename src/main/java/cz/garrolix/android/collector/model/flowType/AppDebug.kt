/*
 * Moshi-serializable debug record: session, type and message, plus optional data.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppDebug (

    val session: String,
    val type: String,
    val message: String,
    val data: String?,

)
