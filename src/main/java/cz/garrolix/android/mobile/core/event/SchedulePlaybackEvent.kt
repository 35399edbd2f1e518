/*
 * Wraps a MediaPlayback to be played later and sends it through a Parcel; writeToParcel stores
 * only that playback, and createFromParcel reads it back.
 */
package cz.garrolix.android.mobile.core.event

import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.android.mobile.core.media.MediaPlayback

/**
 * Event fired to prepare the [MediaPlayback] that will be played once it is requested.
 * @see [StartPlaybackEvent]
 */
class SchedulePlaybackEvent(val playback: MediaPlayback) : PlaybackEvent(), Parcelable {

    /**
     * The inherited startSecond is not written, and the base writeToParcel writes nothing, so
     * skipping the super call loses no data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(playback, flags)
    }

    /**
     * Android looks up CREATOR on the concrete class, so this one replaces the inherited base
     * creator for this type.
     */
    companion object CREATOR : Parcelable.Creator<SchedulePlaybackEvent> {
        override fun createFromParcel(parcel: Parcel): SchedulePlaybackEvent {
            // Throws if the stored value is null or is not a MediaPlayback.
            return SchedulePlaybackEvent(
                parcel.readParcelable<Parcelable>(SchedulePlaybackEvent::class.java.classLoader)!! as MediaPlayback
            )
        }

        override fun newArray(size: Int): Array<SchedulePlaybackEvent?> {
            return arrayOfNulls(size)
        }
    }
}
