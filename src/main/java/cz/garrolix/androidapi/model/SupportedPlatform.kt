/*
 * Holds a platform's optional id and name, filled from JSON by the paired Moshi adapter and
 * carried between Android components as a Parcelable, with both fields null by default.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportedPlatform(
    val id: String? = null,
    val name: String? = null
) : Parcelable {

    /**
     * Writes id then name; createFromParcel reads them back in this same order, and a null string
     * comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SupportedPlatform> = object : Parcelable.Creator<SupportedPlatform> {
            override fun createFromParcel(source: Parcel): SupportedPlatform = SupportedPlatform(
                id = source.readString(),
                name = source.readString()
            )
            override fun newArray(size: Int): Array<SupportedPlatform?> = arrayOfNulls(size)
        }
    }
}
