/*
 * Holds an order's id, edit and cancel flags, and optional recurrence and price; readable from
 * JSON and passable as a Parcelable.
 */
package cz.garrolix.androidapi.model.shopping

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.model.Price
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShoppingOrder(
		val id: Long,
		val canEdit: Boolean,
		val canCancel: Boolean,
		val recurrence: String?,
		val price: Price?
) : Parcelable
