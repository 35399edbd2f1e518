/*
 * Holds an optional list of ContentHomeChannel entries that Moshi fills from JSON and that Android
 * can move across processes as a Parcelable. The parcel layout is a presence int, then the list
 * size, then each channel in order. The Creator must read that same sequence to rebuild the list.
 */
package cz.garrolix.androidapi.model.contenthome

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentHome(
    val channels: List<ContentHomeChannel>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = channels
        // For two channels the parcel gets 1, 2, channel, channel. A null list writes just 0, so
        // an empty list and a null list stay distinct after the round trip.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (contentHomeChannel in list) {
                contentHomeChannel.writeToParcel(parcel, 0)
            }
            return
        }
        parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<ContentHome> {

        override fun createFromParcel(parcel: Parcel): ContentHome {
            val arrayList: ArrayList<ContentHomeChannel>?
            val present = parcel.readInt()
            if (present != 0) {
                var count = parcel.readInt()
                arrayList = ArrayList(count)
                while (count != 0) {
                    arrayList.add(ContentHomeChannel.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                arrayList = null
            }
            return ContentHome(arrayList)
        }

        override fun newArray(size: Int): Array<ContentHome?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentHome> = Creator()
    }
}
