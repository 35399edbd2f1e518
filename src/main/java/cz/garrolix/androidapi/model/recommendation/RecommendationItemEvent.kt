/*
 * Describes one scheduled airing of a recommended item with Joda start and end times. The JSON key
 * channel maps to channelId, and availableTo becomes null when absent.
 */
package cz.garrolix.androidapi.model.recommendation

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.model.Program
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class RecommendationItemEvent(
        val eventId: String,
        val startTime: DateTime,
        val endTime: DateTime,
        val duration: Long,
        @param:Json(name = "channel") val channelId: String,
        val availableTo: DateTime? = null,
        val availability: Program.Availability
) : Parcelable
