/*
 * Parcelable detail record for an EPG event; only event is required, and the rest default to null
 * or empty lists.
 */
package cz.garrolix.androidapi.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EpgEventDetail(
        val event: Program,
        val series: SeriesInfo? = null,
        val episodes: MutableList<Program> = mutableListOf(),
        val seasons: MutableList<SeasonInfo> = mutableListOf()
) : Parcelable
