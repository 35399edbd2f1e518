/*
 * Holds a stream quality option that a generated Moshi adapter reads from JSON and that Android
 * components pass around as a Parcelable. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamQuality(
    var id: String? = null,
    var name: String? = null,
    var isAllowed: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The Boolean goes into the parcel as an int, 1 or 0, and is read back as true for any
        // nonzero value.
        parcel.writeInt(if (isAllowed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StreamQuality> {
        override fun createFromParcel(parcel: Parcel): StreamQuality {
            return StreamQuality(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StreamQuality?> {
            return arrayOfNulls(size)
        }
    }
}
