/*
 * Stream model holding a URL, an integer quality and a format. Moshi reads it from JSON, and its
 * hand-written Parcelable code lets it pass between Android components.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.parser.FallbackEnum

@JsonClass(generateAdapter = true)
data class Stream(
    val url: String,
    val quality: Int,
    val format: Type,
) : Parcelable {
    @FallbackEnum(name = "UNKNOWN")
    enum class Type {
        /**
         * Moshi reads the JSON string "hls" as HLS.
         */
        @Json(name = "hls")
        HLS,
        UNKNOWN,
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order of url, quality and the format name must match the read order in
        // createFromParcel.
        dest.writeString(url)
        dest.writeInt(quality)
        dest.writeString(format.name)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Stream> {
                override fun createFromParcel(source: Parcel): Stream {
                    return Stream(
                        source.readString()!!,
                        source.readInt(),
                        Type.valueOf(source.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<Stream?> = arrayOfNulls(size)
            }
    }
}
