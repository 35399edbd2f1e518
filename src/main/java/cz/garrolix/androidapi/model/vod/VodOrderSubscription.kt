/*
 * Holds the price, duration and price-list item of an order subscription and copies it through an
 * Android Parcel. writeToParcel and Creator.createFromParcel must write and read the same fields
 * in the same order.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodOrderSubscription(
    var price: VodPrice? = null,
    var duration: String? = null,
    var priceListItem: Int? = null,
    var priceListItemName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A 0 or 1 flag precedes price and priceListItem so the reader knows whether a value
        // follows; the strings need no flag because writeString accepts null.
        if (price == null) writeInt(0) else {
            writeInt(1)
            price?.writeToParcel(dest, 0)
        }
        writeString(duration)
        if (priceListItem == null) writeInt(0) else {
            writeInt(1)
            priceListItem?.let { writeInt(it) }
        }
        writeString(priceListItemName)
    }

    class Creator : Parcelable.Creator<VodOrderSubscription> {
        override fun createFromParcel(source: Parcel): VodOrderSubscription = VodOrderSubscription(
            if (source.readInt() == 0) null else VodPrice.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()
        )

        override fun newArray(size: Int): Array<VodOrderSubscription?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodOrderSubscription> = Creator()
    }
}
