/*
 * Groups creators into four nullable lists and flattens them into a Parcel and back. writeToParcel
 * emits the lists in the fixed order actor, director, screenwriter, music, and createFromParcel
 * reads them in that same order, so the two must change together.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodCreators(
    val actor: List<VodCreator>? = ArrayList(),
    val director: List<VodCreator>? = ArrayList(),
    val screenwriter: List<VodCreator>? = ArrayList(),
    val music: List<VodCreator>? = ArrayList()
) :
    Parcelable {

    // Each list is written as a presence flag, followed by its size and items when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (actor != null) {
            parcel.writeInt(1)
            parcel.writeInt(actor.size)
            for (i in actor) {
                // Items are written inline through VodCreator.writeToParcel rather than
                // writeParcelable, so no class name precedes them and the reader must call
                // VodCreator.CREATOR directly.
                i.writeToParcel(parcel, 0)
            }
        } else {
            // Writing only the 0 flag, with no size, lets a null list come back as null rather
            // than as an empty list.
            parcel.writeInt(0)
        }
        if (director != null) {
            parcel.writeInt(1)
            parcel.writeInt(director.size)
            for (i in director) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (screenwriter != null) {
            parcel.writeInt(1)
            parcel.writeInt(screenwriter.size)
            for (i in screenwriter) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (music != null) {
            parcel.writeInt(1)
            parcel.writeInt(music.size)
            for (i in music) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodCreators> {
            override fun createFromParcel(parcel: Parcel): VodCreators {
                return VodCreators(
                    if (parcel.readInt() != 0) {
                        ArrayList<VodCreator>().apply {
                            repeat(parcel.readInt()) {
                                add(VodCreator.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        ArrayList<VodCreator>().apply {
                            repeat(parcel.readInt()) {
                                add(VodCreator.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        ArrayList<VodCreator>().apply {
                            repeat(parcel.readInt()) {
                                add(VodCreator.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        // Lists always come back as ArrayList, and a list written with flag 1 and
                        // size 0 comes back empty, not null.
                        ArrayList<VodCreator>().apply {
                            repeat(parcel.readInt()) {
                                add(VodCreator.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                )
            }

            // Returns an all-null array of the given size for the caller to fill.
            override fun newArray(size: Int): Array<VodCreators?> {
                return arrayOfNulls(size)
            }
        }
    }
}
