/*
 * Describes one content-home channel with a required id, name and type and optional logo URLs,
 * parcelled as five strings in declaration order.
 */
package cz.garrolix.androidapi.model.contenthome

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentHomeChannel(
    val id: String,
    val name: String,
    val type: ContentHomeType,
    val logoUrl: String?,
    val whiteLogoUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The enum travels by its constant name, so ContentHomeType.valueOf on read throws
        // IllegalArgumentException if the name is not a constant of ContentHomeType.
        parcel.writeString(type.name)
        parcel.writeString(logoUrl)
        parcel.writeString(whiteLogoUrl)
    }

    class Creator : Parcelable.Creator<ContentHomeChannel> {

        override fun createFromParcel(parcel: Parcel): ContentHomeChannel {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val type = parcel.readString()!!
            // Kotlin evaluates arguments left to right, so logoUrl is read before whiteLogoUrl,
            // which matches the write order.
            return ContentHomeChannel(id, name, ContentHomeType.valueOf(type), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ContentHomeChannel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentHomeChannel> = Creator()
    }
}
