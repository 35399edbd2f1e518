/*
 * Holds a price string, VAT percentage and currency and copies them through an Android Parcel,
 * writing and reading the three fields in the same order.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodPrice(
    val price: String,
    val vatPercent: Int,
    val currency: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(price)
        writeInt(vatPercent)
        writeString(currency)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<VodPrice> {
        /**
         * Both strings are non-null properties, so a null string read from the parcel throws a
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): VodPrice = VodPrice(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<VodPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodPrice> = Creator()
    }
}
