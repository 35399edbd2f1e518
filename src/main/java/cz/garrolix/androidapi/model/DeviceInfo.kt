/*
 * Groups three optional sections describing a device. In the Parcel, each section is preceded by
 * an int flag: 1 means its data follows and 0 means it is absent. The three sections are always
 * written and read in the same order: registration, info, country.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    val registration: DeviceInfoRegistration? = null,
    val info: DeviceInfoMoreInfo? = null,
    val country: DeviceInfoCountry? = null
): Parcelable {

    companion object CREATOR: Parcelable.Creator<DeviceInfo> {
        /**
         * Each flag is read before its section, mirroring writeToParcel; any change in order or
         * flags would misread every later value.
         */
        override fun createFromParcel(parcel: Parcel): DeviceInfo = DeviceInfo(
            if (parcel.readInt() != 0) DeviceInfoRegistration.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) DeviceInfoMoreInfo.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) DeviceInfoCountry.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeToParcel returns Unit, so run yields a non-null result whenever registration
        // exists. The elvis branch therefore writes 0 only when the section is null.
        registration?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        info?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        country?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }
}
