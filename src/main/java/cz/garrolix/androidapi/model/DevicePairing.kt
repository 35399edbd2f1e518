/*
 * Holds a device id and a password and lets them pass through a Parcel. The two strings are
 * written and read back in the same order, deviceId first.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DevicePairing(
    val deviceId: String,
    val password: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<DevicePairing> {
        override fun createFromParcel(parcel: Parcel): DevicePairing {
            // Reads must follow the order in writeToParcel. A null read here throws instead of
            // building a pairing.
            return DevicePairing(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DevicePairing?> {
            return arrayOfNulls(size)
        }
    }
}
