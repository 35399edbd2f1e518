/*
 * A device id with an optional label, handled by a generated Moshi adapter. It is parcelled as a
 * long followed by a nullable string, and createFromParcel reads them back in that same order.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    val id: Long,
    val label: String?
): Parcelable {

    companion object CREATOR: Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device = Device(parcel.readLong(), parcel.readString())
        override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
    }
}
