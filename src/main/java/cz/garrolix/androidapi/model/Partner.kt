package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The user's partner (reseller): its logo and the logo shown in the app. Both are optional.
 */
@JsonClass(generateAdapter = true)
data class Partner(
    var logo: String? = null,
    var appLogo: String? = null
): Parcelable {

    companion object CREATOR: Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner = Partner(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(appLogo)
    }
}
