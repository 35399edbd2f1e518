/*
 * Holds extra device details read from JSON and lets them travel in an Android Parcel.
 * writeToParcel lays the fields out in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order, so any change to one side must be matched on the other. Each list is
 * preceded by a presence flag, so null and empty lists stay distinct after the round trip.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class DeviceInfoMoreInfo(
  val allowedService: List<AllowedService>? = null,
  val description: String? = null,
  val moreInfo: String? = null,
  val supportedPlatforms: List<SupportedPlatform>? = null,
  val webUrl: String? = null
  ) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each list is written as a presence flag, then its size and items.
    if (allowedService != null) {
      // For two services the layout is 1, 2, then each item's own fields; a null list writes only
      // 0, and an empty list writes 1, 0.
      parcel.writeInt(1)
      parcel.writeInt(allowedService.size)
      for (service in allowedService) {
        // Items are written without a class name, so the reader must already know their type and
        // call that type's creator directly.
        service.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(description)
    parcel.writeString(moreInfo)
    if (supportedPlatforms != null) {
      parcel.writeInt(1)
      parcel.writeInt(supportedPlatforms.size)
      for (platform in supportedPlatforms) {
        platform.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(webUrl)
  }

  class Creator : Parcelable.Creator<DeviceInfoMoreInfo> {
    override fun createFromParcel(parcel: Parcel): DeviceInfoMoreInfo {
      var allowedServiceList: ArrayList<AllowedService>? = null
      if (parcel.readInt() != 0) {
        val allowedServiceCount = parcel.readInt()
        val services = ArrayList<AllowedService>(allowedServiceCount)
        repeat (allowedServiceCount) {
          // Index it always equals the list's current size, so each item is appended in the order
          // it was read.
          services.add(it, parcelableCreator<AllowedService>().createFromParcel(parcel) as AllowedService)
        }
        allowedServiceList = services
      }

      val description = parcel.readString()
      val moreInfo = parcel.readString()

      var supportedPlatformList: ArrayList<SupportedPlatform>? = null
      if (parcel.readInt() != 0) {
        val supportedPlatformCount = parcel.readInt()
        val platforms = ArrayList<SupportedPlatform>(supportedPlatformCount)
        repeat (supportedPlatformCount) {
          platforms.add(it, SupportedPlatform.CREATOR.createFromParcel(parcel) as SupportedPlatform)
        }
        supportedPlatformList = platforms
      }

      val webUrl = parcel.readString()

      return DeviceInfoMoreInfo(allowedServiceList, description, moreInfo, supportedPlatformList,
        webUrl)
    }

    override fun newArray(size: Int): Array<DeviceInfoMoreInfo?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeviceInfoMoreInfo> = Creator()
  }
}
