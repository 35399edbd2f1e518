/*
 * Holds one event's metadata (id, season and episode labels and numbers, audio, duration, aspect
 * ratio, watch progress and a media type) as a mutable data class that Moshi can build from JSON
 * and Android can pass through a Parcel. The private Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, and CREATOR hands that constructor to the framework. The
 * audio string also feeds two lazily derived lists.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import cz.garrolix.androidapi.util.extensions.locales
import cz.garrolix.androidapi.util.extensions.splitList

import java.util.Locale

@JsonClass(generateAdapter = true)
data class VodEvent @JvmOverloads constructor(
        var id: Int = 0,
        var season: String? = null,
        var episode: String? = null,
        var seasonNumber: Int? = null,
        var episodeNumber: Int? = null,
        var audio: String? = null,
        var duration: Int? = null,
        var aspectRatio: String? = null,
        var watchedLast: Int? = null,
        var watchedPosition: Int? = null,
        var type: Type? = null
) : Parcelable {

    /**
     * Computed from audio on first access and then kept, so assigning audio afterwards leaves this
     * list unchanged. Neither lazy value is parcelled, so an instance rebuilt from a Parcel
     * recomputes both from its own audio.
     */
    val audioList: List<String> by lazy { audio.splitList() }
    /**
     * Built from audioList, so reading it first also fixes audioList.
     */
    val languages: List<Locale> by lazy { audioList.locales }

    enum class Type { VIDEO, AUDIO }

    /**
     * Reads fields in the order writeToParcel wrote them. Each nullable Int and the type is
     * preceded by a flag int: any nonzero flag means a value follows, and 0 means null. Swapping
     * two reads would shift every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // The enum travels by constant name, so a name that no longer exists in Type makes
            // valueOf throw here.
            Type.valueOf(parcel.readString()!!)
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(season)
        parcel.writeString(episode)
        // Writes flag 1 then the value, or flag 0 alone. For example, seasonNumber = 3 writes 1,
        // 3, while null writes just 0, which matches the reader's nonzero check.
        if (seasonNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber!!)
        } else {
            parcel.writeInt(0)
        }
        if (episodeNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(audio)
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(aspectRatio)
        if (watchedLast != null) {
            parcel.writeInt(1)
            parcel.writeInt(watchedLast!!)
        } else {
            parcel.writeInt(0)
        }
        if (watchedPosition != null) {
            parcel.writeInt(1)
            parcel.writeInt(watchedPosition!!)
        } else {
            parcel.writeInt(0)
        }
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeString(type!!.name)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodEvent> {
            override fun createFromParcel(parcel: Parcel) = VodEvent(parcel)
            override fun newArray(size: Int): Array<VodEvent?> = arrayOfNulls(size)
        }
    }
}
