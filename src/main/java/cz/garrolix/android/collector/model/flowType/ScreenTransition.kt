/*
 * Holds one screen change, where the source may be null but the destination may not.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenTransition(
        val from: String?,
        val to: String
)
