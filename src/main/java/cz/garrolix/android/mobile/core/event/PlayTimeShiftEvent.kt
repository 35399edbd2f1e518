package cz.garrolix.android.mobile.core.event

import cz.garrolix.androidapi.model.Program

/**
 * Event fired to play timeshift media the user selected.
 * @param program a [Program] the user wants to play
 */
class PlayTimeShiftEvent(val program: Program) : PlaybackEvent()
