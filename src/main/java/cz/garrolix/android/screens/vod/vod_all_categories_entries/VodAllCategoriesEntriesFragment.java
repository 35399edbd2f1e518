/*
 * Fragment acting as the view side of the all-categories presenter. It shows a progress bar and a
 * ListView driven by VodAllCategoriesEntriesAdapter. After injection in onCreate, onCreateView
 * binds itself to the presenter and wires the adapter's display, detail-click and entry-click
 * callbacks to presenter methods. The presenter then pushes categories and per-category entries
 * back through setCategories and setEntries. Lifecycle calls (hide/show, pause/resume, view
 * destruction) are forwarded to the presenter, and onDestroyView unbinds the view that
 * onCreateView bound.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.vod.screens.all_categories_entries.VodAllCategoriesEntriesPresenter;
import cz.garrolix.android.mobile.vod.screens.all_categories_entries.VodAllCategoriesEntriesView;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.moderntv.androidmvp.base.UpdatableViewFragment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class VodAllCategoriesEntriesFragment
        extends UpdatableViewFragment<VodAllCategoriesEntriesPresenter>
        implements VodAllCategoriesEntriesView {

    public static final String TAG = VodAllCategoriesEntriesFragment.class.getSimpleName();

    private static final int LAYOUT = R.layout.fragment_vod_all_categories_entries;

    @Inject Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider;
    @Inject VodAllCategoriesEntriesAdapter mAdapter;

    private ProgressBar mProgressBar;
    private ListView mCategoriesListView;

    @Override
    public VodAllCategoriesEntriesPresenter createPresenter() {
        // A new presenter is taken from the provider on each call. The base class decides how
        // often that happens.
        return mVodAllCategoriesEntriesPresenterProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the presenter provider and adapter fields are
        // set before the base fragment continues creation.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(LAYOUT, container, false);

        mProgressBar = view.findViewById(R.id.progress_bar);

        mCategoriesListView = view.findViewById(R.id.vod_all_categories_entries_list);

        VodAllCategoriesEntriesPresenter presenter = getPresenter();

        // The view is bound and initialised before the list gets its adapter. Anything initView
        // pushes lands in the adapter and is shown once the list attaches it.
        presenter.bindView(this);
        presenter.initView();

        // Method references tie each adapter callback to the presenter obtained above. A category
        // with no loaded entries therefore ends up in presenter.onDisplayCategoryEntries.
        mAdapter.setOnDisplayListener(presenter::onDisplayCategoryEntries);
        mAdapter.setOnClickListener(presenter::onClickCategoryDetail);
        mAdapter.setOnEntryClickListener(presenter::onEntryClick);
        mCategoriesListView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super so the presenter stops pushing to views that are being torn down.
        // This pairs with bindView in onCreateView.
        getPresenter().unbindView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Only the transition to visible is reported. Becoming hidden is not passed on.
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
    public void setCategories(List<VodCategory> categories) {
        // Replaces the whole category list, then redraws. Cached entries in the adapter are kept,
        // keyed by category id.
        mAdapter.clear();
        mAdapter.addAll(categories);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEntries(long categoryId, List<VodEntry> entries) {
        // Delegates to the adapter, which caches the list and triggers its own redraw.
        mAdapter.setEntries(categoryId, entries);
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
    public void showVodCategoriesView() {
        mCategoriesListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVodCategoriesView() {
        mCategoriesListView.setVisibility(View.GONE);
    }
}
