/*
 * Pairs a channel with an optional program and record, and decides whether the program can be
 * played at a given time from the channel's lock state and the program's start time and
 * availability.
 */
package cz.garrolix.android.screens.home.model

import cz.garrolix.androidapi.model.Channel
import cz.garrolix.androidapi.model.Program
import cz.garrolix.androidapi.model.Record

import org.joda.time.DateTime

class ChannelProgram(val channel: Channel, val program: Program?,
                     val record: Record? = null) {

    /**
     * Returns false for a null program. PVR availability passes whatever availableTo holds, so a
     * PVR program whose availableTo is already past still counts as playable here.
     */
    fun canProgramBePlayed(now: DateTime): Boolean =
        program?.let {
            channel.locked !in setOf(Channel.Locked.NO_ACCESS, Channel.Locked.NETWORK_NOT_ALLOWED)
                    && it.hasId() && it.hasStartTime() && it.startTime.isBefore(now) &&
                    ((it.availability == Program.Availability.TS && (it.availableTo == null || it.availableTo!!.isAfter(now)))
                            || it.availability == Program.Availability.PVR)
        } ?: false

    /**
     * Makes the same checks as canProgramBePlayed but accepts only TS availability, so a PVR
     * program returns false.
     */
    fun canBePlayedAsTimeshift(now: DateTime): Boolean =
        program?.let {
            channel.locked !in setOf(Channel.Locked.NO_ACCESS, Channel.Locked.NETWORK_NOT_ALLOWED)
                    && it.hasId() && it.hasStartTime() && it.startTime.isBefore(now) &&
                    it.availability == Program.Availability.TS && (it.availableTo == null || it.availableTo!!.isAfter(now))
        } ?: false
}
