/*
 * Marker event carrying no data, so receivers react to its type only.
 */
package cz.garrolix.android.mobile.core.event

class ResumePlaybackEvent
