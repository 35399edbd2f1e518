/*
 * Backs the list of offers with an internal copy of the items passed to setItems. getView reuses a
 * recycled row when one is given, fills its name, content and price through VodStringUtil, and
 * installs a tap listener that forwards that row's item. Item ids come from the shopping item's
 * own id rather than the row position.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.vod.screens.shopping.OnVodShoppingItemClickListener;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItem;
import cz.garrolix.android.util.VodStringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The offers of one VOD entry: each row shows the item's name, what it contains and its price, and
 * a tap hands the item to the click listener.
 */
public class VodShoppingItemsAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final VodStringUtil mVodStringUtil;
    /**
     * Owned list: later changes to the caller's list do not reach the rows until setItems is
     * called again.
     */
    private final List<VodShoppingItem> mItems = new ArrayList<>();
    private OnVodShoppingItemClickListener mOnClickListener;

    @Inject
    VodShoppingItemsAdapter(LayoutInflater inflater, VodStringUtil vodStringUtil) {
        mInflater = inflater;
        mVodStringUtil = vodStringUtil;
    }

    public void setOnClickListener(OnVodShoppingItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setItems(List<VodShoppingItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public VodShoppingItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the shopping item, so a row keeps its id when the list order changes; two
        // items with the same shopping-item id report equal ids.
        return mItems.get(position).getShoppingItem().getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.vod_shopping_item_row, parent, false);
        final VodShoppingItem item = getItem(position);

        ((TextView) view.findViewById(R.id.vod_shopping_item_name)).setText(item.getShoppingItem().getData().getName());
        ((TextView) view.findViewById(R.id.vod_shopping_item_content)).setText(mVodStringUtil.createShoppingItemContentString(item));
        ((TextView) view.findViewById(R.id.vod_shopping_item_price)).setText(mVodStringUtil.createSubscriptionPriceString(item));
        // A new listener is set on every bind, so a recycled row reports the item now at its
        // position; mOnClickListener is read at tap time, so a listener set after binding still
        // works.
        view.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(item);
            }
        });
        return view;
    }
}
