/*
 * Rx source of timed data loaded from a URL and of an event's start-over time shift.
 */
package cz.garrolix.android.seekbarpreview

import cz.garrolix.androidapi.model.TimeShift
import cz.garrolix.androidapi.util.timeddata.TimedData

import io.reactivex.Observable

interface TimedDataRepository {
    fun getData(url: String): Observable<TimedData>
    fun getStartOver(eventId: String): Observable<TimeShift>
}
