/*
 * Country details whose three fields are all optional and default to null. In a Parcel they are
 * stored as three nullable strings, so absent values survive the round trip.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfoCountry(
    val code: String? = null,
    val name: String? = null,
    val language: String? = null
): Parcelable {

    companion object CREATOR: Parcelable.Creator<DeviceInfoCountry> {
        /**
         * Reads code, name and language in exactly the order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): DeviceInfoCountry = DeviceInfoCountry(
            parcel.readString(), parcel.readString(), parcel.readString()
        )
        override fun newArray(size: Int): Array<DeviceInfoCountry?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(language)
    }
}
