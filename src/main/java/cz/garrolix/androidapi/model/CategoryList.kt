/*
 * Holds a list of categories, which is empty when none is given.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryList(val categories: List<Category> = ArrayList())
