/*
 * Describes a playable time-shifted segment with a required start, end, duration and URL plus
 * optional extras, and reports its DRM flag through PlayBase. It is Parcelable: writeToParcel and
 * CREATOR must stay in step, writing and reading every field in one fixed order. An int flag comes
 * ahead of each optional nested value.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class TimeShift @JvmOverloads constructor(
    val startTime: DateTime,
    val endTime: DateTime,
    val duration: Int,
    val url: String,
    var vastUrl: String? = null,
    var timedataUrl: String? = null,
    var eventEpg: Program? = null,
    var streamType: StreamType? = null,
    var isDrm: Boolean = false
) : PlayBase, Parcelable {

    override fun isPlayBaseWithDrm(): Boolean = isDrm

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(startTime)
        writeSerializable(endTime)
        writeInt(duration)
        writeString(url)
        writeString(vastUrl)
        writeString(timedataUrl)

        // The 1 or 0 flag tells the reader whether a Program body follows, so it knows where the
        // next field starts.
        if (eventEpg != null) {
            writeInt(1)
            eventEpg?.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }

        // The stream type is stored by its name and restored with valueOf, so the reader needs a
        // constant with exactly that name.
        if (streamType != null) {
            writeInt(1)
            writeString(streamType!!.name)
        } else {
            writeInt(0)
        }

        // Booleans go in as 1 or 0; the reader treats any nonzero value as true.
        writeInt(if (isDrm) 1 else 0)

    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TimeShift> = object : Parcelable.Creator<TimeShift> {
            override fun createFromParcel(source: Parcel): TimeShift = TimeShift(
                startTime = source.readSerializable() as DateTime,
                endTime = source.readSerializable() as DateTime,
                duration = source.readInt(),
                url = source.readString()!!,
                vastUrl = source.readString(),
                timedataUrl = source.readString(),
                eventEpg = if (source.readInt() != 0) Program.CREATOR.createFromParcel(source) else null,
                streamType = if (source.readInt() != 0) StreamType.valueOf(source.readString()!!) else null,
                isDrm = source.readInt() != 0
            )
            override fun newArray(size: Int): Array<TimeShift?> = arrayOfNulls(size)
        }
    }
}
