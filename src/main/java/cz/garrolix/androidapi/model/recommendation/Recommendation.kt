/*
 * Holds a recommendation with its main info and optional subcategory and day lists, and writes
 * itself into an Android Parcel and back by hand. writeToParcel and Creator.createFromParcel must
 * stay in step. Info comes first, then each list as an int flag. When the flag is 1, a size
 * follows, then that many RecommendationInfo entries.
 */
package cz.garrolix.androidapi.model.recommendation

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommendation(
    val info: RecommendationInfo,
    val subcategories: List<RecommendationInfo>?,
    val days: List<RecommendationInfo>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        info.writeToParcel(dest, 0)
        // A leading 1 or 0 records whether the list was null, so null and empty lists stay
        // different; an empty subcategories list writes 1 then 0.
        if (subcategories != null) {
            dest.writeInt(1)
            dest.writeInt(subcategories.size)
            for (subcategory in subcategories)
                subcategory.writeToParcel(dest, 0)
        } else
            dest.writeInt(0)
        if (days != null) {
            dest.writeInt(1)
            dest.writeInt(days.size)
            for (day in days)
                day.writeToParcel(dest, 0)
        } else
            dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<Recommendation> {
        override fun createFromParcel(source: Parcel): Recommendation {
            val info = RecommendationInfo.CREATOR.createFromParcel(source)
            var subcategories: MutableList<RecommendationInfo>? = null
            // Any nonzero flag means a size and entries follow; a 0 leaves the list null.
            if (source.readInt() != 0) {
                val size = source.readInt()
                subcategories = ArrayList(size)
                for (i in 0 until size)
                    subcategories.add(RecommendationInfo.CREATOR.createFromParcel(source))
            }
            var days: MutableList<RecommendationInfo>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                days = ArrayList(size)
                for (i in 0 until size)
                    days.add(RecommendationInfo.CREATOR.createFromParcel(source))
            }
            return Recommendation(info, subcategories, days)
        }

        override fun newArray(size: Int): Array<Recommendation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR on Parcelable classes by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Recommendation> = Creator()
    }
}
