/*
 * Keeps time shifts in two process-wide HashMaps, one keyed by program and one by record. Lookups
 * depend on those keys' equals and hashCode, and clear() empties both maps.
 */
package cz.garrolix.android.mobile.core.containers

import cz.garrolix.androidapi.model.Program
import cz.garrolix.androidapi.model.Record
import cz.garrolix.androidapi.model.TimeShift

import java.util.HashMap

object TimeShiftContainer {
    val timeShifts: MutableMap<Program, TimeShift> = HashMap()
    val recordTimeShifts: MutableMap<Record, TimeShift> = HashMap()

    /**
     * Clears time shifts and record time shifts data.
     */
    fun clear() {
        timeShifts.clear()
        recordTimeShifts.clear()
    }
}
