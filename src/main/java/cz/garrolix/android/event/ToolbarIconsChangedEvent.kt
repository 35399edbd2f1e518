/*
 * Marker class with no state or behavior, identified purely by type.
 */
package cz.garrolix.android.event

class ToolbarIconsChangedEvent
