/*
 * Describes a playable VOD stream, with a DRM flag, a stream URL and optional timing-data and VAST
 * URLs, decoded from JSON by a generated Moshi adapter and parcelled in declaration order.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodStream(
    var drm: Boolean,
    var url: String,
    var timedataUrl: String?,
    val vastUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // drm travels as an int, 1 or 0, and is restored as true for any nonzero value.
        parcel.writeInt(if (drm) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(timedataUrl)
        parcel.writeString(vastUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VodStream> {
        override fun createFromParcel(parcel: Parcel): VodStream {
            // url is non-null, so the !! throws if the parcel holds a null string there.
            return VodStream(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VodStream?> {
            return arrayOfNulls(size)
        }
    }
}
