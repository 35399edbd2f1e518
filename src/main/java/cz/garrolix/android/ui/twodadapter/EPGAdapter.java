/*
 * Lays out a day's TV schedule as a scrollable grid, with one row per channel and a 24-hour
 * horizontal time axis. Each program becomes a tile placed by its start and end minute, with a
 * logo column pinned at the left, an hour header pinned at the top, and a vertical line at the
 * current time. updateChannels fetches each channel's programs for mDayStart into
 * mChannelProgramMap, records row indices in mChannelToPosition, sizes the content and renders.
 * getElements turns a visible rectangle into positioned values with a z order; newView creates a
 * view per value type and bindView fills it using row parity and mLastPlayback. A scroll to the
 * current time waits until the next global layout.
 */
package cz.garrolix.android.ui.twodadapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.event.PlayLiveEventKt;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.event.ShowPinDialogEvent;
import cz.garrolix.android.mobile.core.event.ShowProgramDialogEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.BusProvider;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;
import cz.garrolix.android.utils.Preconditions;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * V is the view type handed out by newView, and Value is the element payload (Channel, Program,
 * HourElement, the two backgrounds, VoidLine or Void), so every add and return goes through an
 * unchecked cast.
 */
public class EPGAdapter<V extends View, Value> extends TwoDAdapter<V, Value> {

    private static final int CHANNEL_BACKGROUND_Z_INDEX = 2;
    private static final int ROW_ELEMENTS_Z_INDEX = 0;
    private static final int PROGRAM_ELEMENT_Z_INDEX = 1;
    private static final int CHANNEL_ELEMENT_Z_INDEX = 3;
    private static final int HOUR_ELEMENT_Z_INDEX = 4;
    private static final int BLUE_LINE_ELEMENT_Z_INDEX = 5;
    private static final int TOP_LEFT_ELEMENT_Z_INDEX = 6;

    /**
     * These marker values carry no data, so a single instance of each serves every now-line and
     * cover element.
     */
    private static final VoidLine LINE = new VoidLine();
    private static final Void VOID = new Void();

    private Context mContext;

    // passed in constructor
    private List<Channel> mChannels;
    /**
     * Compared for equality with withTimeAtStartOfDay() of program times and of now, so it must be
     * a start of day in the same zone for those matches to succeed.
     */
    private DateTime mDayStart;
    private Picasso mPicasso;
    private MediaPlayback mLastPlayback;

    private SimpleArrayMap<Channel, List<Program>> mChannelProgramMap;
    /**
     * Maps each channel to its row index in mChannels, and the parity of that index picks the
     * stripe colors.
     */
    private Map<Channel, Integer> mChannelToPosition = new HashMap<>();

    /**
     * Width of one hour in pixels, kept as a double so minute offsets keep their fraction: with
     * 240, minute 90 lands at 240 * 90 / 60 = 360.
     */
    private final double mHourPx;
    private final int mElementHeightPx;
    private final int mChannelWidthPx; // same as mElementHeightPx
    private final int mHourHeightPx; // half of mElementHeightPx
    private final int mLineWidthPx;
    private int mChannelPadding;
    private int mBgColor;
    private int mTransparentColor;

    private final int mOddLineColor;
    private final int mEvenLineColor;
    private int mParentWidth;
    private int mParentHeight;

    private StyledResourceProvider mStyledResourceProvider;

    /**
     * Consumed once in onGlobalLayout so the scroll to the current time runs only after layout has
     * applied the content size.
     */
    private boolean mPendingScroll = false;

