/*
 * Holds one nullable url and carries it through a Parcel by hand: writeToParcel writes only that
 * string, and CREATOR reads one string back in the same order, so a null url survives the round
 * trip.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderService(
	val url: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProviderService> {
        override fun createFromParcel(parcel: Parcel): ProviderService {
            return ProviderService(parcel.readString())
        }

        override fun newArray(size: Int): Array<ProviderService?> {
            return arrayOfNulls(size)
        }
    }

}
