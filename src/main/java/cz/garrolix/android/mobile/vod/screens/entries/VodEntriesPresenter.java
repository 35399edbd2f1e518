/*
 * Drives a screen of VOD entries that shows either one category or the results of a name search.
 * One of the setters picks the mode and must run before initView. initView starts the entries
 * request and also supplies the screen title: category mode loads the category name, while search
 * mode posts the search string at once. Results reach the view only if one is still bound, and
 * both empty lists and failures are shown as the no-items state. All requests share one
 * CompositeDisposable that unbindView clears, and while the presenter is registered on the bus a
 * reconnection reloads everything.
 */
package cz.garrolix.android.mobile.vod.screens.entries;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.common.model.optional.Optional;
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.mobile.vod.event.VodCategoryNameLoadedEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFilter;

import eu.moderntv.androidmvp.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class VodEntriesPresenter extends BasePresenter<VodEntriesView> {

    private final ApiCalls mApi;
    private final MainThreadBus mBus;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set only by the setters; while it is null, the switch in getEntriesObservable throws
     * NullPointerException, so a setter must be called first.
     */
    private Type mType;
    /**
     * Boxed so that null can mean no category was set; onShow depends on this.
     */
    private Long mCategoryId = null;
    private String mSearchStr;
    /**
     * Written when the category lookup succeeds.
     */
    private String mCategoryName;

    @Inject
    VodEntriesPresenter(ApiCalls mApi, MainThreadBus bus) {
        this.mApi = mApi;
        this.mBus = bus;
    }

    public Long getCategoryId() {
        return mCategoryId;
    }

    /**
     * Switches to category mode; an earlier search string stays in its field but is no longer
     * used.
     */
    public void setCategoryId(long categoryId) {
        mType = Type.CATEGORY;
        this.mCategoryId = categoryId;
    }

    /**
     * Switches to search mode; mCategoryId keeps any earlier value, and onShow still checks it.
     */
    public void setSearchStr(String searchStr) {
        mType = Type.SEARCH_RESULT;
        this.mSearchStr = searchStr;

    }

    /**
     * Picks the entries request for the current mode: the favorites list or a category's mobile
     * entries, or a name-filtered query for a search. The throw after the switch is reached only
     * if Type gains a value that is not handled here.
     */
    private Observable<List<VodEntry>> getEntriesObservable() {
        switch (mType) {
            case CATEGORY:
                // mCategoryId is unboxed here, so category mode relies on setCategoryId having
                // stored a value.
                boolean isFavoriteCategory = mCategoryId == VodCategory.FAVORITES_ID;
                return isFavoriteCategory ? mApi.getFavoriteEntries() : mApi.getVodEntriesMobile(mCategoryId);

            case SEARCH_RESULT:
                // Only the name criterion is set; all other criteria keep the defaults of a new
                // VodEntryFilter.
                VodEntryFilter filter = new VodEntryFilter();
                filter.setName(mSearchStr);
                return mApi.getVodEntries(filter);
        }
        throw new IllegalArgumentException("Invalid type: " + mType);
    }

    public void initView() {
        VodEntriesView view = getUpdatableView();

        if (view != null) {
            view.showProgressBar();
            view.hideNoItemsView();
            view.hideVodEntriesView();
        }

        // Null and empty lists both count as no items; for example, a search that returns zero
        // entries hides the list and shows the no-items view.
        Disposable dd = getEntriesObservable()
                .compose(Util.applySchedulers())
                .subscribe(categoryEntries -> {
                    VodEntriesView v = getUpdatableView();
                    if (v != null) {
                        v.hideProgressBar();
                        if (categoryEntries == null || categoryEntries.isEmpty()) {
                            v.showNoItemsView();
                            v.hideVodEntriesView();
                        } else {
                            v.setCategoryEntries(categoryEntries);
                            v.showVodEntriesView();
                            v.hideNoItemsView();
                        }
                    }
                }, e -> {
                    // A failure ends in the same state as an empty result, so the progress bar is
                    // hidden in every outcome.
                    Timber.w(e, "cannot download vod entries");
                    VodEntriesView v = getUpdatableView();
                    if (v != null) {
                        v.hideProgressBar();
                        v.showNoItemsView();
                        v.hideVodEntriesView();
                    }
                });

        disposables.add(dd);

        // The title is produced separately from the entries request and may arrive before the
        // entries do.
        switch (mType) {
            case CATEGORY:
                loadCategoryName();
                break;

            case SEARCH_RESULT:
                mBus.post(new VodCategoryNameLoadedEvent(mSearchStr));
                break;

            default:
                throw new IllegalArgumentException("Invalid type: " + mType);
        }
    }

    /**
     * Favorites have their own category lookup, and any other category is fetched by id. An empty
     * Optional posts nothing, so the title stays unchanged, and errors are only logged.
     */
    private void loadCategoryName() {
        boolean isFavoriteCategory = mCategoryId == VodCategory.FAVORITES_ID;

        Observable<Optional<VodCategory>> observable = isFavoriteCategory ?
                mApi.getFavoriteCategory(ApiCalls.DeviceType.MOBILE) :
                mApi.getVodCategory(mCategoryId, ApiCalls.DeviceType.MOBILE);

        Disposable disposable = observable
                .compose(Util.applySchedulers())
                .subscribe(oCategory -> {
                        VodCategory category = oCategory.getOrNull();
                        if (category != null) {
                            mCategoryName = category.getName();
                            mBus.post(new VodCategoryNameLoadedEvent(mCategoryName));
                        }
                    }, e -> {
                    Timber.w(e, "cannot download vod category info");
                });
        disposables.add(disposable);

    }

    @Override
    public void unbindView() {
        disposables.clear();
        super.unbindView();
    }

    public void onEntryClick(long eId) {
        mBus.post(new VodEntryClickedEvent(eId));
    }

    /**
     * Reloads only when the favorites category is set; any other category or a search keeps its
     * current entries.
     */
    public void onShow() {
        if (mCategoryId != null && mCategoryId.equals(VodCategory.FAVORITES_ID)) {
            initView();
        }
    }

    public void beforeOnPause() {
        mBus.unregister(this);
    }

    public void afterOnResume() {
        mBus.register(this);
    }

    /**
     * Delivered only between afterOnResume and beforeOnPause; in either mode, a reconnection
     * reloads the entries and the title.
     */
    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        if (event.isConnected) {
            initView();
        }
    }

    /**
     * Mode chosen by whichever setter was called last.
     */
    private enum Type {
        CATEGORY,
        SEARCH_RESULT
    }


}
