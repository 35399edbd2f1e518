/*
 * Field-less marker class with no data.
 */
package cz.garrolix.android.event

class ToolbarTitleChangedEvent
