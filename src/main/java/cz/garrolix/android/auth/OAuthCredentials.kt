/*
 * Holds the account data from an OAuth sign-in and implements Parcelable so it can be passed
 * between Android components.
 */
package cz.garrolix.android.auth

import android.os.Parcel
import android.os.Parcelable

data class OAuthCredentials(
    val service: OAuthService,
    val userID: String,
    val authToken: String,
    val name: String,
    val email: String,
    val avatar: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The service is restored from
     * its ordinal, so reordering the OAuthService constants changes which provider a given number
     * maps to. The !! asserts that the four required strings are present.
     */
    constructor(parcel: Parcel) : this(
        enumValues<OAuthService>()[parcel.readInt()],
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(service.ordinal)
        parcel.writeString(userID)
        parcel.writeString(authToken)
        parcel.writeString(name)
        parcel.writeString(email)
        // avatar may be null, which matches the final nullable readString in the parcel
        // constructor.
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android looks for a static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<OAuthCredentials> {
        override fun createFromParcel(parcel: Parcel): OAuthCredentials {
            return OAuthCredentials(parcel)
        }

        override fun newArray(size: Int): Array<OAuthCredentials?> {
            return arrayOfNulls(size)
        }
    }
}
