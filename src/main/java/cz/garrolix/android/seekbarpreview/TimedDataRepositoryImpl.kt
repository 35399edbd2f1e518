/*
 * Serves timed data and start-over time shifts as RxJava observables, backed by the API client.
 * Timed-data requests go through the base repository's prepare1TimeObservable under the
 * CACHE_GET_DATA key, while start-over requests return the API observable unchanged.
 */
package cz.garrolix.android.seekbarpreview

import android.content.ContentResolver

import cz.garrolix.android.mobile.core.repository.BaseRepository
import cz.garrolix.androidapi.ApiCalls
import cz.garrolix.androidapi.model.TimeShift
import cz.garrolix.androidapi.util.timeddata.TimedData

import io.reactivex.Observable

import javax.inject.Inject

class TimedDataRepositoryImpl @Inject constructor(
    private val mApi: ApiCalls,
    private val contentResolver: ContentResolver
) : BaseRepository(), TimedDataRepository {

    override fun getData(url: String): Observable<TimedData> {
        return prepare1TimeObservable(mApi.getTimedDataMobile(url), CACHE_GET_DATA)
    }

    override fun getStartOver(eventId: String): Observable<TimeShift> {
        return mApi.getTimeShift(eventId, true)
    }

    companion object {
        const val CACHE_GET_DATA = "CACHE_GET_DATA"
    }
}
