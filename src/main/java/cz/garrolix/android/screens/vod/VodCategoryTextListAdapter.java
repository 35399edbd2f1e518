/*
 * Supplies rows for a list of VOD categories in which one row is highlighted with the injected
 * selection colors. updateCategories replaces the data and always puts a synthetic all-categories
 * entry first. The selection is set either from outside by category id through setSelected, or by
 * a row click that the registered listener accepts, which records the row position. getView
 * decides the highlight from the id when one is set, and otherwise from the stored position.
 */
package cz.garrolix.android.screens.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope;
import cz.garrolix.androidapi.model.vod.VodCategory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@MyActivityScope
public class VodCategoryTextListAdapter extends BaseAdapter {

    /**
     * Id given to the synthetic first row and passed to the listener when that row is clicked.
     */
    public static final long ALL_CATEGORIES_ID = -9253660;

    /**
     * Marks that no position or category id is selected; it is widened to long when stored in
     * mSelectedCategoryId.
     */
    private static final int NOT_SELECTED = -89107751;

    @Inject
    LayoutInflater mInflater;
    private List<VodCategory> mVodCategories = new ArrayList<>();

    private int mSelectedPosition = NOT_SELECTED;

    private long mSelectedCategoryId = NOT_SELECTED;

    private final String mAllCategoriesStr;

    private final int mBgColor;
    private final int mSelectedBgColor;
    private final int mTextColor;
    private final int mSelectedTextColor;

    private OnCategoryClickListener mListener;

    @Inject
    VodCategoryTextListAdapter(LayoutInflater layoutInflater,
                                      @Named("allCategoriesStr") String allCategoriesStr,
                                      @Named("leftDrawerVodCatBgColor") int bgColor,
                                      @Named("leftDrawerSelectedVodCatBgColor") int selectedBgColor,
                                      @Named("leftDrawerTextColor") int textColor,
                                      @Named("leftDrawerSelectedTextColor") int selectedTextColor) {
        mInflater = layoutInflater;
        mAllCategoriesStr = allCategoriesStr;
        mBgColor = bgColor;
        mSelectedBgColor = selectedBgColor;
        mTextColor = textColor;
        mSelectedTextColor = selectedTextColor;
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
        // Row ids are category ids, so the click handler passes the category id, not the position,
        // to the listener.
        return mVodCategories.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            view = mInflater.inflate(R.layout.vod_category_row, parent, false);
        } else {
            view = convertView;
        }

        // The listener is reattached on every bind, so a recycled row always reports its current
        // position.
        view.setOnClickListener(v -> {
            // A click discards any id-based selection, making the position the source of truth.
            // The highlight only moves if the listener returns true, after which
            // notifyDataSetChanged redraws the previously selected row as unselected.
            mSelectedCategoryId = NOT_SELECTED;
            long itemId = getItemId(position);
            if (mListener != null) {
                boolean doContinue = mListener.onClick(itemId);
                if (doContinue) {
                    mSelectedPosition = position;
                    v.setBackgroundColor(mSelectedBgColor);
                    notifyDataSetChanged();
                }
            }
        });

        TextView categoryTitle = (TextView) view.findViewById(R.id.pvr_category_title);
        VodCategory category = mVodCategories.get(position);
        categoryTitle.setText(category.getName());

        boolean isSelected = false;
        // An id set through setSelected wins over the stored position; for example,
        // setSelected(ALL_CATEGORIES_ID) highlights row 0 whatever position was last clicked.
        if (mSelectedCategoryId != NOT_SELECTED) {
            isSelected = (category.getId() == mSelectedCategoryId);
        } else {
            isSelected = (position == mSelectedPosition);
        }

        // Both branches set colors because a recycled row still carries the previous row's colors.
        if (isSelected) {
            view.setBackgroundColor(mSelectedBgColor);
            categoryTitle.setTextColor(mSelectedTextColor);
        } else {
            view.setBackgroundColor(mBgColor);
            categoryTitle.setTextColor(mTextColor);
        }

        return view;
    }

    private void addAllCategoriesItem() {
        VodCategory allCategories = new VodCategory();
        allCategories.setId(ALL_CATEGORIES_ID);
        allCategories.setName(mAllCategoriesStr);
        mVodCategories.add(allCategories);
    }

    public void updateCategories(List<VodCategory> vodCategories) {
        mVodCategories.clear();
        // The all-categories row is added on every update, so an empty input list still yields one
        // row and real categories start at position 1.
        addAllCategoriesItem();

        mVodCategories.addAll(vodCategories);
        notifyDataSetChanged();
    }

    public void setListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    public interface OnCategoryClickListener {
        boolean onClick(long categoryId);
    }

    public void setSelected(long categoryId) {
        mSelectedCategoryId = categoryId;
        notifyDataSetChanged();
    }

    public void setNoVodCategorySelected() {
        mSelectedCategoryId = NOT_SELECTED;
        mSelectedPosition = NOT_SELECTED;
        notifyDataSetChanged();
    }
}
