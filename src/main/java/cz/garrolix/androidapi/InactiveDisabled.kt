/*
 * Maps the API's "inactive" and "disabled" error codes to enum values and makes them Parcelable.
 * fromErrorCode returns null for any other code, while parceling writes the constant's name and
 * reads it back through valueOf.
 */
package cz.garrolix.androidapi

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents different error states in api response.
 */
enum class InactiveDisabled(val errorCode: String): Parcelable {
    INACTIVE("inactive"),
    DISABLED("disabled");

    companion object {
        fun fromErrorCode(errorCode: String) = when (errorCode) {
            INACTIVE.errorCode -> INACTIVE
            DISABLED.errorCode -> DISABLED
            else -> null
        }

        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<InactiveDisabled> = object : Parcelable.Creator<InactiveDisabled> {
            override fun createFromParcel(source: Parcel): InactiveDisabled {
                // valueOf throws if the string read is not a constant name.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<InactiveDisabled?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
