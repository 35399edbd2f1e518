/*
 * Holds the optional per-service settings, read from JSON through a Moshi-generated adapter and
 * passed between Android components as a Parcelable. writeToParcel writes the eight fields in a
 * fixed order, each preceded by an int presence flag, and CREATOR.createFromParcel reads them back
 * in that same order. The "defined" checks only test whether an entry exists, while the "enabled"
 * checks also require that entry's enabled flag to be true.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
public data class Services(
        var vod: GenericService? = null,
        var radio: GenericService? = null,
        var tv: GenericService? = null,
        var record: GenericService? = null,
        var webViewProvider: ProviderService? = null,
        var vastProvider: ProviderService? = null,
        var collector: Collector? = null,
        var pushNotifications: PushNotifications? = null
) : Parcelable {

    /**
     * True whenever a tv entry exists, even if that entry is disabled; use isTvEnabled to check
     * the enabled flag.
     */
    fun isTvDefined(): Boolean = tv != null

    fun isRecordDefined(): Boolean = record != null

    fun isRadioDefined(): Boolean = radio != null

    /**
     * Evaluates to false both when tv is null and when its enabled value is not true, so a missing
     * entry counts as disabled.
     */
    fun isTvEnabled(): Boolean = tv?.enabled == true

    fun isRadioEnabled(): Boolean = radio?.enabled == true

    fun isVodEnabled(): Boolean = vod?.enabled == true

    fun isRecordEnabled(): Boolean = record?.enabled == true

    /**
     * The blocks below must stay in the same order as the constructor arguments in
     * createFromParcel, because the parcel has no field names. Nested objects are written with
     * flags 0 rather than the received flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Writes 1 followed by the nested payload, or just 0. For example, null vod and a set
        // radio produce 0, then 1, then the radio payload.
        vod.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }

        radio.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }

        tv.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }

        record.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }

        webViewProvider.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }

        vastProvider.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }

        collector.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }

        // This is the last field. Adding a field means adding a block here and a matching read in
        // createFromParcel at the same position.
        pushNotifications.also { if (it != null) {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } else {parcel.writeInt(0)} }
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Services> {
        /**
         * Reads a flag and then, only if the flag is non-zero, the nested object, once per
         * argument in write order. Any non-zero flag counts as present. GenericService uses the
         * parcelize-provided creator, while the other types use their own CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): Services {
            // Each value is preceded by a presence flag (0 = null)
            return Services(
                    parcel.readInt().let { if (it != 0) parcelableCreator<GenericService>().createFromParcel(parcel) as GenericService else null },
                    parcel.readInt().let { if (it != 0) parcelableCreator<GenericService>().createFromParcel(parcel) as GenericService else null },
                    parcel.readInt().let { if (it != 0) parcelableCreator<GenericService>().createFromParcel(parcel) as GenericService else null },
                    parcel.readInt().let { if (it != 0) parcelableCreator<GenericService>().createFromParcel(parcel) as GenericService else null },
                    parcel.readInt().let { if (it != 0) ProviderService.CREATOR.createFromParcel(parcel) as ProviderService else null },
                    parcel.readInt().let { if (it != 0) ProviderService.CREATOR.createFromParcel(parcel) as ProviderService else null },
                    parcel.readInt().let { if (it != 0) Collector.CREATOR.createFromParcel(parcel) as Collector else null },
                    parcel.readInt().let { if (it != 0) PushNotifications.CREATOR.createFromParcel(parcel) as PushNotifications else null })
        }

        /**
         * Array slots start as null and are filled by the framework.
         */
        override fun newArray(size: Int): Array<Services?> {
            return arrayOfNulls(size)
        }
    }
}
