/*
 * Models a channel that Moshi builds from JSON through a generated adapter, with some JSON keys
 * mapped to renamed properties, and that Android can pass between components as a Parcelable.
 * Equality and hashing use the id alone, so two instances that differ in any other field still
 * compare equal. The audio-derived lists are computed once, on first access. writeToParcel and
 * Creator.createFromParcel must handle fields in exactly the same order, because a Parcel stores
 * only raw values, not field names.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.parser.AsBoolean
import cz.garrolix.androidapi.parser.Dummy
import cz.garrolix.androidapi.parser.FallbackEnum
import cz.garrolix.androidapi.util.extensions.locales
import cz.garrolix.androidapi.util.extensions.splitList
import java.util.Locale
import org.joda.time.Duration

@JsonClass(generateAdapter = true)
data class Channel @JvmOverloads constructor(
        val id: String = Dummy.STRING,

        @Json(name = "url")
        var stream: String? = null,

        var vastUrl: String? = null,

        @Json(name = "dvbMrl")
        var dvb: String? = null,

        @Json(name = "multicastSource")
        var udp: String? = null,

        @Json(name = "name")
        var title: String? = null,

        var type: ChannelType? = null,

        var streamType: StreamType? = null,

        var logoUrl: String? = null,

        var whiteLogoUrl: String? = null,

        var locked : Locked? = null,

        @Json(name = "parentLocked")
        var isParentLocked: Boolean = false,

        var lockedMessage: String? = null,

        @Deprecated(message = "Use timeshiftBeforeEventDuration instead")
        var timeshiftBeforeEvent: Int = 0,

        @Deprecated(message = "Use timeshiftAfterEventDuration instead")
        var timeshiftAfterEvent: Int = 0,

        @Deprecated(message = "Use timeshiftDurationObj instead")
        var timeshiftDuration: Int = 0,

        @Json(name = "drm")
        @AsBoolean
        var isEncrypted: Boolean = false,

        var audio: String? = null,

        var availability: String? = null,

        var group: String? = null,

        var channelPosition: Int = 0
): PlayBase, Parcelable {

    /**
     * Passes only the id to the primary constructor and then assigns this subset. The other fields
     * keep their defaults: vastUrl, dvb, udp, whiteLogoUrl, audio and group are null,
     * isParentLocked is false, and timeshiftDuration and channelPosition are 0.
     */
    constructor(id: String,
                stream: String?,
                title: String?,
                type: ChannelType?,
                streamType: StreamType?,
                logoUrl: String?,
                locked: Locked?,
                lockedMessage: String?,
                timeshiftBeforeEvent: Int,
                timeshiftAfterEvent: Int,
                isEncrypted: Boolean,
                availability: String?): this(id) {
        this.stream = stream
        this.title = title
        this.type = type
        this.streamType = streamType
        this.logoUrl = logoUrl
        this.locked = locked
        this.lockedMessage = lockedMessage
        this.timeshiftBeforeEvent = timeshiftBeforeEvent
        this.timeshiftAfterEvent = timeshiftAfterEvent
        this.isEncrypted = isEncrypted
        this.availability = availability
    }


    override fun isPlayBaseWithDrm(): Boolean = isEncrypted

    /**
     * False when the id is still Dummy.STRING, the default used when no id was supplied.
     */
    fun hasId() = id != Dummy.STRING

    /**
     * Case-sensitive exact match against "erotic"; a null group or "Erotic" gives false.
     */
    fun isLockable() = group == EROTIC

    enum class ChannelType {
        @Json(name = "tv")
        TV,
        @Json(name = "radio")
        RADIO
    }

    @FallbackEnum(name = "NONE")
    enum class Locked {
        @Json(name = "none")
        NONE,
        @Json(name = "noAccess")
        NO_ACCESS,
        @Json(name = "networkNotAllowed")
        NETWORK_NOT_ALLOWED,
        @Json(name = "pin")
        PIN
    }

    /**
     * Compares only id, matching hashCode below, so sets and maps treat channels with the same id
     * as one entry even when other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Channel

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Computed from audio on first read and then cached, so assigning audio afterwards does not
     * change this list or languages.
     */
    val audioList: List<String> by lazy {
        audio.splitList()
    }

    val languages: List<Locale> by lazy {
        audioList.locales
    }

    /**
     * Converts the whole-second count to a Duration; for example, 300 becomes a five-minute
     * Duration, and 0 gives Duration zero.
     */
    fun getTimeshiftBeforeEventDuration() = Duration.standardSeconds(timeshiftBeforeEvent.toLong())

    fun getTimeshiftAfterEventDuration() = Duration.standardSeconds(timeshiftAfterEvent.toLong())

    fun getTimeshiftDurationObj() = Duration.standardSeconds(timeshiftDuration.toLong())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel; reordering, adding or removing a
     * field on only one side shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(stream)
            writeString(vastUrl)
            writeString(dvb)
            writeString(udp)
            writeString(title)

            // A nullable enum is written as a presence flag followed by the constant name, or as
            // the flag alone. For example, RADIO writes 1 then "RADIO", and null writes only 0.
            type?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            streamType?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            writeString(logoUrl)
            writeString(whiteLogoUrl)

            locked?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            // Parcel has no boolean write here, so booleans go out as 1 or 0 and are read back as
            // readInt() != 0.
            writeInt(if (isParentLocked) 1 else 0)
            writeString(lockedMessage)
            writeInt(timeshiftBeforeEvent)
            writeInt(timeshiftAfterEvent)
            writeInt(timeshiftDuration)
            writeInt(if (isEncrypted) 1 else 0)
            writeString(audio)
            writeString(availability)
            writeString(group)
            writeInt(channelPosition)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Channel> = Creator()
        private const val EROTIC = "erotic"
    }

    class Creator : Parcelable.Creator<Channel> {

        /**
         * The id was written from a non-null String, so the !! matches what writeToParcel
         * produced.
         */
        override fun createFromParcel(source: Parcel): Channel = Channel(
                id = source.readString()!!,
                stream = source.readString(),
                vastUrl = source.readString(),
                dvb = source.readString(),
                udp = source.readString(),
                title = source.readString(),
                type = source.run {
                    // The flag decides whether a name follows. valueOf throws if the stored name
                    // is not a ChannelType constant, for example if a constant was renamed between
                    // writing and reading.
                    val haveType = readInt() != 0
                    if (haveType) ChannelType.valueOf(readString()!!) else null
                },
                streamType = source.run {
                    val haveType = readInt() != 0
                    if (haveType) StreamType.valueOf(readString()!!) else null
                },
                logoUrl = source.readString(),
                whiteLogoUrl = source.readString(),
                locked = source.run {
                    val haveType = readInt() != 0
                    if (haveType) Locked.valueOf(readString()!!) else null
                },
                isParentLocked = source.readInt() != 0,
                lockedMessage = source.readString(),
                timeshiftBeforeEvent = source.readInt(),
                timeshiftAfterEvent = source.readInt(),
                timeshiftDuration = source.readInt(),
                isEncrypted = source.readInt() != 0,
                audio = source.readString(),
                availability = source.readString(),
                group = source.readString(),
                channelPosition = source.readInt()
        )

        /**
         * Required by Parcelable.Creator for building typed arrays; the slots start null.
         */
        override fun newArray(size: Int): Array<Channel?> = arrayOfNulls<Channel?>(size)
    }

    /**
     * Reading languages here forces both lazy lists to be computed. vastUrl and audio are not
     * printed, and the constant EROTIC is printed as if it were a field.
     */
    override fun toString(): String {
        return "Channel(EROTIC='$EROTIC', id=$id, stream=$stream, dvb=$dvb, udp=$udp, title=$title, type=$type, streamType=$streamType, logoUrl=$logoUrl, whiteLogoUrl=$whiteLogoUrl, locked=$locked, isParentLocked=$isParentLocked, lockedMessage=$lockedMessage, timeshiftBeforeEvent=$timeshiftBeforeEvent, timeshiftAfterEvent=$timeshiftAfterEvent, timeshiftDuration=$timeshiftDuration, isEncrypted=$isEncrypted, languages=$languages, availability=$availability, channelPosition=$channelPosition, group=$group)"
    }
}
