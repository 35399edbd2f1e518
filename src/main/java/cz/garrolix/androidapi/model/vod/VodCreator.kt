/*
 * Holds one creator's id and name, parsed from JSON by a generated Moshi adapter and passed
 * between Android components as a Parcelable.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodCreator(
    val id: Int,
    val name: String
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodCreator> {
            override fun createFromParcel(parcel: Parcel): VodCreator {
                // Reads id then name, the order writeToParcel writes them; the !! relies on name
                // never being written as null.
                return VodCreator(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VodCreator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
