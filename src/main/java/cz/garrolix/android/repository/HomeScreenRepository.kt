/*
 * Builds RxJava streams for home-screen content from the API and passes them through
 * BaseRepositoryKT. The category list, recommendations and favorite channels each get a cache key,
 * while continue-watching events get none. The recommendation, channel and continue-watching
 * loaders return a Single through firstOrError, so only the first emitted list reaches the caller.
 * clearCache removes the recommendation and favorite-channel keys and leaves the category-list key
 * in place.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.mobile.core.containers.PlaylistContainer
import cz.garrolix.android.mobile.core.repository.BaseRepositoryKT
import cz.garrolix.androidapi.ApiCalls
import cz.garrolix.androidapi.model.Channel
import cz.garrolix.androidapi.model.Program
import cz.garrolix.androidapi.model.recommendation.RecommendationInfo
import dagger.Reusable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Data repository for home screen related data
 */
@Reusable
class HomeScreenRepository @Inject constructor(
        private val api: ApiCalls,
        private val baseRepository: BaseRepositoryKT
) {

    companion object {
        const val HOMESCREEN_CATEGORY = "box-homescreen"

        const val CACHE_RECOMMENDATIONS = "cache_recommendations"
        const val CACHE_CATEGORY_LIST = "cache_category_list"
        const val CACHE_FAVORITE_CHANNELS = "cache_favorite_channels"
    }

    /**
     * Load category list from API into the persistent cache.
     */
    fun getCategoryList() {
        // The observable built here is neither returned nor subscribed to by this method.
        baseRepository.getPersistentObservable(CACHE_CATEGORY_LIST, api.categoryList)
    }

    /**
     * Get first part of recommendations
     */
    fun getRecommendations(): Single<List<RecommendationInfo>> {
        // Recommendations are requested only when the category list contains an entry whose id is
        // HOMESCREEN_CATEGORY; otherwise an empty list is emitted for that item.
        val recommendations: Observable<List<RecommendationInfo>> = api.categoryList
                .flatMap { category ->
                    if (category.categories.any { c -> c.id == HOMESCREEN_CATEGORY }) {
                        api.getRecommendation(HOMESCREEN_CATEGORY, listOf("events", "subcategories"), 1)
                                .map { c ->
                                    val list = ArrayList<RecommendationInfo>()
                                    // The head info comes first, then any subcategories; for
                                    // example, info plus three subcategories gives a four-item
                                    // list.
                                    list.add(c.info)
                                    if (c.subcategories != null) {
                                        list.addAll(c.subcategories!!)
                                    }
                                    list
                                }
                    } else {
                        Observable.just(ArrayList())
                    }
                }

        // firstOrError signals NoSuchElementException if the stream completes without emitting.
        return baseRepository.getPersistentObservable(CACHE_RECOMMENDATIONS, recommendations).firstOrError()
    }

    /**
     * Get channels that are on the homepage
     */
    fun getFavoriteChannels(): Single<List<Channel>> {

        val channels = api.contentHome
                .map { content ->
                    if (content.channels != null) {
                        val list = ArrayList<Channel>()
                        for (channel in content.channels!!) {
                            // Each home channel is resolved against PlaylistContainer by id, and
                            // unknown ids are dropped. The result can therefore be shorter than
                            // content.channels, but it keeps their order.
                            val playListChannel = PlaylistContainer.getChannelById(channel.id)
                            if (playListChannel != null) {
                                list.add(playListChannel)
                            }
                        }
                        list
                    } else {
                        // A null channel list yields an empty list rather than an error.
                        emptyList()
                    }
                }

        return baseRepository.getPersistentObservable(CACHE_FAVORITE_CHANNELS, channels).firstOrError()
    }

    /**
     * Load continue watching events
     */
    fun getContinueWatchingEvents(): Single<List<Program>> {

        val events = api.getContinueWatchingEvents(true, true)

        // These events take the transient path with no cache key, so clearCache has nothing to
        // remove for them.
        return baseRepository.getTransientObservable(events).firstOrError()
    }

    /**
     * Clear cached favorite channels and recommendations.
     */
    fun clearCache() {
        baseRepository.clearKey(CACHE_FAVORITE_CHANNELS)
        baseRepository.clearKey(CACHE_RECOMMENDATIONS)
    }
}
