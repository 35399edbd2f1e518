package cz.garrolix.android.drm

/**
 * Heartbeat information from [DrmRegistrationInfo]
 */
data class HeartbeatInfo(val heartbeatUrl: String, val heartbeatInterval: Int)
