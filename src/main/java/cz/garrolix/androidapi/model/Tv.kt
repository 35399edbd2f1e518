/*
 * Holds the user's tv flag and makes it Parcelable by writing the single boolean as an int, 1 for
 * true and 0 for false.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * User tv object
 */
@JsonClass(generateAdapter = true)
data class Tv(
    val isEnabled: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tv> = object : Parcelable.Creator<Tv> {

            override fun createFromParcel(parcel: Parcel): Tv {
                // Any nonzero int reads back as true, so the value round-trips with writeToParcel.
                return Tv(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Tv?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
    }
}
