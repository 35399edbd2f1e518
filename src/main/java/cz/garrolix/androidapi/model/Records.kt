/*
 * Holds a single flag and implements Parcelable so it can travel in a Parcel. The flag is written
 * as the int 1 or 0 and read back as true for any nonzero int, so writeToParcel and
 * createFromParcel must stay in step.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Records(val isEnabled: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Records> {
        override fun createFromParcel(source: Parcel): Records {
            return Records(source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Records?> {
            return arrayOfNulls(size)
        }
    }
}
