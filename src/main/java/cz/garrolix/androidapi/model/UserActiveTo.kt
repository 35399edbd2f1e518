package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Validity of active user in provided zone
 * @param time - optional - String of packedDate time in ISO 8601 format
 * @param zone - optional - Server provided timeZone format of packedDate (ex. UTC)
 */
@JsonClass(generateAdapter = true)
data class UserActiveTo(
    val time: String? = null,
    val zone: String? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so it is not written to the parcel and is left out of
     * equals, hashCode and copy. After unparcelling it is null.
     */
    var dateTime: DateTime? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActiveTo> = object : Parcelable.Creator<UserActiveTo> {

            override fun createFromParcel(parcel: Parcel): UserActiveTo {
                // The read order must match writeToParcel: time first, then zone.
                return UserActiveTo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<UserActiveTo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        dest.writeString(zone)
    }
}
