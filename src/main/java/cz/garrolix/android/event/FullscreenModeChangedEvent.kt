/*
 * Immutable message holding a single flag, isFullscreen, and no behavior.
 */
package cz.garrolix.android.event

class FullscreenModeChangedEvent(val isFullscreen: Boolean)
