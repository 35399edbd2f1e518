/*
 * Loads a list of VOD entries from one of three sources (a category, a search text or a shopping
 * package) and publishes the screen state through LiveData. The caller sets `type`, plus the
 * matching `categoryId`, `searchString` or `shoppingPackageId`, before calling `loadEntries`. Each
 * source builds an Observable of `LoadEntriesResult`, and all of them run through one private
 * `loadEntries` overload. That overload resets the display flags, subscribes and posts the
 * entries, the header or a failure. Subscriptions live in one CompositeDisposable that is cleared
 * in `onCleared`, and entry clicks go out as bus events chosen by `type`.
 */
package cz.garrolix.android.mobile.vod.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.mobile.core.util.Util
import cz.garrolix.android.mobile.vod.event.LoadingFailedEvent
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent
import cz.garrolix.android.mobile.vod.event.VodShoppingItemVodEntryClickedEvent
import cz.garrolix.android.mobile.vod.repository.VodRepository
import cz.garrolix.androidapi.model.vod.VodCategory
import cz.garrolix.androidapi.model.vod.VodCategoryFilter
import cz.garrolix.androidapi.model.vod.VodEntry
import cz.garrolix.androidapi.model.vod.VodEntryFilter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class VodEntriesViewModel @Inject constructor(
        private val bus: MainThreadBus,
        private val vodRepository: VodRepository) : ViewModel() {

    /**
     * Must be assigned before `loadEntries` or `onEntryClick`, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var type: cz.garrolix.android.mobile.vod.viewmodels.VodEntriesViewModel.Type

    /**
     * Read only for the CATEGORY type; when it equals `VodCategory.FAVORITES_ID`, both the entries
     * and the header come from the favorites calls instead of the id lookups.
     */
    var categoryId: Long = -1

    /**
     * Narrowed with `toInt()` when the filter is built, so a value outside the Int range wraps.
     */
    var shoppingPackageId: Long = -1

    var searchString: String? = null

    private val disposables = CompositeDisposable()

    val isProgressBarDisplayed = MutableLiveData<Boolean>()
    val isContentDisplayed = MutableLiveData<Boolean>()
    val isEmptyContentDisplayed = MutableLiveData<Boolean>()
    val vodEntries = MutableLiveData<List<VodEntry>>()
    val header = MutableLiveData<String>()

    /**
     * Set with `value` so the starting state exists at once: progress is showing, and neither the
     * content view nor the empty view is.
     */
    init {
        isProgressBarDisplayed.value = true
        isContentDisplayed.value = false
        isEmptyContentDisplayed.value = false
    }

    fun loadEntries() {
        when(type) {
            Type.CATEGORY -> loadEntriesByCategory()
            Type.SEARCH -> loadEntriesBySearch()
            Type.SHOPPING_PACKAGE -> loadEntriesByShoppingPackage()
        }
    }

    private fun loadEntriesByCategory() {
        val entriesObservable = if (categoryId == VodCategory.FAVORITES_ID) {
            vodRepository.getFavoriteEntries()
        } else {
            vodRepository.getEntries(categoryId)
        }

        val categoryObservable = if (categoryId == VodCategory.FAVORITES_ID) {
            vodRepository.getFavoriteCategory()
        } else {
            vodRepository.getCategory(categoryId)
        }

        // For each emitted entry list, this subscribes to the category stream and pairs the list
        // with the category name. If `category.orNull` is null, the header is null and the header
        // LiveData keeps its old value.
        val resultObservable = entriesObservable.flatMap { entries ->
             categoryObservable
                    .map { category -> LoadEntriesResult(entries, category.orNull?.name) }
        }

        loadEntries(resultObservable)
    }

    private fun loadEntriesBySearch() {
        val filter = VodEntryFilter()
        filter.setName(searchString)
        val observable = vodRepository.getEntries(filter)
                .map { LoadEntriesResult(it, searchString) }
        loadEntries(observable)
    }

    private fun loadEntriesByShoppingPackage() {
        val filter = VodCategoryFilter()
        filter.entries = -1
        filter.packageId = shoppingPackageId.toInt()
        val observable = vodRepository.getEntries(filter)
                .map { LoadEntriesResult(it, null) }
        loadEntries(observable)
    }

    /**
     * This is the shared pipeline. Resetting the flags and clearing `vodEntries` first makes a
     * reload show only the progress bar. `doOnTerminate` hides the progress bar on both completion
     * and error.
     */
    private fun loadEntries(observable: Observable<LoadEntriesResult>) {
        isProgressBarDisplayed.postValue(true)
        isContentDisplayed.postValue(false)
        isEmptyContentDisplayed.postValue(false)
        vodEntries.postValue(null)
        disposables.add(
                observable
                        .compose(Util.applySchedulers())
                        .doOnTerminate { isProgressBarDisplayed.postValue(false)}
                        .subscribe({
                            it.header?.let{
                                header.postValue(it)
                            }
                            // An empty list shows only the empty view; `vodEntries` stays null
                            // from the reset above.
                            if (it.entries.isEmpty()) {
                                isEmptyContentDisplayed.postValue(true)
                            } else {
                                isContentDisplayed.postValue(true)
                                vodEntries.postValue(it.entries)
                            }
                        }, {
                            it.printStackTrace()
                            // On failure the empty view is shown and the error is posted so
                            // subscribers on the bus can react.
                            isEmptyContentDisplayed.postValue(true)
                            bus.post(LoadingFailedEvent(it))
                        }))
    }

    fun onEntryClick(entryId: Long) {
        // Entries in a shopping package post a different event type, so the receiver can tell the
        // two flows apart.
        if (type == Type.SHOPPING_PACKAGE) {
            bus.post(VodShoppingItemVodEntryClickedEvent(entryId))
        } else {
            bus.post(VodEntryClickedEvent(entryId))
        }
    }

    override fun onCleared() {
        // Disposing the subscriptions stops any pending load from posting to LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    enum class Type {
        CATEGORY,
        SHOPPING_PACKAGE,
        SEARCH,
    }

    class LoadEntriesResult(val entries: List<VodEntry>, val header: String?)
}
