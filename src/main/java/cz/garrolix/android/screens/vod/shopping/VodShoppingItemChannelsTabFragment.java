/*
 * Shows the channels of one channel package as a list, with the package's name above it. The
 * package travels in the fragment arguments as a Parcelable; onCreateView reads it, gives it to
 * the presenter and fills the adapter, whose row taps go to the presenter's onChannelClick.
 * Injection runs in onCreate before super.onCreate, the presenter is bound to this view on each
 * view creation and unbound when the view is destroyed, and the lifecycle callbacks forward pause,
 * resume and show events to it.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemChannelsTabPresenter;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemChannelsTabView;
import cz.garrolix.androidapi.model.shopping.ShoppingItemChannelPackage;

import eu.moderntv.androidmvp.base.UpdatableViewFragment;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * The channels that a shopping item's package brings. A tapped channel goes to the presenter.
 */
public class VodShoppingItemChannelsTabFragment
        extends UpdatableViewFragment<VodShoppingItemChannelsTabPresenter>
        implements VodShoppingItemChannelsTabView {

    public static final String TAG = VodShoppingItemChannelsTabFragment.class.getSimpleName();

    private static final int LAYOUT = R.layout.fragment_vod_shopping_item_channels_tab;
    /**
     * Bundle key shared by newInstance, which writes the package, and onCreateView, which reads it
     * back.
     */
    private static final String CHANNEL_PACKAGE_KEY = "channel_package";

    @Inject @Named("activity") StyledResourceProvider mStyledResourceProvider;
    @Inject Provider<VodShoppingItemChannelsTabPresenter> mPresenterProvider;
    @Inject VodShoppingItemChannelAdapter mAdapter;

    private ListView mChannelsList;
    private View mNoItemsView;

    /**
     * The package goes into the arguments rather than a field because Android keeps fragment
     * arguments when it recreates the fragment.
     */
    public static VodShoppingItemChannelsTabFragment newInstance(ShoppingItemChannelPackage channelPackage) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(CHANNEL_PACKAGE_KEY, channelPackage);
        VodShoppingItemChannelsTabFragment fragment = new VodShoppingItemChannelsTabFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public VodShoppingItemChannelsTabPresenter createPresenter() {
        return mPresenterProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that mPresenterProvider, used by createPresenter, and the other
        // injected fields are set before the superclass or this class touches them.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUT, container, false);

        mChannelsList = view.findViewById(R.id.vod_shopping_item_channels_list);
        mNoItemsView = view.findViewById(R.id.vod_shopping_item_channels_no_items);

        ShoppingItemChannelPackage channelPackage = getArguments().getParcelable(CHANNEL_PACKAGE_KEY);
        ((TextView) view.findViewById(R.id.vod_shopping_item_channels_package_name)).setText(channelPackage.getName());

        VodShoppingItemChannelsTabPresenter presenter = getPresenter();
        presenter.setChannelPackage(channelPackage);
        // The adapter receives the values of the package's channel map, so rows follow that map's
        // iteration order.
        mAdapter.setChannels(channelPackage.getChannels().values());
        mAdapter.setOnClickListener(presenter::onChannelClick);
        mChannelsList.setAdapter(mAdapter);

        // The view is bound only after the list, adapter and click routing are in place, so
        // showContent or showNoItemsView called during initView find their views ready.
        presenter.bindView(this);
        presenter.initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super.onDestroyView stops the presenter from reaching views that are
        // being torn down.
        getPresenter().unbindView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onShow is sent only when the fragment becomes visible again; hiding it sends nothing to
        // the presenter.
        if (!hidden) {
            getPresenter().onShow();
        }
    }

    @Override
    public void onPause() {
        getPresenter().beforeOnPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().afterOnResume();
    }

    @Override
    public void showContent() {
        mChannelsList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mChannelsList.setVisibility(View.GONE);
    }

    @Override
    public void showNoItemsView() {
        mNoItemsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoItemsView() {
        mNoItemsView.setVisibility(View.GONE);
    }
}
