/*
 * Holds a token and url parsed from JSON and can be passed in a Parcel. writeToParcel writes token
 * then url, and createFromParcel must read them back in that same order.
 */
package cz.garrolix.androidapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebLoginTokenResponse(
  val token: String,
  val url: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(token)
    parcel.writeString(url)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<WebLoginTokenResponse> {
    override fun createFromParcel(parcel: Parcel): WebLoginTokenResponse {
      // The non-null assertions throw if either string reads back as null.
      return WebLoginTokenResponse(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<WebLoginTokenResponse?> {
      return arrayOfNulls(size)
    }
  }
}
