/*
 * Models one flow entry: a flow name, an arbitrary data payload and a mutable time stamp, with
 * named constants for flow names.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flow(
        val flow: String,
        val data: Any)
{
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it stays 0 until
     * assigned.
     */
    var time: Long = 0

    companion object
    {
        const val APP_INFO = "appInfo"
        const val APP_ERROR = "appError"
        const val APP_WATCH = "appWatch"
        const val DEVICE_STATUS = "deviceStatus"
        const val Screen_Transition = "ui/android/screenTransition"
        const val CONFIG = "config"
    }
}
