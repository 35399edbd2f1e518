/*
 * Pairs a Joda DateTime with a zone string, both required, and makes the pair Parcelable by
 * writing the DateTime as a Serializable followed by the zone.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Time(
    val time: DateTime,
    val zone: String
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(time)
        writeString(zone)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Time> = object : Parcelable.Creator<Time> {
            // Reads in writeToParcel's order; the cast and the !! throw unless the parcel holds a
            // DateTime and then a non-null zone.
            override fun createFromParcel(source: Parcel): Time = Time(
                time = source.readSerializable() as DateTime,
                zone = source.readString()!!
            )
            override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
        }
    }
}