    public EPGAdapter(TwoDScrollView scrollContainer,
                      FrameLayout frameLayout,
                      Context context,
                      Picasso picasso,
                      DateTime dayStart,
                      List<Channel> channels,
                      MediaPlayback lastPlayback) {
        super(scrollContainer, frameLayout);
        mContext = context;
        mPicasso = picasso;
        mStyledResourceProvider = new StyledResourceProvider(context);
        mDayStart = dayStart;
        Resources resources = context.getResources();
        mHourPx = (double)resources.getDimensionPixelSize(R.dimen.epg_hour_width);
        mElementHeightPx = resources.getDimensionPixelSize(R.dimen.epg_item_height);
        mHourHeightPx = mElementHeightPx / 2;
        mChannelWidthPx = mElementHeightPx; // looks weird, works nice. same for width and height is what we need
        mLineWidthPx = resources.getDimensionPixelSize(R.dimen.epg_stroke_width);
        mChannelPadding = resources.getDimensionPixelSize(R.dimen.epg_channel_logo_padding_horizontal);
        mBgColor = mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Dark_EPG);
        mTransparentColor = ContextCompat.getColor(mContext, android.R.color.transparent);

        mOddLineColor = mStyledResourceProvider.getBackgroundColorResource(R.style.Background_EPGOdd);
        mEvenLineColor = mStyledResourceProvider.getBackgroundColorResource(R.style.Background_EPGEven);

        // Logo column plus 24 hour columns; with a 100 px logo and 240 px hours this gives 100 +
        // 5760 = 5860.
        mParentWidth = (int) (mChannelWidthPx + (24 * mHourPx));

        mLastPlayback = lastPlayback;

