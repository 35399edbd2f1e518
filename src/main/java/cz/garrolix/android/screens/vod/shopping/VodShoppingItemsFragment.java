/*
 * Lists the offers that can buy one VOD entry, with the entry's name above them. Only the entry id
 * travels in the arguments; onCreateView passes it to the presenter, and the view methods setEntry
 * and setItems then receive the entry and its offers, while the show and hide methods switch the
 * progress, content and no-items views. Taps on a row go to the presenter's onItemClick.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItem;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemsPresenter;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemsView;
import cz.garrolix.androidapi.model.vod.VodEntryFull;

import eu.moderntv.androidmvp.base.UpdatableViewFragment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * The offers that buy one VOD entry. A tapped offer goes to the presenter, which opens it.
 */
public class VodShoppingItemsFragment
        extends UpdatableViewFragment<VodShoppingItemsPresenter>
        implements VodShoppingItemsView {

    public static final String TAG = VodShoppingItemsFragment.class.getSimpleName();

    private static final int LAYOUT = R.layout.fragment_vod_shopping_items;
    /**
     * The caller builds the Bundle, so it must put the id under this key; an absent key reads as 0
     * through getLong rather than failing.
     */
    private static final String ENTRY_ID_KEY = "entry_id";

    @Inject @Named("activity") StyledResourceProvider mStyledResourceProvider;
    @Inject Provider<VodShoppingItemsPresenter> mVodShoppingItemsPresenterProvider;
    @Inject VodShoppingItemsAdapter mAdapter;

    private ProgressBar mProgressBar;
    private View mContent;
    private View mNoItemsView;
    private TextView mEntryName;

    public static VodShoppingItemsFragment newInstance(Bundle arguments) {
        VodShoppingItemsFragment fragment = new VodShoppingItemsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public VodShoppingItemsPresenter createPresenter() {
        return mVodShoppingItemsPresenterProvider.get();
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
        mContent = view.findViewById(R.id.vod_shopping_items_content);
        mNoItemsView = view.findViewById(R.id.vod_shopping_items_no_items);
        mEntryName = view.findViewById(R.id.vod_shopping_items_entry_name);
        ListView list = view.findViewById(R.id.vod_shopping_items_list);

        VodShoppingItemsPresenter presenter = getPresenter();
        // The listener is set before the adapter reaches the list and before the presenter is
        // bound, so rows filled by the first setItems already forward taps.
        mAdapter.setOnClickListener(presenter::onItemClick);
        list.setAdapter(mAdapter);

        // The entry id is set before bindView and initView so it is already in place when the
        // presenter is bound and initialized.
        presenter.setEntryId(getArguments().getLong(ENTRY_ID_KEY));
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

    @Override
    public void showNoItemsView() {
        mNoItemsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoItemsView() {
        mNoItemsView.setVisibility(View.GONE);
    }

    @Override
    public void setItems(List<VodShoppingItem> items) {
        // Replaces the adapter's whole list; the adapter copies the items and refreshes the
        // ListView.
        mAdapter.setItems(items);
    }

    @Override
    public void setEntry(VodEntryFull entryFull) {
        // Only the entry's name is shown; nothing else from VodEntryFull is used here.
        mEntryName.setText(entryFull.getVodEntry().getName());
    }
}
