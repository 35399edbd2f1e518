/*
 * Carries an integer allowed value and optional error text, readable from JSON and sendable
 * through an Android Parcel, with Creator rebuilding it field by field.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfoRegistration(
  val allowed: Int = 0,
  val error: String? = null
  ) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Creator reads allowed first and error second, so this write order must stay matched with it.
    parcel.writeInt(allowed)
    parcel.writeString(error)
  }

  class Creator : Parcelable.Creator<DeviceInfoRegistration> {
    override fun createFromParcel(parcel: Parcel): DeviceInfoRegistration {
      return DeviceInfoRegistration(parcel.readInt(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<DeviceInfoRegistration?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeviceInfoRegistration> = Creator()
  }
}
