/*
 * Pairs a VodOrder with its ShoppingItem and makes the pair Parcelable, writing and reading each
 * member as a nested Parcelable.
 */
package cz.garrolix.android.mobile.vod.screens.shopping

import android.os.Parcel
import android.os.Parcelable

import cz.garrolix.androidapi.model.shopping.ShoppingItem
import cz.garrolix.androidapi.model.vod.VodOrder

data class VodShoppingItem(
        val vodOrder: VodOrder,
        val shoppingItem: ShoppingItem
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the order first and the item second, so these writes must keep
        // that order.
        parcel.writeParcelable(vodOrder, flags)
        parcel.writeParcelable(shoppingItem, flags)
    }

    companion object CREATOR : Parcelable.Creator<VodShoppingItem> {
        override fun createFromParcel(parcel: Parcel) = VodShoppingItem(
                parcel.readParcelable(VodShoppingItem::class.java.classLoader)!!,
                parcel.readParcelable(VodShoppingItem::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<VodShoppingItem?> = arrayOfNulls(size)
    }
}
