/*
 * Represents a message batch: a list of Flow entries, an index, a source string map and a type
 * code.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonMessage(
    val data: MutableList<Flow> = mutableListOf(),
    val index: Int,
    val source: MutableMap<String, String?> = HashMap(),
    val type: Int,
)
