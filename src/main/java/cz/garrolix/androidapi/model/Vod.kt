/*
 * Holds one flag, isEnabled, which Moshi can read from JSON and which Android components can pass
 * around as a Parcelable that stores the flag as a single int.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vod(
    val isEnabled: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<Vod> {

        override fun createFromParcel(parcel: Parcel): Vod {
            // Any nonzero int reads back as true, which matches the 1 or 0 written by
            // writeToParcel.
            return Vod(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Vod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vod> = Creator()
    }
}
