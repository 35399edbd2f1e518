/*
 * Shows one shopping offer and, under it, what the offer contains. The offer travels as a
 * Parcelable VodShoppingItem in the arguments; onCreateView hands it to the presenter, fills the
 * name, description, content and price texts, and wires the Buy button to the presenter. On a
 * creation without saved state it also puts a child fragment into the package container: a channel
 * list for a channel package, or a VOD entries list for an SVOD package. The presenter is bound
 * per view and unbound when the view is destroyed.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItem;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemPresenter;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemView;
import cz.garrolix.android.mobile.vod.viewmodels.VodEntriesViewModel;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment;
import cz.garrolix.android.util.VodStringUtil;
import cz.garrolix.androidapi.model.shopping.ShoppingItem;

import eu.moderntv.androidmvp.base.UpdatableViewFragment;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * One offer: its name, description, content and price with the Buy button, and below them what it
 * holds: the channels of a channel package, or the entries of a VOD package.
 */
public class VodShoppingItemFragment
        extends UpdatableViewFragment<VodShoppingItemPresenter>
        implements VodShoppingItemView {

    public static final String TAG = VodShoppingItemFragment.class.getSimpleName();

    private static final int LAYOUT = R.layout.fragment_vod_shopping_item;
    /**
     * Bundle key for the VodShoppingItem that onCreateView reads with getParcelable.
     */
    private static final String ITEM_KEY = "vod_shopping_item";

    @Inject @Named("activity") StyledResourceProvider mStyledResourceProvider;
    @Inject Provider<VodShoppingItemPresenter> mVodShoppingItemPresenterProvider;
    @Inject VodStringUtil mVodStringUtil;

    private ProgressBar mProgressBar;
    private View mContent;

    /**
     * The caller builds the Bundle here, so it must already hold the item under the
     * "vod_shopping_item" key.
     */
    public static VodShoppingItemFragment newInstance(Bundle arguments) {
        VodShoppingItemFragment fragment = new VodShoppingItemFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public VodShoppingItemPresenter createPresenter() {
        return mVodShoppingItemPresenterProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUT, container, false);

        mProgressBar = view.findViewById(R.id.progress_bar);
        mContent = view.findViewById(R.id.vod_shopping_item_content_view);

        final VodShoppingItemPresenter presenter = getPresenter();
        final VodShoppingItem item = getArguments().getParcelable(ITEM_KEY);
        presenter.setItem(item);

        ShoppingItem.ShoppingItemData data = item.getShoppingItem().getData();
        ((TextView) view.findViewById(R.id.vod_shopping_item_name)).setText(data.getName());
        ((TextView) view.findViewById(R.id.vod_shopping_item_description)).setText(data.getDescription());
        ((TextView) view.findViewById(R.id.vod_shopping_item_content)).setText(mVodStringUtil.createShoppingItemContentString(item));
        ((TextView) view.findViewById(R.id.vod_shopping_item_price)).setText(mVodStringUtil.createSubscriptionPriceString(item));
        // The listener captures the item read at view creation, so a tap passes exactly that item
        // to the presenter.
        view.findViewById(R.id.vod_shopping_item_buy_button).setOnClickListener(v -> presenter.onBuyButtonClicked(item));

        // After a restore the child fragment manager already holds the package fragment; replacing
        // it again would swap in a new instance and drop the restored one's state.
        if (savedInstanceState == null) {
            Fragment packageFragment = createPackageFragment(data.getContent());
            if (packageFragment != null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.vod_shopping_item_package_container, packageFragment)
                        .commit();
            }
        }

        presenter.bindView(this);
        presenter.initView();

        return view;
    }

    /**
     * Chooses the child by which content field is non-null, checking the channel package first:
     * content with both set shows only the channels, and content with neither gets no child
     * fragment at all.
     */
    private Fragment createPackageFragment(ShoppingItem.ShoppingItemData.ShoppingItemDataContent content) {
        if (content.getChannelPackage() != null) {
            return VodShoppingItemChannelsTabFragment.newInstance(content.getChannelPackage());
        }
        if (content.getSvod() != null) {
            Bundle bundle = new Bundle();
            // The entries list is told, through its own argument keys, to show a shopping package
            // and which VOD group id belongs to it.
            bundle.putSerializable(VodEntriesFragment.TYPE_KEY, VodEntriesViewModel.Type.SHOPPING_PACKAGE);
            bundle.putLong(VodEntriesFragment.SHOPPING_PACKAGE_KEY, content.getSvod().getVodGroupId());
            return VodEntriesFragment.newInstance(bundle);
        }
        return null;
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
        // onShow is sent only when the fragment becomes visible again; hiding it sends nothing.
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
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mContent.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }
}
