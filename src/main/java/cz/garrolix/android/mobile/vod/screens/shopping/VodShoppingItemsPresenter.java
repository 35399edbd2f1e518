/*
 * Loads the shopping items offered for one VOD entry and shows them as a list or an empty-state
 * view. initView fetches the entry detail, keeps its orders that carry a subscription with a
 * price-list entry, fetches the shopping item details for each, and pairs order and details into a
 * VodShoppingItem. The view is filled only when the stream ends, by completion or by error. The
 * load reruns on reconnect while the presenter is registered on the bus, and unbindView drops a
 * load in progress.
 */
package cz.garrolix.android.mobile.vod.screens.shopping;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.core.event.ShowMessageEvent;
import cz.garrolix.android.mobile.core.repository.ShoppingRepository;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.mobile.vod.event.VodShoppingItemClickedEvent;
import cz.garrolix.android.mobile.vod.repository.VodRepository;
import cz.garrolix.androidapi.model.vod.VodEntryFull;

import eu.moderntv.androidmvp.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VodShoppingItemsPresenter extends BasePresenter<VodShoppingItemsView> {

    private final VodRepository mVodRepository;
    private final ShoppingRepository mShoppingRepository;
    private final MainThreadBus mBus;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Id of the VOD entry to load; set it before initView.
     */
    private long mEntryId;

    @Inject
    VodShoppingItemsPresenter(VodRepository vodRepository, ShoppingRepository shoppingRepository, MainThreadBus bus) {
        mVodRepository = vodRepository;
        mShoppingRepository = shoppingRepository;
        mBus = bus;
    }

    public long getEntryId() {
        return mEntryId;
    }

    public void setEntryId(long entryId) {
        mEntryId = entryId;
    }

    public void initView() {
        VodShoppingItemsView view = getUpdatableView();
        if (view != null) {
            view.showProgressBar();
            view.hideContent();
            view.hideNoItemsView();
        }
        // These are locals rather than fields, so every initView call, including a reload after
        // reconnect, starts with an empty list. The one-element array lets the lambda store the
        // entry.
        final List<VodShoppingItem> items = new ArrayList<>();
        final VodEntryFull[] entry = new VodEntryFull[1];
        disposables.add(mVodRepository.getEntryDetail(mEntryId)
                .concatMapIterable(vodEntryFull -> {
                    entry[0] = vodEntryFull;
                    // setEntry receives the full entry on the main thread, before the items are set.
                    return vodEntryFull.getVodEntry().getOrders();
                })
                .filter(vodOrder -> vodOrder.getSubscription() != null && vodOrder.getSubscription().getPriceListItem() != null)
                .concatMap(Observable::just)
                .flatMap(vodOrder -> mShoppingRepository.getShoppingItemDetails(vodOrder.getSubscription().getPriceListItem().intValue()), VodShoppingItem::new)
                .compose(Util.applySchedulers())
                .doOnTerminate(() -> {
                    VodShoppingItemsView v = getUpdatableView();
                    if (entry[0] != null) {
                        v.setEntry(entry[0]);
                    }
                    v.hideProgressBar();
                    // After an error the list holds the items that arrived before it, and the
                    // empty-or-list choice is made from that partial list.
                    if (items.size() == 0) {
                        v.showNoItemsView();
                        v.showContent();
                    } else {
                        v.setItems(items);
                        v.hideNoItemsView();
                        v.showContent();
                    }
                })
                .subscribe(items::add,
                        throwable -> mBus.post(new ShowMessageEvent(throwable))));
    }

    @Override
    public void unbindView() {
        disposables.clear();
        super.unbindView();
    }

    public void beforeOnPause() {
        mBus.unregister(this);
    }

    public void afterOnResume() {
        mBus.register(this);
    }

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        if (event.isConnected) {
            initView();
        }
    }

    public void onShow() {

    }

    public void onItemClick(VodShoppingItem item) {
        mBus.post(new VodShoppingItemClickedEvent(item));
    }
}
