/*
 * Wraps one nullable URL that a generated Moshi adapter decodes from JSON; as a Parcelable, that
 * URL is its only parcel field.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VastProvider(val url: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VastProvider> {
        override fun createFromParcel(parcel: Parcel): VastProvider {
            // A null URL written by writeString comes back as null here.
            return VastProvider(parcel.readString())
        }

        override fun newArray(size: Int): Array<VastProvider?> {
            return arrayOfNulls(size)
        }
    }
}
