/*
 * Carries a single nullable URL, decoded from JSON by a generated Moshi adapter and parcelled as
 * its sole field.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewProvider(val url: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebViewProvider> {
        override fun createFromParcel(parcel: Parcel): WebViewProvider {
            // readString mirrors writeString, so a null URL round-trips as null.
            return WebViewProvider(parcel.readString())
        }

        override fun newArray(size: Int): Array<WebViewProvider?> {
            return arrayOfNulls(size)
        }
    }
}
