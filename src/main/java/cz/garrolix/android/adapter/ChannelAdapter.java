/*
 * Binds a list of channels to rows of a list view, one row per channel. getView reuses row views
 * through a ViewHolder kept in the view tag. It paints the row at mPlayingChannelPosition in
 * active colours with the active logo, and fills the title and progress bar from the current
 * program in ServerDataContainer's guide, falling back to the channel title. The playing position
 * and the remembered channel are shared state changed by the setters, addAll and clearData. None
 * of these refreshes the list, so callers notify the adapter afterwards.
 */
package cz.garrolix.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.Collection;
import java.util.List;

public class ChannelAdapter extends BaseAdapter
{
    protected final Context mContext;
    protected final Picasso mPicasso;
    /**
     * The caller's list itself is kept, not a copy, so addAll and clearData change the very list
     * passed to the constructor.
     */
    protected final List<Channel> mList;
    protected final StyledResourceProvider mStyledResourceProvider;
    /**
     * Row index of the playing channel; null means none, and -1 from a failed indexOf matches no
     * row either.
     */
    protected Integer mPlayingChannelPosition;
    /**
     * Channel last passed to setPlayingProgramPosition(Channel), kept so its position can be
     * looked up again after the list changes.
     */
    private Channel mCurrentChannel;


    public ChannelAdapter(Context context, Picasso picasso, List<Channel> list, Integer playingChannelPosition) {
        mContext = context;
        mPicasso = picasso;
        mStyledResourceProvider = new StyledResourceProvider(context);
        mList = list;
        mPlayingChannelPosition = playingChannelPosition;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from Channel.hashCode, so they follow the channel's own hashing rather than its
        // row position.
        return mList.get(position).hashCode();
    }


    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.channel_row, parent, false);

            holder = new ViewHolder();
            holder.background = convertView.findViewById(R.id.channel_row_background);
            holder.logo = (ImageView) convertView.findViewById(R.id.channel_logo);
            holder.activeLogo = (ImageView) convertView.findViewById(R.id.channel_logo_active);
            holder.title = (TextView) convertView.findViewById(R.id.program_title);

            // Runs only when a new row is inflated; recycled rows keep the typeface already set on
            // their title.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
            holder.title.setTypeface(typeface);

            holder.progress = (ProgressBar) convertView.findViewById(R.id.program_progress);
            holder.leftLine = convertView.findViewById(R.id.left_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Channel channel = mList.get(i);

        // The null check must come first, because comparing the Integer with an int unboxes it and
        // a null would throw.
        if(mPlayingChannelPosition != null && mPlayingChannelPosition == i) {
            holder.logo.setVisibility(View.GONE);
            holder.activeLogo.setVisibility(View.VISIBLE);
            holder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_ChannelRow));
            holder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_ChannelRow));
        }
        else {
            holder.logo.setVisibility(View.VISIBLE);
            holder.activeLogo.setVisibility(View.GONE);
            holder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_ChannelRow));
            holder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_ChannelRow));
        }

        // Only the playing row's title is selected; every other row, and every row when nothing
        // plays, is cleared so a recycled view does not keep the state.
        if(mPlayingChannelPosition != null) {
            holder.title.setSelected(mPlayingChannelPosition == i);
        } else {
            holder.title.setSelected(false);
        }

        // PIN-locked channels skip the program guide and show just the channel title with empty
        // progress.
        if(channel.getLocked() == Channel.Locked.PIN) {
            holder.title.setText(channel.getTitle());
            holder.progress.setProgress(0);
        } else {
            Program program = ServerDataContainer.INSTANCE.getProgramGuide().getCurrentProgramOnChannel(channel);
            if (program != null) {
                holder.title.setText(program.getTitle() == null ? "" : program.getTitle());

                long now = ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMillis();
                long start = program.getStartTime().getMillis();
                // Whole minutes since the start, times 100, over getDuration, so the duration is
                // taken in minutes. For example, 30 minutes into a 60-minute program gives 30 *
                // 100 / 60 = 50. A zero duration gives 0 instead of dividing by zero.
                int progress = program.getDuration() != 0 ? (int) ((Math.abs(now - start) / (1000L * 60L)) * 100L / program.getDuration()) : 0;
                holder.progress.setProgress(progress);
            } else {
                holder.title.setText(channel.getTitle());
                holder.progress.setProgress(0);
            }
        }

        // Both logo views get the same image, so switching a row between active and normal only
        // flips their visibility.
        mPicasso.load(channel.getLogoUrl())
                .placeholder(R.drawable.ic_channel_logo_placeholder)
                .error(R.drawable.ic_channel_no_logo)
                .resizeDimen(R.dimen.list_channel_logo, R.dimen.list_channel_logo)
                .centerCrop()
                .into(holder.logo);

        mPicasso.load(channel.getLogoUrl())
                .placeholder(R.drawable.ic_channel_logo_placeholder)
                .error(R.drawable.ic_channel_no_logo)
                .resizeDimen(R.dimen.list_channel_logo, R.dimen.list_channel_logo)
                .centerCrop()
                .into(holder.activeLogo);

        return convertView;
    }


    public void setPlayingProgramPosition() {
        // Recomputes the position from the remembered channel only when none is set or the last
        // lookup missed; a valid position is left as it is.
        if(mCurrentChannel != null && (mPlayingChannelPosition == null || mPlayingChannelPosition == -1)) {
            mPlayingChannelPosition = mList.indexOf(mCurrentChannel);
        }
    }

    public void setPlayingProgramPosition(Channel channel) {
        mCurrentChannel = channel;
        // indexOf uses equals and gives -1 when the channel is not in the current list.
        mPlayingChannelPosition = mList.indexOf(channel);
    }


    public Integer getPlayingProgramPosition() {
        return mPlayingChannelPosition;
    }


    /**
     * Drops both the channel and the position, so the no-argument setPlayingProgramPosition has
     * nothing to restore afterwards.
     */
    public void invalidateCurrentChannel() {
        mCurrentChannel = null;
        mPlayingChannelPosition = null;
    }

    public void addAll(Collection<? extends Channel> channels) {
        // Replaces the contents instead of appending, and leaves the playing position and
        // remembered channel unchanged.
        mList.clear();
        mList.addAll(channels);
    }

    public void clearData() {
        mList.clear();
        mCurrentChannel = null;
        mPlayingChannelPosition = null;
    }

    /**
     * Row views are looked up once per inflated row and reused on every bind. ChannelAdapterGrid
     * fills only logo, activeLogo and leftLine, leaving the other fields null.
     */
    protected static class ViewHolder {
        View background;
        ProgressBar progress;
        ImageView logo;
        ImageView activeLogo;
        View leftLine;
        TextView title;
    }
}
