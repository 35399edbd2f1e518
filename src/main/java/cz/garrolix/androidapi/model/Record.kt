/*
 * Holds one recording as read by Moshi from JSON and passed between Android components as a
 * Parcelable. Required fields missing from the input keep Dummy sentinels, and the has* checks
 * compare against those sentinels to tell real values from defaults. Identity is recordId alone.
 * writeToParcel and CREATOR.createFromParcel must stay in step, handling the same fields in the
 * same order, presence flags included.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.parser.AsBoolean
import cz.garrolix.androidapi.parser.Dummy
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Record @JvmOverloads constructor(
        @Json(name = "id") val recordId: String = Dummy.STRING,
        val startTime: DateTime = Dummy.DATETIME,
        val expires: DateTime = Dummy.DATETIME,
        var title: String? = null,
        var timedataUrl: String? = null,
        var duration: Int = 0,
        var eventDuration: Int = 0,
        var created: DateTime? = null,
        @Json(name = "channel") var channelId: String? = null,
        var channelName: String? = null,
        var ruleId: String? = null,
        @Json(name = "enabled") @param:AsBoolean var isEnabled: Boolean = false,
        @Json(name = "canProlong") var isCanProlong: Boolean = false,
        @Json(name = "event") var eventProgram: Program? = null,
        @Json(name = "drm") @param:AsBoolean var drm: Boolean = false,
        @Deprecated(message = "backwards compatibility field") var seriesTitle: String? = null,
        var channelLocked: Channel.Locked? = Channel.Locked.NONE
) : Parcelable, PlayBase {

    /**
     * Computed on every read and never stored or parcelled, with duration counted in seconds: a
     * start of 20:00 with duration 5400 gives 21:30.
     */
    val endTime: DateTime
        get() = startTime.plusSeconds(duration)

    override fun isPlayBaseWithDrm(): Boolean = drm

    fun hasId(): Boolean {
        return recordId != Dummy.STRING
    }

    fun hasStartTime(): Boolean {
        return startTime != Dummy.DATETIME
    }

    /**
     * Compares the derived end with the sentinel, not a stored field. With the sentinel start and
     * duration 0, endTime equals the sentinel and this returns false.
     */
    fun hasEndTime(): Boolean {
        return endTime != Dummy.DATETIME
    }

    fun hasExpires(): Boolean {
        return expires != Dummy.DATETIME
    }

    override fun toString(): String {
        return "Record(recordId=$recordId, title=$title, timedataUrl=$timedataUrl, startTime=$startTime, endTime=$endTime, duration=$duration, eventDuration=$eventDuration, created=$created, channelId=$channelId, channelName=$channelName, ruleId=$ruleId, isEnabled=$isEnabled, isCanProlong=$isCanProlong, expires=$expires, eventProgram=$eventProgram, hasDrm=$drm, seriesTitle=$seriesTitle, channelLocked=$channelLocked)"
    }

    /**
     * Records with the same recordId are equal even when every other field differs, which agrees
     * with hashCode hashing recordId alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Record

        if (recordId != other.recordId) return false

        return true
    }

    override fun hashCode(): Int {
        return recordId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(expires)
        parcel.writeString(title)
        parcel.writeString(timedataUrl)
        parcel.writeInt(duration)
        parcel.writeInt(eventDuration)
        parcel.writeSerializable(created)
        parcel.writeString(channelId)
        parcel.writeString(channelName)
        parcel.writeString(ruleId)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(if (isCanProlong) 1 else 0)
        // A 1 or 0 flag tells the reader whether a nested Program follows. Without it, a missing
        // event could not be told apart from the next field.
        eventProgram?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (drm) 1 else 0)
        parcel.writeString(seriesTitle)
        // The lock state is written as its enum constant name, so renaming a Channel.Locked
        // constant makes valueOf throw for a name it no longer knows.
        channelLocked?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Record> {
        override fun createFromParcel(parcel: Parcel): Record {
            // Reads in exactly the order writeToParcel wrote. recordId, startTime and expires are
            // non-null properties, so the non-null assertion and casts hold for parcels written by
            // this class.
            return Record(
                    recordId = parcel.readString()!!,
                    startTime = parcel.readSerializable() as DateTime,
                    expires = parcel.readSerializable() as DateTime,
                    title = parcel.readString(),
                    timedataUrl = parcel.readString(),
                    duration = parcel.readInt(),
                    eventDuration = parcel.readInt(),
                    created = parcel.readSerializable() as DateTime?,
                    channelId = parcel.readString(),
                    channelName = parcel.readString(),
                    ruleId = parcel.readString(),
                    isEnabled = parcel.readInt() != 0,
                    isCanProlong = parcel.readInt() != 0,
                    eventProgram = if (parcel.readInt() != 0) {
                        Program.CREATOR.createFromParcel(parcel)
                    } else null,
                    drm = parcel.readInt() != 0,
                    seriesTitle = parcel.readString(),
                    channelLocked = if (parcel.readInt() != 0) {
                        Channel.Locked.valueOf(parcel.readString()!!)
                    } else null
            )
        }

        override fun newArray(size: Int): Array<Record?> {
            return arrayOfNulls(size)
        }
    }
}
