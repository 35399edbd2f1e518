/*
 * Derives heartbeat settings from registration info, giving null unless both a URL and a positive
 * interval exist.
 */
package cz.garrolix.android.drm

import cz.garrolix.androidapi.model.DrmRegistrationInfo

/**
 * Extracts heartbeat data from [DrmRegistrationInfo]
 */
fun DrmRegistrationInfo.getHeartbeatInfo(): HeartbeatInfo? {
    var info: HeartbeatInfo? = null
    val heartbeatUrl = heartbeatUrl
    if (heartbeatUrl != null) {
        val heartbeatInterval = heartbeatInterval
        if (heartbeatInterval != null) {
            // For example, an interval of 0 gives null, while 30 gives a heartbeat.
            if (heartbeatInterval > 0) {
                info = HeartbeatInfo(heartbeatUrl, heartbeatInterval)
            }
        }
    }
    return info
}
