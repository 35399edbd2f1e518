package cz.garrolix.android.mobile.core.event

import cz.garrolix.androidapi.model.Record

/**
 * Event fired to play media after the user selected a specific record in the PVR.
 * @param record a [Record] the user wants to play
 */
class PlayPVREvent(var record: Record) : PlaybackEvent()
