/*
 * Presents the screen that lists VOD categories, each with its own list of entries, and turns user
 * actions into bus events. onShow fetches the favorites entries first, then starts initView to
 * load the category list. The view is expected to call onDisplayCategoryEntries for each category
 * it wants filled. Every request's subscription goes into one composite, which unbindView clears.
 * The presenter is registered on the bus only between afterOnResume and beforeOnPause, so
 * reconnect events reload the screen only while it is resumed.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope;
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.vod.event.VodCategoryClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.moderntv.androidmvp.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
class VodAllCategoriesEntriesPresenter extends BasePresenter<VodAllCategoriesEntriesView> {

    /**
     * Holds every pending API subscription so that unbindView can cancel them together; clear
     * leaves the composite usable for later requests.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    private final ApiCalls mApi;
    private final MainThreadBus mBus;

    @Inject
    VodAllCategoriesEntriesPresenter(final ApiCalls api, final MainThreadBus bus) {
        mApi = api;
        mBus = bus;
    }


    /**
     * Shows the progress bar until the category list arrives; on error it only logs, so the
     * progress bar stays visible.
     */
    void initView() {
        VodAllCategoriesEntriesView view = getUpdatableView();
        if (view != null) {
            view.showProgressBar();
            view.hideVodCategoriesView();
        }

        // The view is fetched again inside the callback because it may have been unbound while the
        // request was running.
        Subscription subscription = mApi.getVodCategories()
                .compose(Util.applySchedulers())
                .subscribe(vodCategories -> {
                    VodAllCategoriesEntriesView aView = getUpdatableView();
                    if (aView != null) {
                        aView.hideProgressBar();
                        aView.showVodCategoriesView();
                        aView.setCategories(vodCategories);
                    }
                }, throwable -> Timber.w(throwable, "cannot download vod categories"));

        // Subscriptions are only added here and removed in bulk by unbindView, so repeated calls
        // keep adding entries to the composite.
        mSubscriptions.add(subscription);
    }

    @Override
    public void unbindView() {
        // Clearing before the parent unbinds cancels callbacks that would otherwise still update a
        // view being torn down.
        mSubscriptions.clear();
        super.unbindView();
    }

    /**
     * Results are passed back with their categoryId so the view can tell which category's list to
     * fill; each call issues a new request.
     */
    void onDisplayCategoryEntries(long categoryId) {
        Observable<List<VodEntry>> entriesObservable;

        // The favorites pseudo-category has its own endpoint, because its entries cannot be
        // fetched by category id.
        boolean isFavorites = (categoryId == VodCategory.FAVORITES_ID);
        if (isFavorites) {
            entriesObservable = mApi.getFavoriteEntries();
        } else {
            entriesObservable = mApi.getVodEntries(categoryId);
        }

        Subscription subscription = entriesObservable
                .compose(Util.applySchedulers())
                .subscribe(vodEntries -> {
                    VodAllCategoriesEntriesView view = getUpdatableView();

                    if (view != null)
                        view.setEntries(categoryId, vodEntries);
                }, throwable -> Timber.w(throwable, "cannot download vod entries"));

        mSubscriptions.add(subscription);
    }

    void onClickCategoryDetail(long categoryId) {
        mBus.post(new VodCategoryClickedEvent(categoryId, VodCategoryClickedEvent.Source.ALL_CATEGORIES));
    }

    void onEntryClick(long id) {
        mBus.post(new VodEntryClickedEvent(id));
    }

    /**
     * Favorites entries are requested before the category list, so both requests run at the same
     * time.
     */
    void onShow() {
        onDisplayCategoryEntries(VodCategory.FAVORITES_ID);
        initView();
    }

    /**
     * Must be paired with afterOnResume; otherwise the presenter would be unregistered without
     * having been registered.
     */
    void beforeOnPause() {
        mBus.unregister(this);
    }

    void afterOnResume() {
        mBus.register(this);
    }

    /// EVENTS

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        // Only a reconnect triggers a reload; a disconnect event is ignored.
        if (event.isConnected)
            onShow();
    }
}
