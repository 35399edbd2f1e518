/*
 * Parcelable record of an id and a name; JSON may omit name, which then takes its default.
 */
package cz.garrolix.androidapi.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Genre(
  val id: String,
  val name: String = ""
) : Parcelable
