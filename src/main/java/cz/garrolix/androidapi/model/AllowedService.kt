/*
 * Service entry with three required strings, parcelable on Android and read from JSON by a
 * generated Moshi adapter.
 */
package cz.garrolix.androidapi.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AllowedService(val name: String, val type: String, val description: String) : Parcelable
