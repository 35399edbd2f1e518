package cz.garrolix.android.event

/**
 * Notification that the user may or may not enter fullscreen mode.
 */
class FullscreenModeAllowedEvent(val isAllowed: Boolean)
