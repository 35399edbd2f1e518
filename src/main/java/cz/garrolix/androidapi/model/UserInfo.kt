/*
 * Holds a user's account data, which is read from JSON through the adapter its @JsonClass
 * annotation requests and passed between Android components as a Parcelable. Every property is
 * nullable and defaults to null. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order with the same encoding; changing one without the other shifts and corrupts
 * every later field.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.parser.AsBoolean

@JsonClass(generateAdapter = true)
data class UserInfo(
        var login: String? = null,
        @AsBoolean var active: Boolean? = null,
        var activeTo: UserActiveTo? = null,
        var email: String? = null,
        var id: Long? = null,
        var fullName: String? = null,
        var device: Device? = null,
        var partner: Partner? = null,
        var drm: Drm? = null,
        var services: Services? = null
) : Parcelable {

    /**
     * Returns true whenever a Drm object is present, whatever that object contains.
     */
    fun isDrmRegistered(): Boolean {
        return drm != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(login)
            // Each nullable value is written as a presence int (1 or 0), followed by the value
            // only when it is present; a Boolean becomes a second int, so false is written as 1,
            // 0.
            active?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            activeTo?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
            writeString(email)
            id?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            writeString(fullName)
            device?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
            partner?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
            drm?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
            services?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(inParcel: Parcel): UserInfo {
            return inParcel.run {
                // Named arguments are evaluated in source order, which matches the write order, so
                // each presence int is read just before its value.
                UserInfo(
                    login = readString(),
                    active = if (readInt() != 0) readInt() != 0 else null,
                    activeTo = if (readInt() != 0) UserActiveTo.CREATOR.createFromParcel(this) else null,
                    email = readString(),
                    id = if (readInt() != 0) readLong() else null,
                    fullName = readString(),
                    device = if (readInt() != 0) Device.CREATOR.createFromParcel(this) else null,
                    partner = if (readInt() != 0) Partner.CREATOR.createFromParcel(this) else null,
                    drm = if (readInt() != 0) Drm.CREATOR.createFromParcel(this) else null,
                    services = if (readInt() != 0) Services.CREATOR.createFromParcel(this) else null
                )
            }
        }

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
