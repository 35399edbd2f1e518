/*
 * Models one programme entry that Moshi reads from JSON through a generated adapter and Android
 * passes between components through a hand-written Parcel format. Required fields default to Dummy
 * sentinels, and the has* checks compare against those sentinels to tell a real value from a
 * missing one. Equality and hashing use eventId alone, while sorting uses startTime alone.
 * programType is marked transient, so it is set in code rather than read from JSON, and it stays
 * EVENT unless set.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import cz.garrolix.androidapi.parser.Dummy
import cz.garrolix.androidapi.parser.FallbackEnum

import org.joda.time.DateTime
import org.joda.time.Duration
import kotlinx.parcelize.parcelableCreator

/**
 * Program
 *
 * Attributes:
 * @param duration - duration in minutes
 * @param programType event/mock/dvb
 */
@JsonClass(generateAdapter = true)
data class Program @JvmOverloads constructor(
        var eventId: String = Dummy.STRING,
        @Json(name = "channel")
        var channelId: String = Dummy.STRING,
        var title: String? = null,
        var startTime: DateTime = Dummy.DATETIME,
        var endTime: DateTime = Dummy.DATETIME,
        var availableTo: DateTime? = null,
        @Deprecated("Use durationObj instead")
        var duration: Int = 0,
        var availability: Availability = Availability.NONE,
        var description: String? = "",
        var mdbTitleId: Long? = null,
        var rule: String? = null,
        var poster: String? = null,
        var backdrop: String? = null,
        var recordId: String? = null,
        var score: Double? = null,
        var scorePercent: Int? = null,
        var genres: List<Genre> = mutableListOf(),
        var seriesTitle: String? = null,
        var year: String? = null,
        @Transient var programType: ProgramType = ProgramType.EVENT,
        var episode: String? = null,
        var season: Long? = null,
        @Json(name = "position") var positionMs: Long? = null
): Comparable<Program>, Parcelable {
    /**
     * An eventId still equal to the Dummy.STRING default counts as absent.
     */
    fun hasId(): Boolean = eventId != Dummy.STRING
    fun hasStartTime(): Boolean = startTime != Dummy.DATETIME
    fun hasEndTime(): Boolean = endTime != Dummy.DATETIME

    /**
     * Genres with an empty name are skipped. For example, names "Drama", "" and "Comedy" give
     * "Drama / Comedy".
     */
    val genresStr: String
        get()  = genres.filter{ it.name != "" }.joinToString(" / ",transform = { it.name ?: "" })

    @Suppress("DEPRECATION")
    val durationObj: Duration
        get() {
            // Converts the minute count, so a duration of 90 becomes a Duration of 5,400,000 ms.
            return Duration.standardMinutes(duration.toLong())
        }

    enum class ProgramType {
        EVENT, MOCK, DVB
    }

    /**
     * The annotation names NONE as the fallback constant for this enum, and NONE is also the
     * constructor default.
     */
    @FallbackEnum(name = "NONE")
    enum class Availability {
        @Json(name = "pvr") PVR,
        @Json(name = "timeshift") TS,
        @Json(name = "pvrAllowed") PVR_ALLOWED,
        @Json(name = "order") ORDER,
        @Json(name = "none") NONE
    }

    /**
     * Only eventId is compared, so two programmes that both still hold the Dummy id are equal to
     * each other.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass != javaClass -> false
            else -> (other as Program).eventId == eventId
        }
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent in hashed
     * collections.
     */
    override fun hashCode(): Int {
        return eventId.hashCode()
    }

    /**
     * Every other field keeps its default, so a programme built here reports false from hasId.
     */
    constructor(programType: ProgramType, duration: Int, startTime: DateTime, endTime: DateTime): this() {
        this.programType = programType
        this.duration = duration
        this.startTime = startTime
        this.endTime = endTime
    }

    /**
     * Two programmes with the same start return 0 here even when their eventIds differ and equals
     * is false.
     */
    override fun compareTo(other: Program): Int {
        return startTime.compareTo(other.startTime)
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one, so adding
     * or moving a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(eventId)
            writeString(channelId)
            writeString(title)
            writeSerializable(startTime)
            writeSerializable(endTime)
            writeSerializable(availableTo)
            writeInt(duration)
            writeString(availability.name)
            writeString(description)
            // Each nullable number gets an int flag first. A null writes only 0, while 42 writes 1
            // and then 42L.
            mdbTitleId?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: run {
                parcel.writeInt(0)
            }
            writeString(rule)
            writeString(poster)
            writeString(backdrop)
            writeString(recordId)
            score?.let {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            } ?: run {
                parcel.writeInt(0)
            }
            scorePercent?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            // The count comes first so the reader can size its list before reading each Genre.
            writeInt(genres.size)
            genres.forEach { it.writeToParcel(parcel, 0) }
            writeString(seriesTitle)
            writeString(year)
            // Enums travel as their constant names, and the reader's valueOf throws for a name it
            // does not know.
            writeString(programType.name)
            writeString(episode)
            season?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: run {
                parcel.writeInt(0)
            }
            positionMs?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: run {
                parcel.writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                // Reads mirror the writes in the same order. The !! calls rely on those strings
                // having been written from non-null properties.
                return Program(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readSerializable() as DateTime, parcel.readSerializable() as DateTime, parcel.readSerializable() as DateTime?, parcel.readInt(),
                        Availability.valueOf(parcel.readString()!!), parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readDouble() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        MutableList(parcel.readInt()) {parcelableCreator<Genre>().createFromParcel(parcel)},
                        parcel.readString(), parcel.readString(),
                        ProgramType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null)
            }
            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }

}
