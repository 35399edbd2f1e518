/*
 * Drives the screen that lists all VOD categories with their entries. onShow first requests the
 * favorites entries and then the category list. Each request runs through Util.applySchedulers,
 * its result reaches the view only if one is still bound, and a failure is only logged. Every
 * subscription goes into one CompositeDisposable that unbindView clears. Taps are forwarded as
 * events on the main-thread bus, and between afterOnResume and beforeOnPause the presenter also
 * listens there for network changes, reloading when the connection returns.
 */
package cz.garrolix.android.mobile.vod.screens.all_categories_entries;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.mobile.vod.event.VodCategoryClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.moderntv.androidmvp.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class VodAllCategoriesEntriesPresenter extends BasePresenter<VodAllCategoriesEntriesView> {

    private final ApiCalls mApi;
    private final MainThreadBus mBus;
    /**
     * Holds every running request so unbindView can cancel them together; clear() leaves the
     * container usable for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    VodAllCategoriesEntriesPresenter(ApiCalls mApi, MainThreadBus bus) {
        this.mApi = mApi;
        this.mBus = bus;
    }

    /**
     * Shows the progress bar and hides the category list, then requests categories for the mobile
     * device type; on error it only logs and leaves the view as it is.
     */
    public void initView() {
        VodAllCategoriesEntriesView view = getUpdatableView();

        if (view != null) {
            view.showProgressBar();
            view.hideVodCategoriesView();
        }

        Disposable dd = mApi.getVodCategories(ApiCalls.DeviceType.MOBILE)
            .compose(Util.applySchedulers())
            .subscribe(categories -> {
            // The view is looked up again inside the callback because it may have been unbound
            // while the request was running.
            VodAllCategoriesEntriesView v = getUpdatableView();
                if (v != null) {
                    v.hideProgressBar();
                    v.showVodCategoriesView();
                    v.setCategories(categories);
                }
            }, e -> {
                Timber.w(e, "cannot download vod categories");
            });
        disposables.add(dd);
    }

    @Override
    public void unbindView() {
        disposables.clear();
        super.unbindView();
    }

    /**
     * Loads the entries of one category and passes them to the view together with the same
     * categoryId, so the view can match them to that category.
     */
    public void onDisplayCategoryEntries(final long categoryId) {
        Observable<List<VodEntry>> observable;

        // The favorites pseudo-category has its own API call: FAVORITES_ID goes to
        // getFavoriteEntries, and any other id goes to getVodEntriesMobile.
        if (categoryId == VodCategory.FAVORITES_ID) {
            observable = mApi.getFavoriteEntries();
        } else {
            observable = mApi.getVodEntriesMobile(categoryId);
        }

        Disposable disposable = observable
                .compose(Util.applySchedulers())
                .subscribe(es -> {
                        VodAllCategoriesEntriesView v = getUpdatableView();
                        if (v != null) {
                            v.setEntries(categoryId, es);
                        }
                }, e-> {
                    Timber.w(e, "cannot download vod entries");
                });
        disposables.add(disposable);
    }

    /**
     * Posts a category click with ALL_CATEGORIES as its source.
     */
    public void onClickCategoryDetail(long cId) {
        mBus.post(new VodCategoryClickedEvent(cId, VodCategoryClickedEvent.Source.ALL_CATEGORIES));
    }

    public void onEntryClick(long eId) {
        mBus.post(new VodEntryClickedEvent(eId));
    }

    /**
     * Starts the favorites request first and then the category request; the two are independent,
     * so their results are not tied to any order of arrival.
     */
    public void onShow() {
        onDisplayCategoryEntries(VodCategory.FAVORITES_ID);
        initView();
    }

    /**
     * Stops receiving bus events while paused; pairs with afterOnResume.
     */
    public void beforeOnPause() {
        mBus.unregister(this);
    }

    public void afterOnResume() {
        mBus.register(this);
    }

    /**
     * Delivered only while registered on the bus; when the connection returns it reruns onShow,
     * which reloads favorites and categories, and a disconnection is ignored.
     */
    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        if (event.isConnected) {
           onShow();
        }
    }

}
