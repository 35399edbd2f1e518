/*
 * Shows the same channels as a grid of logos, with its own cell layout, a larger logo size and its
 * own active styling. The list, the playing position and their setters come from ChannelAdapter.
 * Only the two logo views and a coloured background are bound, so no title or progress is shown.
 */
package cz.garrolix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.androidapi.model.Channel;

import java.util.List;

public class ChannelAdapterGrid extends ChannelAdapter {

    /**
     * Set to the same Picasso instance the superclass stores; getView here loads through this
     * field.
     */
    private Picasso mPicasso;


    public ChannelAdapterGrid(Context context, Picasso picasso, List<Channel> list, Integer playingChannelPosition) {
        super(context, picasso, list, playingChannelPosition);
        this.mPicasso = picasso;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.channel_grid, parent, false);

            holder = new ViewHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.channel_logo);
            holder.activeLogo = (ImageView) convertView.findViewById(R.id.channel_logo_active);
            // The view with id background is kept in the leftLine slot and takes the active or
            // normal colour below.
            holder.leftLine = convertView.findViewById(R.id.background);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Channel channel = mList.get(i);

        // Same playing-cell test as the superclass: a null position means no cell is active.
        if(mPlayingChannelPosition != null && mPlayingChannelPosition == i) {
            holder.logo.setVisibility(View.GONE);
            holder.activeLogo.setVisibility(View.VISIBLE);
            holder.leftLine.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_ChannelGrid));
        }
        else {
            holder.logo.setVisibility(View.VISIBLE);
            holder.activeLogo.setVisibility(View.GONE);
            holder.leftLine.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_ChannelGrid));
        }

        mPicasso.load(channel.getLogoUrl())
                .placeholder(R.drawable.ic_channel_logo_placeholder)
                .error(R.drawable.ic_channel_no_logo)
                .resizeDimen(R.dimen.list_channel_logo_big, R.dimen.list_channel_logo_big)
                .centerCrop()
                .into(holder.logo);

        // Unlike the normal logo, the active logo has no placeholder, so it stays empty until
        // loading finishes or the error image is shown.
        mPicasso.load(channel.getLogoUrl())
                .error(R.drawable.ic_channel_no_logo)
                .resizeDimen(R.dimen.list_channel_logo_big, R.dimen.list_channel_logo_big)
                .centerCrop()
                .into(holder.activeLogo);

        return convertView;
    }
}
