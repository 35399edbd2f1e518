/*
 * Feeds an expandable list of video-on-demand episodes grouped under season headers. setItems
 * flattens the events into one list of Item, putting a header item before each run of events from
 * the same season. Every group, header or episode, has exactly one child row. Group rows show the
 * episode name and duration or the bold season name, with the event matching mCurrentEventId
 * styled as active. Each episode's child row carries a play button that reports the event id to
 * the OnPlayListener.
 */
package cz.garrolix.android.adapter;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.util.ListUtil;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.util.TimeFormatter;
import cz.garrolix.androidapi.model.vod.VodEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class EpisodesAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater mInflater;
    private final TimeFormatter mTimeFormatter;
    private final StyledResourceProvider mStyledResourceProvider;
    /**
     * Flat list of headers and episodes in display order; a group position indexes straight into
     * it.
     */
    private List<Item> mVodEvents = new ArrayList<>();
    /**
     * Id of the event to style as active; null marks none.
     */
    private Long mCurrentEventId;
    private OnPlayListener mListener = null;

    @Inject
    EpisodesAdapter(LayoutInflater inflater, TimeFormatter timeFormatter, @Named("activity") StyledResourceProvider styledResourceProvider) {
        mInflater = inflater;
        mTimeFormatter = timeFormatter;
        mStyledResourceProvider = styledResourceProvider;
    }


    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }


    @Override
    public int getGroupCount() {
        return mVodEvents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group, including season headers, has one child; under a header its play button is
        // hidden.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mVodEvents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child data object exists; the child view reads its item from the group list instead.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        Item item = mVodEvents.get(groupPosition);
        // Headers use the hash of their season text and episodes their event id, which is what
        // hasStableIds relies on.
        return item.isSeasonSeparator() ? item.getSeasonSeparator().hashCode() : item.getVodEvent().getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Item item = mVodEvents.get(groupPosition);
        // Adds groupPosition to the group id; for example, an event with id 100 at group 3 gets
        // child id 103.
        return groupPosition + (item.isSeasonSeparator() ? item.getSeasonSeparator().hashCode() : item.getVodEvent().getId());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.episode_group_row, viewGroup, false);
            convertView.setTag(new GroupViewHolder(convertView));
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

        Item item = mVodEvents.get(groupPosition);
        boolean seasonSeparator = item.isSeasonSeparator();

        // Only episode rows show the expand arrow.
        holder.arrow.setVisibility(seasonSeparator ? View.GONE : View.VISIBLE);

        if (!seasonSeparator) {
            VodEvent event = item.getVodEvent();
            holder.title.setText(event.getEpisode());
            holder.title.setTypeface(Typeface.DEFAULT);
            Integer duration = event.getDuration();
            // The time label is hidden when the event has no duration; otherwise the duration, in
            // seconds, is formatted by toHms.
            holder.time.setVisibility(duration == null ? View.GONE : View.VISIBLE);
            if (duration != null) {
                holder.time.setText(mTimeFormatter.toHms(duration, TimeUnit.SECONDS));
            }

            // The expanded state chooses the collapse or expand icon.
            holder.arrow.setImageResource(isExpanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand);
        } else {
            holder.title.setText(item.getSeasonSeparator());
            // Headers use bold and episodes reset to the default face, since a recycled view may
            // have shown either kind.
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
            holder.time.setVisibility(View.GONE);
        }

        // mark current event as active if exists
        if (seasonSeparator || mCurrentEventId == null || mCurrentEventId.intValue() != item.getVodEvent().getId()) {
            markItemAsUnselected(holder);
        } else {
            markItemAsSelected(holder);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.episode_row, viewGroup, false);
            convertView.setTag(new ChildViewHolder(convertView));
        }
        Item item = mVodEvents.get(groupPosition);
        final ChildViewHolder holder = (ChildViewHolder) convertView.getTag();

        boolean seasonSeparator = item.isSeasonSeparator();
        // Play shows only under episodes. A hidden button takes no clicks, so a listener left from
        // an earlier bind does nothing under a header.
        holder.playBtn.setVisibility(seasonSeparator ? View.GONE : View.VISIBLE);

        if (!seasonSeparator) {
            // The listener captures groupPosition and item from this bind. The guard stops the click
            // if the list has shrunk below groupPosition + 1 since then.
            holder.playBtn.setOnClickListener(v -> {
                if (mListener != null && !ListUtil.isNullOrEmpty(mVodEvents) && mVodEvents.size() > groupPosition) {
                    mListener.playClicked(item.getVodEvent().getId());
                }
            });
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no selection or child clicks; only the play button reacts.
        return false;
    }


    public void setItems(List<VodEvent> events) {
        // Replaces the whole list and does not refresh the view. With seasons A, A, B the result
        // is header A, event 1, event 2, header B, event 3.
        mVodEvents.clear();

        String seasonSeparator = "";
        for (VodEvent event : events) {
            String buffer = event.getSeason();
            // A header is added whenever the season differs from the previous event's, so events
            // of one season that are not adjacent get separate headers, e.g. A, B, A yields three
            // headers.
            if (!seasonSeparator.equals(buffer)) {
                seasonSeparator = buffer;
                mVodEvents.add(new Item(seasonSeparator));
            }

            mVodEvents.add(new Item(event));
        }
    }


    public void setCurrentEventId(Long currentEventId) {
        this.mCurrentEventId = currentEventId;
    }


    public interface OnPlayListener {
        /**
         * Receives the id of the event whose play button was pressed.
         */
        void playClicked(int eventId);
    }

    /**
     * Active styling for a group row: background, title and time colours, a selected title and a
     * tinted arrow.
     */
    private void markItemAsSelected(GroupViewHolder holder) {
        holder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_RightDrawerRow));
        holder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_RightDrawerRowTitle));
        holder.title.setSelected(true);
        holder.time.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_RightDrawerRowTime));
        holder.arrow.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_RightDrawerRowExpandImageActive), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Resets every property markItemAsSelected changes, so recycled rows do not keep the active
     * styling.
     */
    private void markItemAsUnselected(GroupViewHolder holder) {
        holder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Transparent));
        holder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_RightDrawerRowTitle));
        holder.title.setSelected(false);
        holder.time.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other_RightDrawerRowTime));
        holder.arrow.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_RightDrawerRowExpandImage), PorterDuff.Mode.SRC_ATOP);
    }

    static class GroupViewHolder {
        @BindView(R.id.episode_group)
        View background;
        @BindView(R.id.episode_group_title)
        TextView title;
        @BindView(R.id.episode_group_time)
        TextView time;
        @BindView(R.id.episode_group_indicator)
        ImageView arrow;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.episode_play)
        Button playBtn;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A group entry holding either one episode or one season header; it counts as a header when
     * its season text is non-null.
     */
    private static class Item {

        private final VodEvent mVodEvent;
        private final String mSeasonSeparator;


        public Item(VodEvent vodEvent) {
            mVodEvent = vodEvent;
            mSeasonSeparator = null;
        }


        public Item(String seasonSeparator) {
            mSeasonSeparator = seasonSeparator;
            mVodEvent = null;
        }


        public boolean isSeasonSeparator() {
            return mSeasonSeparator != null;
        }


        public VodEvent getVodEvent() {
            return mVodEvent;
        }


        public String getSeasonSeparator() {
            return mSeasonSeparator;
        }

    }
}
