/*
 * Presents one purchasable shopping item and runs its purchase. A buy click adds the item's
 * price-list entry to the shopping order, reads the order status, turns its pay link into a
 * web-login URL, and posts an event to open that page. The view shows a progress bar while the
 * chain runs and shows its content again when the chain ends either way. Errors are posted as a
 * message event, and unbindView drops any request in flight.
 */
package cz.garrolix.android.mobile.vod.screens.shopping;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.core.event.OpenWebPageEvent;
import cz.garrolix.android.mobile.core.event.ShowMessageEvent;
import cz.garrolix.android.mobile.core.repository.ShoppingRepository;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.Util;

import eu.moderntv.androidmvp.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class VodShoppingItemPresenter extends BasePresenter<VodShoppingItemView> {

    private VodShoppingItem mItem;
    private MainThreadBus mBus;
    private ShoppingRepository mShoppingRepository;
    /**
     * Holds the purchase chain's subscription so unbindView can dispose of it; clear() leaves the
     * container usable for a later purchase.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    VodShoppingItemPresenter(MainThreadBus bus, ShoppingRepository shoppingRepository) {
        mBus = bus;
        mShoppingRepository = shoppingRepository;
    }

    public VodShoppingItem getItem() {
        return mItem;
    }

    public void setItem(VodShoppingItem item) {
        mItem = item;
    }

    public void initView() {
        VodShoppingItemView view = getUpdatableView();
        view.hideProgressBar();
        view.showContent();
    }

    private void buyItem(VodShoppingItem item) {
        // Items whose order has no subscription or no price-list entry are ignored silently: the
        // view stays unchanged and nothing is requested.
        if (item.getVodOrder().getSubscription() == null
                || item.getVodOrder().getSubscription().getPriceListItem() == null) {
            return;
        }
        VodShoppingItemView view = getUpdatableView();
        view.hideContent();
        view.showProgressBar();
        // The two concatMap steps chain the three requests, each started by the previous result. A
        // failure skips the later steps and goes to the error handler, and doOnTerminate still
        // restores the view.
        disposables.add(
                mShoppingRepository.addShoppingOrderItem(item.getVodOrder().getSubscription().getPriceListItem().intValue())
                .concatMap(addShoppingOrderItemResponse -> mShoppingRepository.getShoppingOrderStatus())
                .concatMap(shoppingOrderStatus ->
                    mShoppingRepository.webLoginUsingToken(shoppingOrderStatus.getPayLink()))
                .compose(Util.applySchedulers())
                .doOnTerminate(() -> {
                    view.hideProgressBar();
                    view.showContent();
                })
                .subscribe(
                webLoginTokenResponse -> mBus.post(
                        new OpenWebPageEvent(OpenWebPageEvent.Type.SHOPPING_FINISH_ORDER,
                        webLoginTokenResponse.getUrl())),
                e -> mBus.post(new ShowMessageEvent(e))));
    }

    public void beforeOnPause() {

    }

    public void afterOnResume() {

    }

    @Override
    public void unbindView() {
        disposables.clear();
        super.unbindView();
    }

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        if (event.isConnected) {
            initView();
        }
    }

    public void onShow() {

    }

    public void onBuyButtonClicked(VodShoppingItem item) {
        buyItem(item);
    }
}
