/*
 * Holds the HTTP and HTTPS endpoint strings for long polling, either of which may be null, and
 * writes them into a Parcel as two consecutive strings.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationsLongPoll(
  val httpEndpoint: String?,
  val httpsEndpoint: String?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // createFromParcel reads the strings back in this same order, httpEndpoint then httpsEndpoint.
    // Swapping the order on only one side would swap the two endpoints.
    parcel.writeString(httpEndpoint)
    parcel.writeString(httpsEndpoint)
  }

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is PushNotificationsLongPoll) return false
    return httpEndpoint == o.httpEndpoint && httpsEndpoint == o.httpsEndpoint
  }

  companion object CREATOR : Parcelable.Creator<PushNotificationsLongPoll> {
    override fun createFromParcel(parcel: Parcel): PushNotificationsLongPoll {
      return PushNotificationsLongPoll(
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<PushNotificationsLongPoll?> {
      return arrayOfNulls(size)
    }
  }
}
