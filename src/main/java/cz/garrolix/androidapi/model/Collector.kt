/*
 * Holds collector settings that are read from JSON through a Moshi adapter requested by JsonClass,
 * with enabled decoded by the AsBoolean qualifier, and that can travel between Android components
 * as a Parcelable. writeToParcel and CREATOR share one fixed layout: a presence int for enabled,
 * its value only when present, then the five strings in constructor order, so both sides must
 * change together.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.parser.AsBoolean

@JsonClass(generateAdapter = true)
data class Collector @JvmOverloads constructor(
    @AsBoolean
    var enabled: Boolean? = null,
    var httpEndpoint: String? = null,
    var httpsEndpoint: String? = null,
    var app: String? = null,
    var clientId: String? = null,
    var secret: String? = null
) : Parcelable {

    /**
     * Null and false both give false, so an absent flag counts as disabled.
     */
    val isEnabled: Boolean
        get() = enabled == true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A presence flag precedes the value only when it is set
            if (enabled != null) {
                writeInt(1)
                writeInt(if (enabled == true) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(httpEndpoint)
            writeString(httpsEndpoint)
            writeString(app)
            writeString(clientId)
            writeString(secret)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Collector> {
            override fun createFromParcel(source: Parcel): Collector {
                return source.run {
                    // Arguments are evaluated left to right, so the presence int is read before
                    // the optional value int, and the strings come back in the order they were
                    // written.
                    Collector(
                        if (readInt() != 0) readInt() != 0 else null,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<Collector?> {
                return arrayOfNulls(size)
            }
        }
    }
}
