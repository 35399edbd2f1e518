/*
 * Models one video-on-demand catalogue entry, read from JSON through a Moshi-generated adapter and
 * passed between Android components as a hand-written Parcelable. writeToParcel and
 * Creator.createFromParcel share one field layout: nullable scalars carry an int presence flag,
 * and lists carry their size first. Equality and hashing use only id, so two entries with the same
 * id count as the same entry whatever their other fields hold.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.model.Genre
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so a field missing from the JSON keeps it: genres stays an empty
 * list and creators a fresh VodCreators.
 */
@JsonClass(generateAdapter = true)
data class VodEntry(
    var id: Int = 0,
    var name: String? = null,
    var typeStr: String? = null,
    var type: Type? = null,
    var parentalRating: Int? = null,
    var accessible: Boolean? = null,
    var watched : Float? = null,
    var favorite: Boolean? = null,
    var trailerEvent: Int? = null,
    var year: Int? = null,
    var score: Float? = null,
    var poster: String? = null,
    var backdrop: String? = null,
    var description: String? = null,
    var genres: MutableList<Genre> = mutableListOf(),
    var creators: VodCreators = VodCreators(),
    var orders: MutableList<VodOrder>? = mutableListOf()
) : Parcelable {

    /**
     * Maps null to false, so the getter never actually returns null despite the nullable type.
     */
    val isFavorite: Boolean?
        get() = favorite == true

    val isAccessible: Boolean
        get() = accessible == true

    /**
     * Two genres named A and B give "A, B"; an empty list gives an empty string.
     */
    val genresStr: String
        get() = genres.joinToString(", ") { it.name }

    /**
     * Only id takes part, so an entry with a stale name or score equals a fresh one with the same
     * id, and sets or maps keep just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VodEntry
        return id == other.id
    }

    /**
     * Hashing on id alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = id

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in Creator.createFromParcel step for
        // step, or every later field is read from the wrong position.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(typeStr)
        // The enum is stored by constant name, e.g. SERIES writes 1 then "SERIES", and the reader
        // restores it with Type.valueOf.
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parentalRating?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // Booleans go out as ints: false writes 1 then 0, true writes 1 then 1, and null writes
        // only 0.
        accessible?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        watched?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run {
            parcel.writeInt(0)
        }
        favorite?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        trailerEvent?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        year?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        score?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(poster)
        parcel.writeString(backdrop)
        parcel.writeString(description)
        // The count comes first so the reader knows how many Genre records follow; two genres
        // write 2 and then two records.
        parcel.writeInt(genres.size)
        genres.forEach {
            it.writeToParcel(parcel, 0)
        }
        // creators is non-null, so it is written with no presence flag.
        creators.writeToParcel(parcel, 0)
        // Null writes 0, an empty list writes 1 then 0, so null and empty come back as different
        // values.
        orders?.let { ordersList ->
            parcel.writeInt(1)
            parcel.writeInt(ordersList.size)
            ordersList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<VodEntry> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, checking each presence flag
         * before reading the value behind it.
         */
        override fun createFromParcel(parcel: Parcel): VodEntry {
            var i = parcel.readInt()
            val id: Int = i
            val name = parcel.readString()
            val typeStr = parcel.readString()
            i = parcel.readInt()
            // valueOf throws if the stored name matches no constant, so renaming a constant breaks
            // reading parcels written under the old name.
            val type: Type? = if (i != 0) Type.valueOf(parcel.readString()!!) else null
            i = parcel.readInt()
            val parentalRating: Int? = if (i != 0) parcel.readInt() else null
            i = parcel.readInt()
            val accessible: Boolean? = if (i != 0) parcel.readInt() != 0 else null
            i = parcel.readInt()
            val watched: Float? = if (i != 0) parcel.readFloat() else null
            i = parcel.readInt()
            val favorite: Boolean? = if (i != 0) parcel.readInt() != 0 else null
            i = parcel.readInt()
            val trailerEvent: Int? = if (i != 0) parcel.readInt() else null
            i = parcel.readInt()
            val year: Int? = if (i != 0) parcel.readInt() else null
            i = parcel.readInt()
            val score: Float? = if (i != 0) parcel.readFloat() else null
            val poster = parcel.readString()
            val backdrop = parcel.readString()
            val description = parcel.readString()
            i = parcel.readInt()
            val genres = mutableListOf<Genre>()
            // Counts down from the stored size; a size of 0 reads no Genre records and leaves the
            // list empty.
            while (i != 0) {
                genres.add(parcelableCreator<Genre>().createFromParcel(parcel))
                --i
            }
            val creators = VodCreators.CREATOR.createFromParcel(parcel)
            i = parcel.readInt()
            // A flag of 0 yields null; otherwise a second int gives the number of VodOrder records
            // to read.
            val orders: MutableList<VodOrder>? = if (i != 0) {
                val ordersList = mutableListOf<VodOrder>()
                var j = parcel.readInt();
                while (j != 0) {
                    ordersList.add(VodOrder.CREATOR.createFromParcel(parcel))
                    --j
                }
                ordersList
            } else null

            return VodEntry(
                id,
                name,
                typeStr,
                type,
                parentalRating,
                accessible,
                watched,
                favorite,
                trailerEvent,
                year,
                score,
                poster,
                backdrop,
                description,
                genres,
                creators,
                orders
            )
        }

        /**
         * Android calls this to allocate arrays of the parcelable type; each slot starts as null.
         */
        override fun newArray(size: Int): Array<VodEntry?> = arrayOfNulls(size)
    }

    /**
     * The Json names map the lowercase strings in the JSON, such as "movie", onto these constants.
     */
    enum class Type {
        @Json(name = "movie")
        MOVIE,
        @Json(name = "series")
        SERIES,
        @Json(name = "audio")
        AUDIO
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<VodEntry> = Creator()
    }
}
