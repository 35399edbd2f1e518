/*
 * Describes one VOD price plan and its catalog, with every field optional, so it can be decoded
 * from JSON by a generated Moshi adapter and passed as a Parcelable. Nullable numbers and nested
 * objects are parceled behind a 1/0 presence marker, while strings go through writeString, which
 * records null on its own. The Creator must read the fields in exactly the order writeToParcel
 * writes them.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodOrder (
        /**
         * price plan id
         */
        val orderGroup: Int? = null,

        /**
         * name of the price plan
         */
        val orderName: String? = null,

        /**
         * number of entries that the plan contains, length of validity without subscription
         */
        val orderEntries: Int? = null,

        /**
         * catalog ID
         */
        val catalog: Int? = null,

        /**
         * name of the catalog
         */
        val catalogName: String? = null,

        /**
         * detailed information about the pay-per-view price plan
         */
        val buyPrice: VodPrice? = null,

        /**
         * detailed information about the rent price plan
         */
        val rentPrice: VodPrice? = null,

        /**
         * detailed information about the subscription price plan
         */
        val subscription: VodOrderSubscription? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, an orderGroup of 7 writes 1 then 7, while null writes a lone 0, so the
        // reader knows whether a value follows.
        if (orderGroup != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderGroup)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no marker, because readString returns null for a null written here.
        parcel.writeString(orderName)
        if (orderEntries != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderEntries)
        } else {
            parcel.writeInt(0)
        }
        if (catalog != null) {
            parcel.writeInt(1)
            parcel.writeInt(catalog)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(catalogName)
        // Nested prices and the subscription write their own fields after the marker, so their
        // layout must match what their CREATOR reads.
        if (buyPrice != null) {
            parcel.writeInt(1)
            buyPrice.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (rentPrice != null) {
            parcel.writeInt(1)
            rentPrice.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (subscription != null) {
            parcel.writeInt(1)
            subscription.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<VodOrder> {
        /**
         * Each presence marker is read just before its value. Kotlin evaluates these named
         * arguments in the order written, which matches the order used in writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = VodOrder(
                orderGroup =  if (source.readInt() != 0) source.readInt() else null,
                orderName = source.readString(),
                orderEntries = if (source.readInt() != 0) source.readInt() else null,
                catalog = if (source.readInt() != 0) source.readInt() else null,
                catalogName = source.readString(),
                buyPrice = if (source.readInt() != 0) VodPrice.CREATOR.createFromParcel(source) else null,
                rentPrice = if (source.readInt() != 0) VodPrice.CREATOR.createFromParcel(source) else null,
                subscription = if (source.readInt() != 0) VodOrderSubscription.CREATOR.createFromParcel(source) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<VodOrder>(size)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST", "unused")
        val CREATOR: Parcelable.Creator<VodOrder> = VodOrder.Creator()
    }
}
