/*
 * Holds one season's id, title and optional number, and converts to and from JSON (through
 * SeasonInfoJsonAdapter) and Android parcels. Equality and hash code use id alone, so two seasons
 * with the same id but different titles are equal.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonInfo(
        val id: Long,
        val title: String = "",
        val number: Int?
) : Parcelable {
    override fun equals(other: Any?) = if (other === this) true
    else when (other) {
        is SeasonInfo -> id == other.id
        else -> false
    }

    override fun hashCode() = id.hashCode()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        // The inner writeInt(1) runs while the argument is being evaluated, so it lands before the
        // outer write: number 5 writes 1 then 5, and null writes only 0, which is the
        // flag-then-value layout that createFromParcel reads back.
        parcel.writeInt(number?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeasonInfo> {
            override fun createFromParcel(parcel: Parcel) = SeasonInfo(parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) parcel.readInt() else null)
            override fun newArray(size: Int): Array<SeasonInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
