/*
 * Bundles an order with its item list and a pay link, read from JSON through Moshi and writable to
 * a Parcel by hand. writeToParcel and Creator.createFromParcel must agree on the sequence: order,
 * item count, each item, then payLink.
 */
package cz.garrolix.androidapi.model.shopping

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter=true)
data class ShoppingOrderStatus(
  val order: ShoppingOrder,
  val orderItems: List<ShoppingOrderItem>,
  val payLink: String
) : Parcelable {
  override fun describeContents() = 0
  // Items are written as a count followed by each item, without per-item null markers.
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    order.writeToParcel(dest, 0)
    writeInt(orderItems.size)
    for (item in orderItems) {
      item.writeToParcel(dest, 0)
    }
    writeString(payLink)
  }

  class Creator : Parcelable.Creator<ShoppingOrderStatus> {
    override fun createFromParcel(source: Parcel) : ShoppingOrderStatus {
      // The order is read first to mirror writeToParcel; the items follow the count read next.
      val order = parcelableCreator<ShoppingOrder>().createFromParcel(source) as ShoppingOrder
      var count = source.readInt()
      val orderItems = ArrayList<ShoppingOrderItem>(count)
      while (count != 0) {
        orderItems.add(parcelableCreator<ShoppingOrderItem>().createFromParcel(source) as ShoppingOrderItem)
        count--
      }
      // payLink is last in the parcel; the assertion relies on writeToParcel always writing the
      // non-null payLink.
      return ShoppingOrderStatus(order, orderItems, source.readString()!!)
    }
    override fun newArray(size: Int) = arrayOfNulls<ShoppingOrderStatus>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ShoppingOrderStatus> = Creator()
  }

}
