/*
 * Pairs a VOD event with its stream so the pair can be read from JSON by a generated Moshi
 * adapter, sent between Android components as a Parcelable, and asked whether playback needs DRM.
 */
package cz.garrolix.androidapi.model.vod

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.model.PlayBase

@JsonClass(generateAdapter = true)
data class VodEventStream (
        /**
         * VOD event information.
         */
        val event: VodEvent,

        /**
         * Information about VOD stream.
         */
        val stream: VodStream

): PlayBase, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Event is written before stream, the same order the Creator reads them back, so changing
        // the order on one side alone would misread the parcel.
        event.writeToParcel(dest, 0)
        stream.writeToParcel(dest, 0)
    }

    class Creator : Parcelable.Creator<VodEventStream> {
        override fun createFromParcel(source: Parcel) = VodEventStream(
                event = VodEvent.CREATOR.createFromParcel(source),
                stream = VodStream.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<VodEventStream>(size)
    }

    /**
     * The DRM answer comes solely from the stream's drm flag.
     */
    override fun isPlayBaseWithDrm(): Boolean {
        return stream.drm
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST", "unused")
        val CREATOR: Parcelable.Creator<VodEventStream> = VodEventStream.Creator()
    }
}
