/*
 * Fetches video-on-demand entries, entry details and categories from ApiCalls, and adds or removes
 * favorite entries. Every method passes the raw ApiCalls result to
 * BaseRepositoryKT.getTransientObservable and returns what that call gives back. Callers get their
 * data by subscribing to the returned value.
 */
package cz.garrolix.android.mobile.vod.repository

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT
import cz.garrolix.androidapi.ApiCalls
import cz.garrolix.androidapi.model.vod.VodCategory
import cz.garrolix.androidapi.model.vod.VodCategoryFilter
import cz.garrolix.androidapi.model.vod.VodEntry
import cz.garrolix.androidapi.model.vod.VodEntryFilter
import cz.garrolix.androidapi.model.vod.VodEntryFull

import io.reactivex.Observable

import javax.inject.Inject

class VodRepository @Inject constructor(
        private val mApi: ApiCalls,
        private val baseRepositoryKT: BaseRepositoryKT
) {

    fun getEntryDetail(entryId: Long): Observable<VodEntryFull> = baseRepositoryKT.getTransientObservable(mApi.getVodEntryMobile(entryId))

    fun getEntries(filter: VodCategoryFilter): Observable<List<VodEntry>> = baseRepositoryKT.getTransientObservable(mApi.getVodEntries(filter))

    fun getEntries(filter: VodEntryFilter): Observable<List<VodEntry>> = baseRepositoryKT.getTransientObservable(mApi.getVodEntries(filter))

    /**
     * Unlike the two filter overloads, this overload sends the category id to the mobile-specific
     * entries call.
     */
    fun getEntries(categoryId: Long): Observable<List<VodEntry>> = baseRepositoryKT.getTransientObservable(mApi.getVodEntriesMobile(categoryId))

    /**
     * Both category lookups pass DeviceType.MOBILE and deliver the category wrapped in an
     * Optional.
     */
    fun getFavoriteCategory(): Observable<Optional<VodCategory>> = baseRepositoryKT.getTransientObservable(mApi.getFavoriteCategory(ApiCalls.DeviceType.MOBILE))

    fun getCategory(categoryId: Long): Observable<Optional<VodCategory>> = baseRepositoryKT.getTransientObservable(mApi.getVodCategory(categoryId, ApiCalls.DeviceType.MOBILE))

    fun getFavoriteEntries(): Observable<List<VodEntry>> = baseRepositoryKT.getTransientObservable(mApi.getFavoriteEntries())

    /**
     * The return type is inferred from the ApiCalls favorite call, and removeFromFavorites below
     * has the same form.
     */
    fun addToFavorites(entryId: Long) = baseRepositoryKT.getTransientObservable(mApi.addFavoriteEntry(entryId))

    fun removeFromFavorites(entryId: Long) = baseRepositoryKT.getTransientObservable(mApi.removeFavoriteEntry(entryId))

}
