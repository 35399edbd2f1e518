/*
 * Carries a price, its VAT percentage and currency, and can travel in an Android Parcel and be
 * read back.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(val price: Double, val vatPercent: Double, val currency: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(price)
        parcel.writeDouble(vatPercent)
        parcel.writeString(currency)
    }

    class Creator : Parcelable.Creator<Price> {
        override fun createFromParcel(source: Parcel): Price {
            // Fields are read in the same order writeToParcel wrote them; the non-null assertion
            // relies on currency always being written non-null.
            return Price(source.readDouble(), source.readDouble(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds a Parcelable's creator through a static field named CREATOR, which
         * JvmField provides.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Creator()
    }
}