        mPendingScroll = true;
        updateChannels(channels);
    }

    /**
     * Applies the width from the constructor and the height from updateChannels to the content
     * view, so it has to run after mParentHeight is updated.
     */
    private void updateContentDimensions(List<Channel> channels) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTwoDContent.getLayoutParams();

        layoutParams.width = mParentWidth;
        layoutParams.height= mParentHeight;
        mTwoDContent.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the program map from ServerDataContainer for mDayStart and records each channel's
     * row index; an empty list leaves an empty map.
     */
    private void prepareChannels(FrameLayout twoDContent, List<Channel> channels) {
        final int size = channels.size();
        mChannelProgramMap = new SimpleArrayMap<>(size);
        if (size <= 0) return;
        int j = 0;
        for (int i = 0; i < size; i++) {
            Channel channel = channels.get(i);
            List<Program> programs = ServerDataContainer.INSTANCE.getProgramGuide().getDayProgramsOnChannel(channel, mDayStart);
            mChannelProgramMap.put(channel, programs);
            mChannelToPosition.put(channel, j);
            j++;
        }
    }

    /**
     * Drops every now-line element; render does the same before each pass.
     */
    public void removeVerticalLine() {
        removeElements(VoidLine.class);
    }

    /**
     * A null list stores null and returns before touching the maps, after which getElements
     * returns no elements at all.
     */
    public void updateChannels(List<Channel> channels) {
        // Only the first non-null list after none schedules a refresh and a scroll to now.
        if (mChannels == null && channels != null) {
            mPendingScroll = true;
            refreshOnNextLayout();
        }
        mChannels = channels;
        if (mChannels == null) return;

        // Rows plus the header strip: 10 channels of 100 px give 10 * 100 + 50 = 1050.
        mParentHeight = channels.size() * mElementHeightPx + mHourHeightPx;
        prepareChannels(mTwoDContent, channels);
        updateContentDimensions(channels);

        // Existing channel, program and line elements are removed so the rebuilt set replaces them
        // instead of stacking on them.
        removeElements(Channel.class);
        removeElements(Program.class);
        removeElements(VoidLine.class);

        render();
    }

    /**
     * After the base handling, performs the pending scroll exactly once.
     */
    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();
        if (mPendingScroll) {
            mPendingScroll = false;
            scrollToNow();
        }
    }

    /**
     * Puts the time one hour before now at the left edge, clamped to 0 through minute 60: at 14:30
     * (870 minutes) with 240 px hours, 240 * 810 / 60 = 3240. The day being shown is not checked.
     */
    private void scrollToNow() {
        int minuteOfDay = ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMinuteOfDay();
        final int scrollX = (int)(mHourPx * ((minuteOfDay > 60) ? (minuteOfDay - 60) : 0) / 60);
        mTwoDScrollView.scrollTo(scrollX, 0);
    }

    public void setDayStart(DateTime dayStart) {
        mDayStart = dayStart;
    }

    /**
     * Converts the vertical range to row indices, rounding the top down and the bottom to nearest,
     * then clamps to the list: top 250, bottom 780 and rows of 100 give rows 2 to 7. A null or
     * empty list is returned as is.
     */
    private List<Channel> getVisibleChannels(float top, float bottom) {
        if (mChannels == null || mChannels.isEmpty()) return mChannels;
        int pxHeight = mElementHeightPx;
        int from = (int)(top / pxHeight);
        int to = Math.round(bottom / pxHeight);
        if (from < 0) {
            from = 0;
        }
        if (to > mChannels.size()) {
            to = mChannels.size();
        }
        return mChannels.subList(from, to);
    }

    @Override
    protected ArrayList<TwoDElement<Value>> getElements(float left, float right, float top, float bottom) {
        ArrayList<TwoDElement<Value>> elements = new ArrayList<>();
        ArrayList<TwoDElement<Value>> channelTiles = new ArrayList<>();
        // Row stripes start at left and span exactly this width, so they cover the visible band
        // only.
        float width = right - left;
        final List<Channel> channels = getVisibleChannels(top, bottom);
        if (channels == null) return elements;
        int size = channels.size();
        float x, y, w;
        if (size > 0) {
            // Same row as the first one picked by getVisibleChannels, so firstRow + i is the
            // absolute row, and y adds the header height below it.
            int firstRow = (int) (top / mElementHeightPx);
            for (int i = 0; i < size; i++) {
                y = (firstRow + i) * mElementHeightPx + mHourHeightPx;
                Channel channel = channels.get(i);
                Integer position = mChannelToPosition.get(channel);
                // Parity comes from the absolute position, not from i, so stripes keep their
                // colors while scrolling.
                boolean even = position % 2 == 0;

                // Logos sit at x = left, so they stay pinned while scrolling horizontally; they
                // are collected apart and appended after all other elements.
                channelTiles.add(obtain(left, y, mChannelWidthPx, mChannelWidthPx, (Value) channel, CHANNEL_ELEMENT_Z_INDEX));
                elements.add(obtain(left, y, mChannelWidthPx, mChannelWidthPx, (Value) new ChannelIconBackground(position), CHANNEL_BACKGROUND_Z_INDEX));

                // Only even rows get a stripe element; odd rows have none.
                if (even) {
                    elements.add(obtain(left, y, width, mChannelWidthPx, (Value) new ChannelRowBackground(position), ROW_ELEMENTS_Z_INDEX));
                }

                List<Program> programs = mChannelProgramMap.get(channel);
                // A channel without programs still gets its logo and backgrounds.
                if (programs == null) continue;
                for (int j = 0; j < programs.size(); j++) {
                    Program program = programs.get(j);
                    // normalize start and end minutes in case of an overflowing program
                    int endMinute = (program.getEndTime().withTimeAtStartOfDay().equals(mDayStart)) ? program.getEndTime().getMinuteOfDay() : 60 * 24;
                    int startMinute = (program.getStartTime().withTimeAtStartOfDay().equals(mDayStart)) ? program.getStartTime().getMinuteOfDay() : 0;

                    // Offset by the logo column: with 100 px logos and 240 px hours, a start at
                    // minute 90 gives x = 460.
                    x = (float) (mChannelWidthPx + (mHourPx * startMinute / 60));
                    w = (float) (mHourPx * (endMinute - startMinute) / 60);

                    if (x > right)
                        break; // programs are ordered, the rest lies to the right and is not visible
                    if (x + w < left)
                        continue; // keep skipping programs to the left until a visible one is found

                    elements.add(obtain(x, y, w, mElementHeightPx, (Value) program, PROGRAM_ELEMENT_Z_INDEX));
                }
            }

            // Hour headers use y = top, so the header stays at the top while scrolling vertically.
            addHourElements(left, right, top, elements);

            // The now-line uses the same x formula as programs and is added only for today and
            // only while it lies right of the logo column; it runs from top to bottom.
            if (isToday()) {
                x = (float) (ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMinuteOfDay() * mHourPx / 60 + mChannelWidthPx);
                if (x - left > mChannelWidthPx) {
                    y = top;
                    w = mLineWidthPx;
                    elements.add(obtain(x, y, w, bottom - y, (Value) LINE, BLUE_LINE_ELEMENT_Z_INDEX));
                }
            }
        }

        elements.addAll(channelTiles);

        // if scrolled, a bit of right part of hour elements going over is left visible, so we cover it
        elements.add(obtain(left, top, mChannelWidthPx, mHourHeightPx, (Value)VOID, TOP_LEFT_ELEMENT_Z_INDEX));

        return elements;
    }

    /**
     * True when the start of the current day equals mDayStart.
     */
    private boolean isToday() {
        return ServerDataContainer.INSTANCE.getTimeInfo().getNow().withTimeAtStartOfDay().equals(mDayStart);
    }

    /**
     * Builds the 24 hour header cells right of the logo column, skipping those fully outside the
     * horizontal range: with 100 px logos and 240 px hours, hour 3 starts at 820.
     */
    private void addHourElements(float left, float right, float top, ArrayList<TwoDElement<Value>> elements) {
        float x;
        for (int i = 0; i < 24; i++) {
            x = (float) (mChannelWidthPx + (i * mHourPx));
            if (x > right) // those to the right are not visible
                break;
            if (x + mHourPx < left) // those to the left are not visible
                continue;
            elements.add(obtain(x, top, (float) mHourPx, mHourHeightPx, (Value) new HourElement(i), HOUR_ELEMENT_Z_INDEX));
        }
    }

    /**
     * Each layer spans the whole content size with a transparent background.
     */
    @Override
    protected ViewGroup createLayer() {
        RelativeLayout layer = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mParentWidth, mParentHeight);
        layer.setLayoutParams(layoutParams);
        layer.setBackgroundColor(mTransparentColor);
        return layer;
    }

    /**
     * Creates a bare view per value type; colors that never vary are set here and the rest in
     * bindView. VoidLine and any other value get a plain View.
     */
    @Override
    protected V newView(Value value) {
        if (value instanceof Program) {
            EPGItem epgItem = new EPGItem(mContext);
            epgItem.setBackgroundColor(mTransparentColor);
            return (V) epgItem;
        }
        if (value instanceof Channel) {
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(new ViewGroup.LayoutParams(mChannelWidthPx, mElementHeightPx));
            image.setPadding(mChannelPadding, mChannelPadding, mChannelPadding, mChannelPadding);
            image.setBackgroundColor(mTransparentColor);
            return (V) image;
        }
        if (value instanceof HourElement) {
            TextView hour = new TextView(mContext);
            hour.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Dark_EPG_Timeline));
            hour.setPadding(mChannelPadding, 0, mChannelPadding, 0);
            return (V) hour;
        }
        if (value instanceof Void) {
            View view = new View(mContext);
            view.setBackgroundColor(mBgColor);
            return (V) view;
        }
        if (value instanceof ChannelRowBackground) {
            View view = new View(mContext);
            view.setBackgroundColor(mEvenLineColor);
            return (V) view;
        }
        if (value instanceof ChannelIconBackground) {
            View view = new View(mContext);
            return (V) view;
        }
        return (V) new View(mContext);
    }

    /**
     * Fills a view for its value; every branch that sets state sets it on each call, so repeated
     * binds overwrite earlier ones.
     */
    @Override
    protected void bindView(V view, Value value) {
        if (value instanceof Program) {
            Program program = (Program) value;
            // The channel is looked up by the program's channel id rather than taken from the row;
            // if the lookup fails, no click handler is set and the tile counts as odd.
            Channel channel = PlaylistContainer.INSTANCE.getChannelById(program.getChannelId());
            Integer position = mChannelToPosition.get(channel);
            boolean even = (position != null) && (position % 2 == 0);

            // Cleared first so a view bound again does not keep an old handler when the channel is
            // locked or missing.
            view.setOnClickListener(null);
            if (channel != null && (channel.getLocked() == Channel.Locked.NONE)) {
                view.setOnClickListener(v -> {
                    ShowProgramDialogEvent event = new ShowProgramDialogEvent(program, true);
                    BusProvider.getInstance().post(event);
                });
            }

            DateTime now = ServerDataContainer.INSTANCE.getTimeInfo().getNow();

            EPGItem epgTile = (EPGItem) view;
            epgTile.setEven(even);
            // Checked in order: future programs, and past ones with no availability, are disabled
            // before the playing test, so such a program stays disabled even if it is the last
            // playback; past available programs fall through to not current.
            if (program.getStartTime().isAfter(now)
                    || (program.getEndTime().isBefore(now) && program.getAvailability() == Program.Availability.NONE)) {
                epgTile.markAsDisabled();
            } else if (mLastPlayback != null && program.equals(mLastPlayback.getProgram())) {
                epgTile.markAsPlaying();
            } else if ((program.getStartTime().isEqual(now) || program.getStartTime().isBefore(now))
                    && (program.getEndTime().isEqual(now) || program.getEndTime().isAfter(now))) {
                long progress;
                Long progressMax;
                DateTime normalizedStartTime, normalizedEndTime;

                // Progress is measured over the part shown on today's grid. From 23:00 to 01:00 at
                // 00:30, the span runs from midnight to 01:00, giving 50 percent. From 23:30 to
                // 00:30 at 23:45, it runs from 23:30 to midnight, also giving 50 percent.
                if (program.getStartTime().getDayOfYear() < now.getDayOfYear()) {
                    // first program of the day runs over midnight
                    normalizedStartTime = new DateTime(program.getEndTime()).withMillisOfDay(0);
                    normalizedEndTime = program.getEndTime();
                } else if (program.getEndTime().getDayOfYear() > now.getDayOfYear()) {
                    // the last program of the day runs over midnight
                    normalizedStartTime = program.getStartTime();
                    normalizedEndTime = new DateTime(program.getEndTime()).withMillisOfDay(0);
                } else {
                    normalizedStartTime = program.getStartTime();
                    normalizedEndTime = program.getEndTime();
                }
                progressMax = normalizedEndTime.getMillis() - normalizedStartTime.getMillis();
                progress = now.getMillis() - normalizedStartTime.getMillis();

                double percentage = 100.0 * Long.valueOf(progress).longValue() / progressMax.longValue();
                epgTile.markAsCurrent(percentage);
            } else {
                epgTile.markAsNotCurrent();
            }
            // The second argument tells the tile whether its channel is PIN-locked.
            epgTile.redraw(program, channel != null && channel.getLocked() == Channel.Locked.PIN);
        }
        if (value instanceof Channel) {
            ImageView image = (ImageView)view;
            Channel channel = (Channel) value;
            // The channel of the last playback gets the active background; the logo is loaded and
            // resized to the same dimension resource either way.
            if (mLastPlayback != null && mLastPlayback.getChannel() != null && mLastPlayback.getChannel().equals(channel)) {
                view.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_EPGChannel));

                mPicasso.load(channel.getLogoUrl())
                        .resizeDimen(R.dimen.epg_channel_logo, R.dimen.epg_channel_logo)
                        .into(image);

            } else {
                view.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Transparent_EPGChannel));

                mPicasso.load(channel.getLogoUrl())
                        .resizeDimen(R.dimen.epg_channel_logo, R.dimen.epg_channel_logo)
                        .into(image);
            }

            // A PIN-locked channel builds a live playback with its current program and posts a PIN
            // request; any other lock state posts a live playback request directly.
            view.setOnClickListener(v -> {
                if (channel.getLocked() == Channel.Locked.PIN) {
                    MediaPlayback mediaPlayback = new MediaPlayback.Builder().type(MediaPlayback.Type.LIVE_VIDEO)
                            .channel(channel)
                            .program(ServerDataContainer.INSTANCE.getProgramGuide().getCurrentProgramOnChannel(channel)).build();

                    ShowPinDialogEvent event = new ShowPinDialogEvent(mediaPlayback);
                    BusProvider.getInstance().post(event);
                } else {
                    RequestPlaybackEvent event = new RequestPlaybackEvent(PlayLiveEventKt.createPlayLiveVideoEvent(channel));
                    BusProvider.getInstance().post(event);
                }
            });

        }
        // The label looks like 07:00 and takes the main color only on today's grid, in the current
        // hour.
        if (value instanceof HourElement) {
            TextView hour = (TextView)view;
            HourElement element = (HourElement)value;
            hour.setText(element.toString());

            DateTime now = ServerDataContainer.INSTANCE.getTimeInfo().getNow();
            if (isToday() && (now.getHourOfDay() == element.getHour())) {
                hour.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_EPGTimelineHour));
            } else {
                hour.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other_EPGTimelineHour));
            }
        }
        // Both parities get a color here, unlike row stripes, which exist only on even rows.
        if (value instanceof ChannelIconBackground) {
            int bgColor = (((ChannelIconBackground)value).getPosition() % 2 == 0) ? mEvenLineColor : mOddLineColor;
            view.setBackgroundColor(bgColor);
        }
    }

    /**
     * Removing the now-line first lets getElements add it again at the x of the current time.
     */
    @Override
    public void render() {
        removeElements(VoidLine.class);
        super.render();
    }

    /**
     * Only stores the value, so it affects only views bound after this call.
     */
    public void setLastPlayback(MediaPlayback lastPlayback) {
        mLastPlayback = lastPlayback;
    }

    /**
     * An hour label value; equality and hash use only the label text, so two elements for the same
     * hour are equal.
     */
    private static class HourElement {
        private final int mHour;
        private final String mHourStr;
        private final boolean mEven;

        public HourElement(int hour) {
            mHour = hour;
            StringBuilder sb = new StringBuilder();
            // Pads single digits: 7 gives 07:00, and 13 gives 13:00.
            if (hour < 10) {
                sb.append("0");
            }
            sb.append(hour).append(":00");
            mHourStr = Preconditions.checkNotNull(sb.toString());
            mEven = (mHour % 2 == 0);
        }

        @Override
        public String toString() {
            return mHourStr;
        }

        public boolean isEven() {
            return mEven;
        }

        public int getHour() {
            return mHour;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HourElement that = (HourElement) o;

            return mHourStr.equals(that.mHourStr);

        }

        @Override
        public int hashCode() {
            return mHourStr.hashCode();
        }
    }

    /**
     * Equality needs the same position and the exact same class, so a row stripe and a logo
     * background for one row are not equal.
     */
    public static class BackgroundView {
        private final int mPosition;

        public BackgroundView(int position) {
            mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BackgroundView that = (BackgroundView) o;

            return mPosition == that.mPosition;

        }

        @Override
        public int hashCode() {
            return mPosition;
        }
    }

    public static final class ChannelRowBackground extends BackgroundView {
        public ChannelRowBackground(int position) {
            super(position);
        }
    }

    public static final class ChannelIconBackground extends BackgroundView {

        public ChannelIconBackground(int position) {
            super(position);
        }
    }

    /**
     * Marker for the now-line; inside this class, the name Void below refers to the nested marker
     * for the top-left cover, not to java.lang.Void.
     */
    public static final class VoidLine {}

    public static final class Void {}
}
