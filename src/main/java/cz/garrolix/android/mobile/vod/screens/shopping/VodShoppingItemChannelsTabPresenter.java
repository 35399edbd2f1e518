/*
 * Shows the channels of one shopping channel package as a list, or an empty-state view when the
 * package has no channels. It redraws that choice when the network comes back and posts a click
 * event on the bus for a tapped channel. The presenter is registered on the bus only between
 * afterOnResume and beforeOnPause, so network events reach it only in that window.
 */
package cz.garrolix.android.mobile.vod.screens.shopping;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.vod.event.VodShoppingItemChannelClickedEvent;
import cz.garrolix.androidapi.model.shopping.ShoppingItemChannel;
import cz.garrolix.androidapi.model.shopping.ShoppingItemChannelPackage;

import eu.moderntv.androidmvp.base.BasePresenter;

import javax.inject.Inject;

import timber.log.Timber;

public class VodShoppingItemChannelsTabPresenter extends BasePresenter<VodShoppingItemChannelsTabView> {

    private final MainThreadBus mBus;
    private ShoppingItemChannelPackage mChannelPackage;

    @Inject
    VodShoppingItemChannelsTabPresenter(MainThreadBus bus) {
        mBus = bus;
    }

    /**
     * Must be called before initView, which reads the package's channel list without a null check.
     */
    public void setChannelPackage(ShoppingItemChannelPackage channelPackage) {
        mChannelPackage = channelPackage;
    }

    public void initView() {
        VodShoppingItemChannelsTabView view = getUpdatableView();
        view.hideContent();
        view.hideNoItemsView();
        // Both views are hidden first, so exactly one of them ends up visible; an empty channel
        // list shows the no-items view instead of the list.
        if (mChannelPackage.getChannels().isEmpty()) {
            view.showNoItemsView();
        } else {
            view.showContent();
        }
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

    public void onChannelClick(ShoppingItemChannel channel) {
        Timber.d("Channel clicked");
        mBus.post(new VodShoppingItemChannelClickedEvent(channel));
    }
}
