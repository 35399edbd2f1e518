/*
 * Marker class with no fields.
 */
package cz.garrolix.android.event

class ToolbarVisibilityChangedEvent
