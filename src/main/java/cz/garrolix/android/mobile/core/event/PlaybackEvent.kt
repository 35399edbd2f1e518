/*
 * Base playback request that subclasses specialize; it carries a start second and a protection
 * flag, and implements Parcelable with an empty parcel format.
 */
package cz.garrolix.android.mobile.core.event

import android.os.Parcel
import android.os.Parcelable

/**
 * Base class for all media playback related events.
 */
open class PlaybackEvent() : Parcelable {

    /**
     * A second to start playback from.
     */
    var startSecond: Int = 0

    /**
     * Open so that subclasses can report protected content, while the base always answers false.
     */
    open fun isProtected(): Boolean {
        return false
    }

    /**
     * Reads nothing from the parcel, so a rebuilt instance keeps startSecond at 0.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaybackEvent> {
        override fun createFromParcel(parcel: Parcel): PlaybackEvent {
            return PlaybackEvent(parcel)
        }

        override fun newArray(size: Int): Array<PlaybackEvent?> {
            return arrayOfNulls(size)
        }
    }
}
