/*
 * Holds an added order item's id and optional error text.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddShoppingOrderItemResponse(val orderItemId: Long, val errorDetail: String?)
