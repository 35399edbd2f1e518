/*
 * Describes one recommended entry that Moshi reads from JSON and Android can pass as a Parcelable.
 * Id, type, title and isSeries are required, and the rest may be null.
 */
package cz.garrolix.androidapi.model.recommendation

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RecommendationItem(
        val id: String,
        val type: RecommendationItemType,
        val title: String,
        val description: String?,
        val subtitle: String?,
        val isSeries: Boolean,
        val poster: String?,
        val backdrop: String?,
        val events: List<RecommendationItemEvent>?
) : Parcelable
