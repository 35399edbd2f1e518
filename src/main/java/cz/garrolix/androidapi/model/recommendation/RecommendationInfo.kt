/*
 * Data for one recommendation group, with Parcel writing and reading done by hand. Both sides must
 * use the same field order: id, title, date as a serialized object, then the item count and each
 * item.
 */
package cz.garrolix.androidapi.model.recommendation

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class RecommendationInfo(
    val id: String,
    val title: String,
    val date: DateTime?,
    val items: List<RecommendationItem>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The Joda DateTime goes through Java serialization; a null date is written as null and
        // read back as null.
        dest.writeSerializable(date)

        dest.writeInt(items.size)
        for (item in items)
            item.writeToParcel(dest, 0)
    }

    class Creator : Parcelable.Creator<RecommendationInfo> {
        override fun createFromParcel(source: Parcel): RecommendationInfo {
            val id = source.readString()
            val title = source.readString()
            val date = source.readSerializable() as DateTime?

            val count = source.readInt()
            val items = ArrayList<RecommendationItem>(count)
            for (i in 0 until count)
                // Each item is read with the creator that kotlinx.parcelize provides for
                // RecommendationItem, so it must match how RecommendationItem writes itself.
                items.add(parcelableCreator<RecommendationItem>().createFromParcel(source))

            return RecommendationInfo(id!!, title!!, date, items)
        }

        override fun newArray(size: Int): Array<RecommendationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationInfo> = Creator()
    }
}
