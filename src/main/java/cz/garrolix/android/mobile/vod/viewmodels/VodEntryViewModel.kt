/*
 * Loads the full detail of one VOD entry, identified by `entryId`, and turns the detail screen's
 * buttons into repository calls or bus events. `loadVodEntry` publishes the result through
 * `postValue`. Every click handler reads it back through `getEntry()`, which uses `!!`, so these
 * handlers work only after a load has succeeded and its value has been delivered. Favorite state
 * starts false and changes only when an add or remove call succeeds; the loaded detail never sets
 * it. All subscriptions share one CompositeDisposable, which is cleared in `onCleared`.
 */
package cz.garrolix.android.mobile.vod.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cz.garrolix.android.mobile.core.event.OpenWebPageEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.repository.ShoppingRepository
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.mobile.core.util.Util
import cz.garrolix.android.mobile.core.util.WebServiceUrlUtil
import cz.garrolix.android.mobile.vod.event.AddedToFavoritesEvent
import cz.garrolix.android.mobile.vod.event.FavoriteActionFailedEvent
import cz.garrolix.android.mobile.vod.event.LoadingFailedEvent
import cz.garrolix.android.mobile.vod.event.PlayVodEvent
import cz.garrolix.android.mobile.vod.event.RemovedFromFavoritesEvent
import cz.garrolix.android.mobile.vod.event.VodEntryBuyButtonClickedEvent
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent
import cz.garrolix.android.mobile.vod.event.VodShoppingItemVodEntryClickedEvent
import cz.garrolix.android.mobile.vod.repository.VodRepository
import cz.garrolix.androidapi.model.vod.VodEntry
import cz.garrolix.androidapi.model.vod.VodEntryFull

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class VodEntryViewModel @Inject constructor(
        private val bus: MainThreadBus,
        private val webServiceUrlUtil: WebServiceUrlUtil,
        private val vodRepository: VodRepository,
        private val shoppingRepository: ShoppingRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    val isProgressBarDisplayed = MutableLiveData<Boolean>()
    val isContentDisplayed = MutableLiveData<Boolean>()
    val isFavorite = MutableLiveData<Boolean>()
    val vodEntryDetail = MutableLiveData<VodEntryFull>()

    /**
     * The -1 default stays in place until the caller sets the real id before `loadVodEntry`.
     */
    var entryId: Long = -1L
    /**
     * Chooses which event type `onRelatedEntryClicked` posts.
     */
    var isShoppingDetail: Boolean = false

    init {
        isProgressBarDisplayed.value = true
        isContentDisplayed.value = false
        isFavorite.value = false
    }

    fun loadVodEntry() {
        isProgressBarDisplayed.postValue(true)
        isContentDisplayed.postValue(false)
        vodEntryDetail.postValue(null)

        disposables.add(
                vodRepository.getEntryDetail(entryId)
                        .compose(Util.applySchedulers())
                        .doOnTerminate{
                            isProgressBarDisplayed.postValue(false)
                            isContentDisplayed.postValue(true)
                        }
                        .subscribe({
                            vodEntryDetail.postValue(it)
                        }, {
                            bus.post(LoadingFailedEvent(it))
                        }))
    }

    fun refresh() {
        // Reloads only if a detail was loaded earlier; after a failed first load the value is
        // null, so refresh does nothing.
        if (vodEntryDetail.value != null) {
            loadVodEntry()
        }
    }

    /**
     * Throws NullPointerException when no detail has been loaded yet or the posted value has not
     * arrived.
     */
    private fun getEntry() = vodEntryDetail.value!!

    /**
     * The entry's page URL is passed through `webLoginUsingToken`, and the URL it returns is
     * opened via an OpenWebPageEvent. Progress shows while the call runs, and `doOnTerminate`
     * restores the view whether the call succeeds or fails.
     */
    fun onWebDetailButtonClicked() {
        isProgressBarDisplayed.postValue(true)
        isContentDisplayed.postValue(false)

        val url = webServiceUrlUtil.getVodEntryUrl(getEntry().vodEntry.id)
        disposables.add(
                shoppingRepository.webLoginUsingToken(url)
                        .compose(Util.applySchedulers())
                        .doOnTerminate{
                            isProgressBarDisplayed.postValue(false)
                            isContentDisplayed.postValue(true)
                        }
                        .subscribe({
                            // The entry name is forced with `!!`, so an entry without a name
                            // throws inside the success callback.
                            bus.post(OpenWebPageEvent(OpenWebPageEvent.Type.SHOW_VOD_ENTRY_DETAIL, it.url)
                                    .withParameter(OpenWebPageEvent.Parameter.VOD_ENTRY_NAME, getEntry().vodEntry.name!!))
                        }, {
                            bus.post(LoadingFailedEvent(it))
                        }))
    }

    fun onFavoriteButtonClicked() {
        // Never null here, because the init block sets it to false and later posts only true or
        // false.
        if (isFavorite.value!!) {
            removeFromFavorites()
        } else {
            addToFavorites()
        }
    }

    private fun addToFavorites() {
        disposables.add(
                vodRepository.addToFavorites(getEntry().vodEntry.id.toLong())
                        .compose(Util.applySchedulers())
                        .subscribe({
                            // The flag flips only after the repository call succeeds, so a failed
                            // call leaves the button state unchanged.
                            isFavorite.postValue(true)
                            bus.post(AddedToFavoritesEvent())
                        }, {
                            bus.post(FavoriteActionFailedEvent(it))
                        }))
    }

    private fun removeFromFavorites() {
        disposables.add(
                vodRepository.removeFromFavorites(getEntry().vodEntry.id.toLong())
                        .compose(Util.applySchedulers())
                        .subscribe({
                            isFavorite.postValue(false)
                            bus.post(RemovedFromFavoritesEvent())
                        }, {
                            bus.post(FavoriteActionFailedEvent(it))
                        }))
    }

    fun onBuyButtonClicked() {
        bus.post(VodEntryBuyButtonClickedEvent(getEntry().vodEntry.id.toLong()))
    }

    fun onTrailerButtonClicked() {
        // This differs from `onPlayButtonClicked` in two arguments: the event id comes from
        // `trailerEvent`, which throws if it is absent, and the last argument is true.
        val playbackEvent = PlayVodEvent(getEntry().vodEntry.id.toLong(),
                getEntry().vodEntry.trailerEvent!!.toLong(),
                false,
                vodEntryDetail.value!!,
                0,
                true)
        bus.post(RequestPlaybackEvent(playbackEvent))
    }

    fun onPlayButtonClicked() {
        // Playback starts from the first item in `events`; `first()` throws NoSuchElementException
        // if that list is empty. The third argument is true only for SERIES entries.
        val playbackEvent = PlayVodEvent(getEntry().vodEntry.id.toLong(),
                getEntry().events.first().id.toLong(),
                getEntry().vodEntry.type == VodEntry.Type.SERIES,
                vodEntryDetail.value!!,
                0,
                false)
        bus.post(RequestPlaybackEvent(playbackEvent))
    }

    fun onRelatedEntryClicked(relatedEntryId: Long) {
        // A related entry keeps the current flow: inside a shopping detail it posts the
        // shopping-item event, otherwise the plain entry event.
        bus.post(if (isShoppingDetail) {
            VodShoppingItemVodEntryClickedEvent(relatedEntryId)
        } else {
            VodEntryClickedEvent(relatedEntryId)
        })
    }

    override fun onCleared() {
        // Disposing the subscriptions stops pending loads and favorite calls from posting after
        // the ViewModel is gone.
        disposables.clear()
    }
}
