/*
 * An immutable value with three non-null fields, parcelable through @Parcelize and read from JSON
 * by ShoppingItemSVODJsonAdapter.
 */
package cz.garrolix.androidapi.model.shopping

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShoppingItemSVOD(
    val vodGroupId: Long,
    val name: String,
    val entryCount: Long
) : Parcelable
