/*
 * Loads and shows a list of VOD entries in one of two modes: a category (including favorites) or a
 * search by name. The mode is set by setCategoryId or setSearchStr before initView runs. initView
 * builds the request from that mode and then publishes a title on the bus: the category name
 * fetched from the API, or the search string itself. The title is cached so onShow can publish it
 * again. API subscriptions share one composite that unbindView clears, and bus events are received
 * only between afterOnResume and beforeOnPause.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope;
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.vod.event.VodCategoryNameLoadedEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFilter;

import eu.moderntv.androidmvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
class VodEntriesPresenter extends BasePresenter<VodEntriesView> {

    /**
     * Decides which request getEntriesObservable builds and what title initView publishes.
     */
    private enum Type {
        CATEGORY, SEARCH_RESULT
    }

    /**
     * Stays null until a setter runs, so initView or getEntriesObservable called before that fails
     * in the switch.
     */
    private Type mType;
    /**
     * Boxed so that null can mean no category was set; onShow relies on this to skip the favorites
     * reload in search mode.
     */
    private Long mCategoryId = null;
    private String mSearchStr;
    /**
     * Filled only after a successful category lookup and reused by onShow; search mode never sets
     * it.
     */
    private String mCategoryName;

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    private final ApiCalls mApi;
    private final MainThreadBus mBus;

    @Inject
    VodEntriesPresenter(final ApiCalls api, final MainThreadBus bus) {
        mApi = api;
        mBus = bus;
    }

    public Long getCategoryId() {
        return mCategoryId;
    }

    /**
     * Each setter overwrites the mode, so the last setter called decides what initView loads.
     */
    void setCategoryId(long categoryId) {
        mType = Type.CATEGORY;
        mCategoryId = categoryId;
    }

    /**
     * Search mode filters entries by name only, using the string exactly as given.
     */
    void setSearchStr(String searchStr) {
        mType = Type.SEARCH_RESULT;
        mSearchStr = searchStr;
    }

    private Observable<List<VodEntry>> getEntriesObservable() {
        Observable<List<VodEntry>> observable;
        // In category mode mCategoryId is unboxed, so a category must have been set first.
        switch (mType) {
            case CATEGORY :
                boolean isFavorites = mCategoryId == VodCategory.FAVORITES_ID;
                observable = isFavorites ?
                        mApi.getFavoriteEntries() : mApi.getVodEntries(mCategoryId);
                break;
            case SEARCH_RESULT:
                VodEntryFilter filter = new VodEntryFilter();
                filter.setName(mSearchStr);
                observable = mApi.getVodEntries(filter);
                break;
            default:
                // Unreachable while Type has only two values; it guards against new constants
                // added without handling.
                throw new IllegalArgumentException("Invalid type: " + mType);
        }
        return observable;
    }

    /**
     * A null or empty result shows the no-items view instead of the list. On error a log entry
     * is written and the no-items view is shown as well.
     */
    void initView() {
        VodEntriesView view = getUpdatableView();
        if (view != null) {
            view.showProgressBar();
            view.hideNoItemsView();
            view.hideVodEntriesView();
        }

        // The progress bar is hidden on both success and error, so it cannot stay visible after
        // the request finishes.
        Subscription entriesSubscription = getEntriesObservable()
                .compose(Util.applySchedulers())
                .subscribe(vodEntries -> {
                    VodEntriesView aView = getUpdatableView();
                    if (aView != null) {
                        aView.hideProgressBar();

                        if (vodEntries == null || vodEntries.isEmpty()) {
                            aView.showNoItemsView();
                            aView.hideVodEntriesView();
                        } else {
                            aView.setCategoryEntries(vodEntries);
                            aView.showVodEntriesView();
                            aView.hideNoItemsView();
                        }
                    }
                }, throwable -> {
                    Timber.w(throwable, "cannot download vod entries");
                    VodEntriesView aView = getUpdatableView();
                    if (aView != null) {
                        aView.hideProgressBar();
                        aView.showNoItemsView();
                        aView.hideVodEntriesView();
                    }
                });

        mSubscriptions.add(entriesSubscription);

        // The title is published right after the entries request starts, without waiting for it to
        // finish.
        switch (mType) {
            case CATEGORY:
                loadCategoryName();
                break;
            case SEARCH_RESULT:
                // In search mode the search string itself is posted as the title, so no category
                // request is needed.
                mBus.post(new VodCategoryNameLoadedEvent(mSearchStr));
                break;
            default:
                throw new IllegalArgumentException("Invalid type: " + mType);
        }
    }

    /**
     * Favorites use a separate endpoint because the favorites id is not a real category on the
     * server.
     */
    private void loadCategoryName() {
        boolean isFavorites = mCategoryId == VodCategory.FAVORITES_ID;

        Observable<VodCategory> vodCategoryObservable =
                isFavorites ? mApi.getFavoriteCategory() : mApi.getVodCategory(mCategoryId);

        Subscription categorySubscription = vodCategoryObservable
                .compose(Util.applySchedulers())
                .subscribe(vodCategory -> {
                    // A null category is ignored, so mCategoryName keeps any earlier value and no
                    // title event is posted.
                    if (vodCategory != null) {
                        mCategoryName = vodCategory.getName();
                        mBus.post(new VodCategoryNameLoadedEvent(mCategoryName));
                    }
                }, throwable -> Timber.w(throwable, "cannot download vod category info"));

        mSubscriptions.add(categorySubscription);
    }

    /** Unsubscribing rxJava subscriptions before presenting view is destroyed */
    @Override
    public void unbindView() {
        mSubscriptions.clear();
        super.unbindView();
    }

    void onEntryClick(long id) {
        mBus.post(new VodEntryClickedEvent(id));
    }

    /**
     * Publishes the cached title again when the screen is shown, but reloads the entries only for
     * the favorites category; other categories and searches keep their current list.
     */
    void onShow() {
        if (mCategoryName != null)
            mBus.post(new VodCategoryNameLoadedEvent(mCategoryName));

        // The null check matters because equals is called on the boxed id, which is null in search
        // mode.
        if (mCategoryId != null) {
            if (mCategoryId.equals(VodCategory.FAVORITES_ID)) {
                initView();
            }
        }
    }

    void beforeOnPause() {
        mBus.unregister(this);
    }

    void afterOnResume() {
        mBus.register(this);
    }

    /// EVENTS

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        // On reconnect the whole view is reloaded in the current mode, which also publishes the
        // title again.
        if (event.isConnected)
            initView();
    }
}
