/*
 * Renders one list row per VOD category, each with a clickable title, a clickable detail label and
 * a horizontal RecyclerView of that category's entries. Entries load lazily. When a row is bound
 * and its category has nothing in the entry map, the row shows a progress bar and asks the display
 * listener to fetch the entries. Once setEntries stores them and triggers a redraw, the row's
 * nested adapter is filled. Category and entry clicks go to the registered listeners, and nothing
 * happens while a listener is unset. Row views and their nested adapters are reused for other
 * categories when the list recycles them.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.vod.screens.OnEntryClickListener;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class VodAllCategoriesEntriesAdapter extends ArrayAdapter<VodCategory> {

    public interface OnDisplayCategoryEntriesListener {
        void onDisplayCategoryEntries(long categoryId);
    }

    public interface OnCategoryDetailClickListener {
        void onClick(long categoryId);
    }

    @Inject LayoutInflater mInflater;
    @Inject Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider;

    private OnDisplayCategoryEntriesListener mOnDisplayListener;
    private OnCategoryDetailClickListener mOnClickListener;
    private OnEntryClickListener mOnEntryClickListener;
    /**
     * Entries already received, keyed by category id. A missing or null value means the category
     * is not loaded yet, so getView shows progress and requests loading. A row bound again before
     * its entries arrive requests them again.
     */
    private Map<Long, List<VodEntry>> mIdToVodEntries = new HashMap<>();

    @Inject
    VodAllCategoriesEntriesAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout. The backing list starts
        // empty and is filled through the inherited clear/addAll methods.
        super(context, 0, new ArrayList<>());
        Timber.d("VodAllCategoriesEntriesAdapter.construct");
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Timber.d("VodAllCategoriesEntriesAdapter.getView: position = " + position);
        VodCategory vodCategory = getItem(position);
        // Fails fast with the position in the message if the stored category is null, rather than
        // binding a row with no id.
        if (vodCategory == null) {
            throw new RuntimeException("Category on position " + String.valueOf(position) + " is not available");
        }

        // Kept boxed so it matches the autoboxed keys that setEntries puts into mIdToVodEntries.
        final Long categoryId = vodCategory.getId();

        final int layout = R.layout.vod_category;
        // A recycled row is reused as is. Every view in it is rebound below, so nothing from the
        // previous category should survive.
        View view = convertView != null ? convertView : mInflater.inflate(layout, parent, false);

        TextView categoryNameView = view.findViewById(R.id.category_name);
        categoryNameView.setText(vodCategory.getName());

        TextView categoryDetailView = view.findViewById(R.id.category_detail);

        View.OnClickListener onClickListener = v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(categoryId);
            }
        };

        categoryNameView.setOnClickListener(onClickListener);
        categoryDetailView.setOnClickListener(onClickListener);

        RecyclerView recyclerView = view.findViewById(R.id.category_entries_list);
        recyclerView.setHasFixedSize(true);
        // A recycled row keeps its layout manager, so only a freshly inflated row gets a new
        // horizontal LinearLayoutManager.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getLayoutManager() == null");
            layoutManager = new LinearLayoutManager(getContext());
            ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getLayoutManager() EXISTS");
        }

        List<VodEntry> vodEntries = mIdToVodEntries.get(categoryId);


        // A recycled row's nested adapter may still hold the previous category's entries. When
        // this category has none cached, they are cleared. A fresh adapter comes from the
        // provider, so each row owns its own instance with a fixed entry width.
        VodEntriesAdapter recyclerViewAdapter = (VodEntriesAdapter) recyclerView.getAdapter();
        if (recyclerViewAdapter == null) {
            recyclerViewAdapter = mVodCategoryEntriesAdapterProvider.get();
            recyclerViewAdapter.setEntryWidth(VodEntriesAdapter.EntryWidth.FIXED);
            recyclerView.setAdapter(recyclerViewAdapter);
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getAdapter() == null");
        } else if (vodEntries == null) {
            recyclerViewAdapter.clear();
            recyclerViewAdapter.notifyDataSetChanged();
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getAdapter() EXISTS");
        } else {
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getAdapter() EXISTS");
        }
        // Reassigned on every bind. The lambda reads mOnEntryClickListener at click time, so a
        // listener set later still takes effect.
        recyclerViewAdapter.setOnEntryClickListener(entryId -> {
            if (mOnEntryClickListener != null) {
                mOnEntryClickListener.onClick(entryId);
            }
        });



        View progressBar = view.findViewById(R.id.progress_bar);
        // Example: category 7 is bound before any setEntries(7, …). The progress bar shows, the
        // list hides and onDisplayCategoryEntries(7) fires. After setEntries(7, list), the redraw
        // takes the else branch and fills the nested adapter.
        if (vodEntries == null) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            if (mOnDisplayListener != null) {
                mOnDisplayListener.onDisplayCategoryEntries(categoryId);
            }

        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewAdapter.setEntries(vodEntries);
            recyclerViewAdapter.notifyDataSetChanged();
        }


        return view;
    }

    public void setOnClickListener(OnCategoryDetailClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setOnDisplayListener(OnDisplayCategoryEntriesListener onDisplayListener) {
        mOnDisplayListener = onDisplayListener;
    }

    /**
     * The redraw calls getView again for visible rows, which moves a matching row from progress to
     * its entries. Passing null keeps the category in the unloaded state.
     */
    public void setEntries(long categoryId, List<VodEntry> vodEntries) {
        mIdToVodEntries.put(categoryId, vodEntries);
        notifyDataSetChanged();
    }

    public void setOnEntryClickListener(OnEntryClickListener onEntryClickListener) {
        this.mOnEntryClickListener = onEntryClickListener;
    }


}
