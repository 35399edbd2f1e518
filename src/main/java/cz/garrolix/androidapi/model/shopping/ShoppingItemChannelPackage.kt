/*
 * Holds a named set of channels keyed by string, readable from JSON and passable between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same sequence:
 * name, entry count, then key and channel pairs.
 */
package cz.garrolix.androidapi.model.shopping

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingItemChannelPackage(
    val name: String,
    val channels: Map<String, ShoppingItemChannel>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The count comes first so createFromParcel knows how many pairs to read back.
        parcel.writeInt(channels.size)
        for (entry in channels.entries) {
            parcel.writeString(entry.key)
            // Each channel writes its own fields, with flags always 0.
            entry.value.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<ShoppingItemChannelPackage> {

        override fun createFromParcel(parcel: Parcel): ShoppingItemChannelPackage {
            val name = parcel.readString()
            val channelsSize = parcel.readInt()
            // LinkedHashMap keeps pairs in parcel order, so the rebuilt map iterates the way the
            // written map did.
            val channels = LinkedHashMap<String, ShoppingItemChannel>(channelsSize)
            repeat(channelsSize) {
                // The key is read before the channel because that is the order writeToParcel wrote
                // them.
                channels[parcel.readString()!!] = ShoppingItemChannel.CREATOR.createFromParcel(parcel)
            }
            return ShoppingItemChannelPackage(name!!, channels)
        }

        override fun newArray(size: Int): Array<ShoppingItemChannelPackage?> {
            return arrayOfNulls(size)
        }
    }
}
