/*
 * List adapter for a text-only menu of VOD categories, with a synthetic "all categories" item
 * always inserted first by updateCategories. Selection is tracked in two ways. setSelected marks a
 * row by category id. A row click, when the listener accepts it, marks a row by position and drops
 * the id selection. getView uses the id when one is set and the position otherwise, and paints the
 * selected row with the active background and text colors. setNoVodCategorySelected clears both.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.model.vod.VodCategory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class VodCategoryTextListAdapter extends BaseAdapter {

    /**
     * Marker stored in both selection fields to mean nothing is selected. It is compared against
     * positions and, widened to long, against category ids.
     */
    private static final int NOT_SELECTED = -89107751;

    /**
     * Id of the synthetic first item, so a listener can tell it apart from a real category.
     */
    public static final long ALL_CATEGORIES_ID = -9253660L;

    private List<VodCategory> mVodCategories;
    private OnCategoryClickListener mListener;
    private int mSelectedPosition;
    private long mSelectedCategoryId;


    @Inject LayoutInflater mInflater;

    private StyledResourceProvider mStyledResourceProvider;
    private final String mAllCategoriesStr;

    private final int mBgColor;
    private final int mSelectedBgColor;
    private final int mTextColor;
    private final int mSelectedTextColor;

    @Inject
    VodCategoryTextListAdapter(LayoutInflater inflater,
                               @Named("activity") StyledResourceProvider styledResourceProvider,
                               @Named("allCategoriesStr") String allCategoriesStr) {

        super();
        mVodCategories = new ArrayList<>();
        mSelectedPosition = NOT_SELECTED;
        // The int marker widens to long here, and the comparisons in getView and the click handler
        // use that same widened value.
        mSelectedCategoryId = NOT_SELECTED;
        mInflater = inflater;
        mStyledResourceProvider = styledResourceProvider;
        mAllCategoriesStr = allCategoriesStr;

        // The four colors are resolved once from style resources and reused for every row bind.
        mBgColor = mStyledResourceProvider.getBackgroundColorResource(R.style.Background_VODDrawerCategories);
        mSelectedBgColor = mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_VODDrawerCategories);
        mTextColor = mStyledResourceProvider.getTextColorResource(R.style.Text_Main_VODDrawerCategory);
        mSelectedTextColor = mStyledResourceProvider.getTextColorResource(R.style.Text_Active_VODDrawerCategory);
    }

    @Override
    public int getCount() {
        return mVodCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return mVodCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mVodCategories.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if(row == null) {
            row = mInflater.inflate(R.layout.vod_category_row, parent, false);
        }

        // The click clears the id-based selection first, so the position-based selection takes
        // over. The row is marked only if the listener exists and returns true. Example: a click
        // on position 2 whose listener returns false leaves no row highlighted if only the id
        // selection was set before.
        row.setOnClickListener(v -> {

            mSelectedCategoryId = NOT_SELECTED;
            Long id = getItemId(position);


            if(mListener != null && mListener.onClick(id)) {
                mSelectedPosition = position;
                // Highlights the clicked row at once. The following notifyDataSetChanged then
                // rebinds every row, which also restores the unselected colors on the previous
                // row.
                v.setBackgroundColor(mSelectedBgColor);
                notifyDataSetChanged();
            }
        });

        TextView txtTitle = row.findViewById(R.id.pvr_category_title);

        VodCategory vodCategory = mVodCategories.get(position);
        txtTitle.setText(vodCategory.getName());

        // A selection by category id takes precedence over a selection by position
        boolean select;
        if(mSelectedCategoryId == NOT_SELECTED) {
            select = position == mSelectedPosition;
        }else {
            select = vodCategory.getId() == mSelectedCategoryId;
        }

        if(select) {
            row.setBackgroundColor(mSelectedBgColor);
            txtTitle.setTextColor(mSelectedTextColor);
        } else {
            row.setBackgroundColor(mBgColor);
            txtTitle.setTextColor(mTextColor);
        }

        return row;
    }

    /**
     * Builds the first item with ALL_CATEGORIES_ID and the injected label, passing nulls and an
     * empty list for the other constructor arguments.
     */
    private void addAllCategoriesItem() {
        VodCategory vodCategory = new VodCategory(
                ALL_CATEGORIES_ID,
                mAllCategoriesStr,
                null,
                null,
                new ArrayList<>(),
                null
        );

        mVodCategories.add(vodCategory);
    }

    /**
     * The existing list is cleared first, so the synthetic item sits at position 0 and real
     * categories start at position 1. The stored position selection is not adjusted to the new
     * contents.
     */
    public void updateCategories(final List<VodCategory> vodCategories) {
        mVodCategories.clear();
        addAllCategoriesItem();
        mVodCategories.addAll(vodCategories);
        notifyDataSetChanged();
    }

    public void setListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    /**
     * The id selection takes precedence over any position selection until a row click or
     * setNoVodCategorySelected resets it.
     */
    public void setSelected(long categoryId) {
        mSelectedCategoryId = categoryId;
        notifyDataSetChanged();
    }

    public interface OnCategoryClickListener {
        boolean onClick(long categoryId);
    }

    public void setNoVodCategorySelected() {
        mSelectedCategoryId = NOT_SELECTED;
        mSelectedPosition = NOT_SELECTED;
        notifyDataSetChanged();
    }
}
