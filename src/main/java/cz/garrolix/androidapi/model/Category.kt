/*
 * Category with a required id and an optional title that defaults to null.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(val id: String, val title: String? = null)
