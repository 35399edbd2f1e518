/*
 * Holds one order line with its quantity, optional total price, optional service id and a type
 * that Moshi reads from JSON.
 */
package cz.garrolix.androidapi.model.shopping

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.model.Price
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShoppingOrderItem(
		val id: Long,
		val name: String,
		val quantity: Double,
		val sumPrice: Price?,
		val type: Type,
		val service: Long?
) : Parcelable {

	/**
	 * Only "service" maps here, so any other string fails enum parsing.
	 */
	enum class Type {
		@Json(name = "service") SERVICE
	}
}
