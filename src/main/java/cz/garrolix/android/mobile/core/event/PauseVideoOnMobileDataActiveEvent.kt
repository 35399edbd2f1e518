/*
 * Marker event with no state, so its type alone is the signal.
 */
package cz.garrolix.android.mobile.core.event

class PauseVideoOnMobileDataActiveEvent
