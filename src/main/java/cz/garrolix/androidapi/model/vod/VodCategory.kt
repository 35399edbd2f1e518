/*
 * Models a video-on-demand category that a generated Moshi adapter decodes from JSON and that
 * components pass around as a Parcelable. writeToParcel and createFromParcel share a fixed field
 * order, with a presence flag for the optional count and a length prefix for the id list. Equality
 * and hashing use only id, so categories with the same id match in sets and maps even when their
 * other fields differ.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodCategory(
    val id: Long,
    val name: String,
    val logo: String?,
    val entryCount: Int? = null,
    val entries: List<Long> = mutableListOf(),
    val poster: String? = null
) : Parcelable {

    companion object {
        const val FAVORITES_ID = -41130857L

        @JvmField
        val CREATOR = object : Parcelable.Creator<VodCategory> {
            // Arguments are evaluated left to right, which keeps the reads in the order
            // writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = VodCategory(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    arrayListOf<Long>().apply {
                        // A length of 0 gives an empty range, so no ids are read; for entries [5,
                        // 9] the parcel holds 2, 5, 9.
                        for (i in 1..parcel.readInt()) {
                            add(parcel.readLong())
                        }
                    },
                    parcel.readString()
                )
            override fun newArray(size: Int): Array<VodCategory?> {
                return Array(size) { null }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(logo)
        // Presence flag, followed by the value only when entryCount is set
        if (entryCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(entryCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(entries.size)
        entries.forEach { parcel.writeLong(it) }
        parcel.writeString(poster)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check runs first, so the cast below only sees a VodCategory.
        if (javaClass != other?.javaClass) return false
        return id == (other as? VodCategory)?.id
    }

    override fun hashCode(): Int = id.hashCode()
}
