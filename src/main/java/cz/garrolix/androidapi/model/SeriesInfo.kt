/*
 * Holds one series' id and optional details, and can be sent through Android parcels and
 * serialized to JSON by SeriesInfoJsonAdapter. A parcel stores values by position only, so
 * writeToParcel and createFromParcel must keep the same field order, including the flag that comes
 * before each nullable number.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesInfo(val id: Int,
                      val title: String?,
                      val description: String?,
                      val year: Int?,
                      val score: Float?,
                      val poster: String?,
                      val backdrop: String?,
                      val channel: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(title)
            writeString(description)
            // writeInt returns Unit, which is non-null, so the elvis branch runs only when year is
            // null: 2010 writes 1 then 2010, and null writes only 0. score follows the same
            // pattern.
            year?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            score?.run {
                writeInt(1)
                writeFloat(this)
            } ?: writeInt(0)
            writeString(poster)
            writeString(backdrop)
            writeString(channel)
        }
    }
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's parcel
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<SeriesInfo> {
        override fun createFromParcel(parcel: Parcel): SeriesInfo {
            return parcel.run {
                SeriesInfo(
                    readInt(),
                    readString(),
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readFloat() else null,
                    readString(),
                    readString(),
                    readString())
            }
        }
        override fun newArray(size: Int): Array<SeriesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
