/*
 * Models a purchasable channel that Moshi parses from JSON and Android carries between components
 * in a Parcel. writeToParcel writes every field in declaration order, with TimeShift written
 * inline and the optional audio map behind a presence marker. CREATOR reads them back in that same
 * order, so a change to one side needs the same change on the other.
 */
package cz.garrolix.androidapi.model.shopping

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingItemChannel(
            val name: String,
            val type: ChannelType,
            val group: String?,
            val description: String,
            val ott: Boolean,
            val hd: Boolean,
            val timeshift: TimeShift,
            val audio: Map<String, String>?,
            val icon: String,
            val bigIcon: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShoppingItemChannel> {
        /**
         * Reads in write order; group is the only string read without !!, so a null in another
         * string slot throws.
         */
        override fun createFromParcel(parcel: Parcel)
                = ShoppingItemChannel(
                parcel.readString()!!, ChannelType.valueOf(parcel.readString()!!), parcel.readString(),
                parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
                TimeShift.CREATOR.createFromParcel(
                        parcel
                ), if (parcel.readInt() != 0) {
            // A nonzero marker is followed by the entry count and that many key/value pairs, e.g.
            // marker 1, count 2, then two pairs; marker 0 gives a null map.
            mutableMapOf<String, String>().apply {
                repeat(parcel.readInt()) {
                    put(
                            parcel.readString()!!, parcel.readString()!!
                    )
                }
            }
        } else null,
                parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ShoppingItemChannel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Stored by constant name, e.g. "TV", not by the type property, and restored with valueOf,
        // which throws for an unknown name.
        parcel.writeString(type.name)
        parcel.writeString(group)
        parcel.writeString(description)
        parcel.writeInt(if (ott) 1 else 0)
        parcel.writeInt(if (hd) 1 else 0)
        timeshift.writeToParcel(
                parcel,
                0
        )
        audio?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(icon)
        parcel.writeString(bigIcon)
    }

    enum class ChannelType(val type: String) {
        @Json(name = "tv")
        TV("tv"),

        @Json(name = "radio")
        RADIO("radio")
    }

    @JsonClass(generateAdapter = true)
    data class TimeShift(
                val included: Boolean,
                val duration: String?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<TimeShift> {
            override fun createFromParcel(parcel: Parcel) =
                    TimeShift(
                            parcel.readInt() != 0,
                            parcel.readString()
                    )

            override fun newArray(size: Int): Array<TimeShift?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * The flag goes out as 1 or 0 and duration may be null, matching the two reads in CREATOR.
         */
        override fun writeToParcel(
                parcel: Parcel,
                flags: Int
        ) {
            parcel.writeInt(if (included) 1 else 0)
            parcel.writeString(duration)
        }
    }
}
