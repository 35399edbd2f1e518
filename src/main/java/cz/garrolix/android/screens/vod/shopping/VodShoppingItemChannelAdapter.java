/*
 * Feeds a ListView with the channels of one package. setChannels copies the given collection into
 * an internal list and refreshes, getView fills a recycled or newly inflated row with the
 * channel's name and icon, and a row tap reports that channel to whatever listener is set at the
 * time of the tap. Row positions serve as item ids.
 */
package cz.garrolix.android.screens.vod.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.vod.screens.shopping.OnVodShoppingItemChannelClickListener;
import cz.garrolix.androidapi.model.shopping.ShoppingItemChannel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * The channels of a shopping item's package, each with its icon and name.
 */
public class VodShoppingItemChannelAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final Picasso mPicasso;
    /**
     * Owned list: later changes to the caller's collection do not reach the rows until setChannels
     * is called again.
     */
    private final List<ShoppingItemChannel> mChannels = new ArrayList<>();
    private OnVodShoppingItemChannelClickListener mOnClickListener;

    @Inject
    VodShoppingItemChannelAdapter(LayoutInflater inflater, Picasso picasso) {
        mInflater = inflater;
        mPicasso = picasso;
    }

    public void setOnClickListener(OnVodShoppingItemChannelClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setChannels(Collection<ShoppingItemChannel> channels) {
        mChannels.clear();
        mChannels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public ShoppingItemChannel getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.vod_shopping_item_channel_row, parent, false);
        final ShoppingItemChannel channel = getItem(position);

        ((TextView) view.findViewById(R.id.vod_shopping_item_channel_name)).setText(channel.getName());
        ImageView icon = view.findViewById(R.id.vod_shopping_item_channel_icon);
        // With an empty icon path nothing is loaded; any pending Picasso load into this possibly
        // recycled view is cancelled and its image cleared, so the row does not keep the previous
        // channel's icon.
        if (!channel.getIcon().isEmpty()) {
            mPicasso.load(channel.getIcon()).into(icon);
        } else {
            mPicasso.cancelRequest(icon);
            icon.setImageDrawable(null);
        }
        // A new listener is set on every bind, so a recycled row reports the channel now at its
        // position; mOnClickListener is read at tap time, so a listener set after binding still
        // receives taps.
        view.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(channel);
            }
        });
        return view;
    }
}
