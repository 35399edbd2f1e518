package cz.garrolix.android.event

/**
 * Notification that fullscreen mode should be forced in video.
 */
class ForceFullscreenModeInVideoEvent
