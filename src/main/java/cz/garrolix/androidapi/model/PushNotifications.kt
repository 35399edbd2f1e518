/*
 * Holds the optional long-poll settings for push notifications, read from JSON by its generated
 * adapter and flattened into a Parcel by hand.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotifications(
  val longpoll: PushNotificationsLongPoll?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A 0 or 1 marker comes before the nested object so that createFromParcel knows whether to
    // read one. Both methods must keep this same order.
    parcel.writeInt(if (longpoll == null) 0 else 1)
    longpoll?.writeToParcel(parcel, 0)
  }

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is PushNotifications) return false
    return longpoll == o.longpoll
  }

  companion object CREATOR : Parcelable.Creator<PushNotifications> {
    override fun createFromParcel(parcel: Parcel): PushNotifications {
      return PushNotifications(
        if (parcel.readInt() != 0) PushNotificationsLongPoll.CREATOR.createFromParcel(parcel) else null
      )
    }

    override fun newArray(size: Int): Array<PushNotifications?> {
      return arrayOfNulls(size)
    }
  }
}
