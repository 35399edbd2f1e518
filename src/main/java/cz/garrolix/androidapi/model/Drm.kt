/*
 * Holds nullable DRM settings that can travel through a Parcel. All five fields default to null,
 * and @JvmOverloads gives Java callers a constructor for each leading subset of them.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Drm @JvmOverloads constructor(
        var type: String? = null,
        var system: String? = null,
        var clientKeyHash: String? = null,
        var clientKey: String? = null,
        var registerUrl: String? = null
) : Parcelable
{

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // createFromParcel reads the fields back in this same order, so changing one order without
        // the other swaps values. A null field is written as a null string and read back as null.
        dest.writeString(type)
        dest.writeString(system)
        dest.writeString(clientKeyHash)
        dest.writeString(clientKey)
        dest.writeString(registerUrl)
    }

    companion object CREATOR : Parcelable.Creator<Drm> {
        override fun createFromParcel(source: Parcel): Drm {
            return Drm(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<Drm?> = arrayOfNulls(size)
    }
}
