/*
 * Feeds an expandable list with PVR recordings interleaved with headers for the rules they belong
 * to, and wires each row's buttons to API calls and event-bus posts. init or setData flattens the
 * records into mData once. Every list callback then reads groups by index from that list, so view
 * type, id and child count all depend on what sits at each position. Play clicks either post a
 * playback request at once or, for PIN-locked channels, fetch or reuse a time shift and post a PIN
 * dialog event. Delete clicks and rule toggles call the API, and successful deletions trigger a
 * PVR refresh. All subscriptions collect in one composite so cancelDisposables can drop them
 * together.
 */
package cz.garrolix.android.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.containers.CastingStatus;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.containers.TimeShiftContainer;
import cz.garrolix.android.mobile.core.event.PlayPVREvent;
import cz.garrolix.android.mobile.core.event.RecordTimeShiftMsgEvent;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.event.ShowPinDialogEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.Rule;
import cz.garrolix.androidapi.model.TimeShift;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Expandable list of PVR recordings. Each group is either a Record row or a Rule header placed
 * before that rule's records. Every Record group reports exactly one child, the row holding the play
 * and delete buttons; Rule headers report none.
 */
public class PvrAdapter extends BaseExpandableListAdapter {

    /**
     * Group view types returned by getGroupType; they must stay within 0 to getGroupTypeCount() -
     * 1 because the list uses them to pick a recycling pool.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    /**
     * Flattened groups in display order, holding Record and Rule objects, indexed directly by
     * group position; it stays null until init or setData runs, so one of them must be called
     * before the list asks for counts.
     */
    private List<Object> mData;

    private final ApiCalls mApi; // API instance (used for calling API methods)
    private final MainThreadBus mBus; // Event bus instance
    private final LayoutInflater mLayoutInflater;

    private final String playStr;
    private final String willBeRecordedStr;
    private final String freeUpRecordingSpaceStr;
    private final StyledResourceProvider mStyledResourceProvider;
    private final NetInfo mNetInfo;
    private final CapabilitiesInfoUtil mCapabilitiesInfoUtil;
    private final DeviceTypeUtil mDeviceTypeUtil;

    /**
     * Group index of the record last chosen for playback, drawn with the active colors in
     * getGroupView; null means no row is highlighted. It is a position, not a record, so it only
     * has meaning against the list it was computed from.
     */
    private Integer mCurrentRecordPosition;

    /**
     * Holds every API subscription started from row clicks, including the PVR refreshes started
     * after deletions.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Field-injected after construction rather than through the constructor, so it is null until
     * the injector sets it; only getStreamQuality reads it.
     */
    @Inject
    AppPreferences mAppPreferences;

    /**
     * The three label strings are chosen per row in getChildView, depending on whether a record is
     * enabled and has already started.
     */
    @Inject
    public PvrAdapter(@Named("activity") StyledResourceProvider styledResourceProvider,
                      ApiCalls api,
                      NetInfo netInfo,
                      LayoutInflater layoutInflater,
                      MainThreadBus bus,
                      CapabilitiesInfoUtil capabilitiesInfoUtil,
                      DeviceTypeUtil deviceTypeUtil,
                      @Named("playStr") String playStr,
                      @Named("willBeRecordedStr") String willBeRecordedStr,
                      @Named("freeUpRecordingSpaceStr") String freeUpRecordingSpaceStr) {
        this.mStyledResourceProvider = styledResourceProvider;
        this.mApi = api;
        this.mNetInfo = netInfo;
        this.mLayoutInflater = layoutInflater;
        this.mBus = bus;
        this.mCapabilitiesInfoUtil = capabilitiesInfoUtil;
        this.mDeviceTypeUtil = deviceTypeUtil;
        this.playStr = playStr;
        this.willBeRecordedStr = willBeRecordedStr;
        this.freeUpRecordingSpaceStr = freeUpRecordingSpaceStr;
    }

    /**
     * A null in either list gives an empty group list instead of a partial one, so the adapter
     * shows nothing but still answers counts.
     */
    public void init(List<Record> records, List<Rule> rules) {

        if (records == null || rules == null) {
            mData = new ArrayList<>();
            return;
        }

        populateData(records, rules);
    }

    /**
     * Walks the records in their given order and inserts a rule header whenever a record's rule id
     * differs from the last header's. Headers are not merged across the list: records of rules A,
     * B, A yield three headers A, B, A. Records with a null or empty rule id get no header and do
     * not reset lastRuleId, so A, none, A yields a single header.
     */
    private void populateData(List<Record> records, List<Rule> rules) {
        mData = new ArrayList<>(records.size() + rules.size());
        // Rule objects come from the shared PVR snapshot by id, not from the rules argument, which
        // here only sizes the initial capacity.
        Pvr pvr = ServerDataContainer.INSTANCE.getPvr();

        String lastRuleId = null;
        for (Record record: records) {
            //If record belongs to a rule other than the previous one, add that rule as a section before it
            if (
                    record.getRuleId() != null
                    && !record.getRuleId().equals("")
                    && !record.getRuleId().equals(lastRuleId)
            ) {
                mData.add(pvr.getRuleById(record.getRuleId()));
                lastRuleId = record.getRuleId();
            }
            mData.add(record);
        }
    }

    @Override
    public int getGroupTypeCount() {
        //We have two types views group row and section(rule) row
        return 2;
    }

    /**
     * Anything that is not a Record counts as a separator header.
     */
    @Override
    public int getGroupType(int groupPosition) {
        //Return view type

        if(mData.get(groupPosition) instanceof Record){
            return TYPE_ITEM;
        } else {
            return TYPE_SEPARATOR;
        }

    }

    @Override
    public boolean hasStableIds() {
        //Returns true if the same id always refers to the same object.
        return true;
    }

    @Override
    public int getGroupCount() {
        //How many group rows and section rows we have
        return mData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        //Get group with position in mData
        return mData.get(groupPosition);
    }

    /**
     * Derives the id from the stored object's hashCode instead of its position, as hasStableIds
     * declares; with no data it falls back to the position itself.
     */
    @Override
    public long getGroupId(int groupPosition) {
        if (!mData.isEmpty()) {
            if (getGroupType(groupPosition) == TYPE_ITEM) {
                return ((Record) mData.get(groupPosition)).hashCode();
            }else{
                return ((Rule) mData.get(groupPosition)).hashCode();
            }
        } else
            return groupPosition;
    }

    /**
     * Builds or reuses a header or record row. Holders are stored as tags keyed by their layout
     * id, so a recycled view must be read back with the key of the layout it was inflated from;
     * the list only hands back views of the same group type, which keeps that key valid.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View v, ViewGroup parent) {

        int type = getGroupType(groupPosition);
        //If convertView layout is null, we can inflate view

        if (v == null)
            switch (type) {
                case TYPE_ITEM:
                    v = mLayoutInflater.inflate(R.layout.pvr_group_row, parent, false);

                    GroupViewHolder holder = new GroupViewHolder();
                    holder.background = (View) v.findViewById(R.id.pvr_group_row_background);
                    holder.title = ((TextView) v.findViewById(R.id.pvr_group_title));
                    holder.detail = ((TextView) v.findViewById(R.id.pvr_group_detail));
                    holder.leftLine = (View) v.findViewById(R.id.left_line);
                    holder.groupIndicator = (ImageView) v.findViewById(R.id.pvr_group_indicator);
                    // The arrow tint is applied once at inflation, since it does not depend on
                    // which record the row later shows.
                    holder.groupIndicator.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_PVRCaptionArrow), PorterDuff.Mode.SRC_ATOP);
                    v.setTag(R.layout.pvr_group_row, holder);

                    break;
                case TYPE_SEPARATOR:
                    v = mLayoutInflater.inflate(R.layout.pvr_section_row, parent, false);

                    SectionViewHolder sepHolder = new SectionViewHolder();
                    sepHolder.title = (TextView) v.findViewById(R.id.pvr_section);
                    sepHolder.recordSerial = (CheckBox) v.findViewById(R.id.pvr_record_serial);
                    v.setTag(R.layout.pvr_section_row, sepHolder);
                    break;
            }

        // Binding runs on every call, new or recycled, so each branch sets every attribute it
        // touches to overwrite state left from a previous group.
        switch (type) {
            case TYPE_ITEM:
                final Record record = (Record) mData.get(groupPosition);

                final GroupViewHolder groupHolder = (GroupViewHolder) v.getTag(R.layout.pvr_group_row);
                Timber.d("PVRADAPTER Current Record Position %d , Drawed Record Position %d", mCurrentRecordPosition, groupPosition);
                //If true, set layout to active
                if (mCurrentRecordPosition != null && mCurrentRecordPosition == groupPosition) {
                    // The highlighted row uses the active colors whether or not the record is
                    // enabled; only rows that are not highlighted distinguish disabled records by
                    // title color.
                    groupHolder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_PVRBackground));
                    groupHolder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_PVRTitle));
                    // else set transparent
                } else {
                    groupHolder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Transparent_PVRBackground));
                    if (record.isEnabled()) {
                        groupHolder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_PVRTitle));
                    } else {
                        groupHolder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Disabled_PVRTitle));
                    }
                }

                // group row - record info
                groupHolder.title.setText(record.getTitle());
                // The detail line joins channel name, start time formatted as day.month.
                // hour:minute (for example 05.03. 20:15) and a human-readable duration, separated
                // by " | ".
                groupHolder.detail.setText(record.getChannelName() + " | "
                        + record.getStartTime().toString("dd.MM. HH:mm") + " | " + cz.garrolix.android.util.Util.getHumanReadableDuration(record.getEventDuration()));

                // The indicator icon follows the expanded state the list passes in.
                groupHolder.groupIndicator.setImageResource(isExpanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand);
                break;
            case TYPE_SEPARATOR:
                final Rule rule = (Rule) mData.get(groupPosition);
                final SectionViewHolder sepHolder = (SectionViewHolder) v.getTag(R.layout.pvr_section_row);
                sepHolder.title.setText(rule.getName());

                // The checkbox reflects the rule's disabled flag only once PVR data exists;
                // without it the box starts unchecked.
                final Pvr pvr = ServerDataContainer.INSTANCE.getPvr();
                if (pvr != null) {
                    sepHolder.recordSerial.setChecked(!rule.isDisabled());
                } else {
                    sepHolder.recordSerial.setChecked(false);
                }
                // A new listener is set on each bind so it captures this row's rule and the pvr
                // value read during this bind.
                sepHolder.recordSerial.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A CheckBox toggles before click listeners run, so isChecked here is
                        // already the new state: checked activates the rule, unchecked deletes it.
                        if (sepHolder.recordSerial.isChecked()) {
                            Disposable activeDisposable = mApi.activateRule(rule.getId())
                                    .compose(Util.applySchedulers())
                                    .subscribe(
                                            response -> Timber.i("active rule argument: ruleId: %s", rule.getId()),
                                            error -> Timber.w(error, "cannot activate rule"));
                            disposables.add(activeDisposable);
                        }
                        else {
                            // pvr is the value captured at bind time; if it was null then, no
                            // delete is sent and the box is put back to checked.
                            if (pvr != null) {
                                Disposable deleteDisposable = mApi.deleteRule(rule.getId())
                                        .compose(Util.applySchedulers())
                                        .subscribe(response-> {
                                                    Timber.i("delete rule argument: ruleId: %s", rule.getId());
                                                    // The refresh subscription joins the same composite,
                                                    // so cancelDisposables also stops a refresh still in
                                                    // flight.
                                                    disposables.add(((cz.garrolix.android.util.Util.updatePvr(mApi, mBus))));
                                                },
                                                error -> Timber.w(error, "cannot delete rule"));
                                disposables.add(deleteDisposable);
                            } else {
                                // still not disabled - no pvr data yet
                                sepHolder.recordSerial.setChecked(true);
                            }
                        }
                    }
                });
                break;
        }

        return v;
    }

    /**
     * Every child id is 0; the base class combines it with the group id for the list.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // we have only one child for one groupPosition
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // we have only one child for one record groupPosition and none for a rule header
        return getGroupType(groupPosition) == TYPE_ITEM ? 1 : 0;
    }

    /**
     * Returns null because child rows are bound straight from the Record at the same group
     * position rather than from a child object.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // we have only one child for one groupPosition
        return null;
    }

    /**
     * Builds the action row under a record group. It casts the group item to Record, relying on
     * getChildrenCount returning zero for rule headers. Visibility, text and listeners are reset
     * on each bind because rows are recycled across groups.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View v, ViewGroup parent) {

        // If it's not recycled, initialize some attributes
        if (v == null) {
            v = mLayoutInflater.inflate(R.layout.pvr_row, parent, false);

            ChildHolder holder = new ChildHolder();
            holder.play = ((Button) v.findViewById(R.id.pvr_play));
            holder.delete = ((Button) v.findViewById(R.id.pvr_delete));

            v.setTag(holder);
        }
        ChildHolder holder = (ChildHolder) v.getTag();

        final Record record = (Record) mData.get(groupPosition);
        Timber.d("Record id " + record.getRecordId());
        // item we can play if it is in past
        int visibility = View.VISIBLE;

        // Play is hidden for disabled records and for records starting at or after the server's
        // current time; a record starting exactly now stays hidden because isBefore is strict.
        if (!record.isEnabled() || !record.getStartTime().isBefore(ServerDataContainer.INSTANCE.getTimeInfo().getNow())) {
            visibility = View.GONE;
        }

        holder.play.setVisibility(visibility);
        holder.play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // play archive record
                Timber.i("PVR play clicked argument: record: %s", record.getRecordId());
                // A channel missing from the playlist is replaced by an unlocked placeholder built
                // from the record's own data and stored in the device playlist, so later lookups
                // find it.
                Channel channel = PlaylistContainer.INSTANCE.getChannelById(record.getChannelId());
                // The row is highlighted before the lock check, so the highlight changes even if
                // the PIN path never plays.
                setCurrentRecordPosition(record);

                if (channel == null) {
                    // null channel
                    Timber.d("Record with unknown channel");
                    channel = new Channel(record.getChannelId(), null, record.getChannelName(),
                            Channel.ChannelType.TV, null, null, Channel.Locked.NONE, null, 0, 0, record.isPlayBaseWithDrm(), "cable");
                    cz.garrolix.android.mobile.core.containers.PlaylistContainer.INSTANCE.getDevicePlaylist().getChannelIdToChannel()
                            .put(record.getChannelId(), channel);
                }

                // NONE posts playback at once, PIN goes through the PIN dialog, and any other lock
                // value leaves the click with only the highlight change.
                if (channel.getLocked() == Channel.Locked.NONE) {
                    // non-protected channel
                    mBus.post(new RequestPlaybackEvent(new PlayPVREvent(record)));
                } else if (channel.getLocked() == Channel.Locked.PIN) {
                    // protected channel - authentication needed
                    TimeShift timeShift = TimeShiftContainer.INSTANCE.getRecordTimeShifts().get(record);
                    // A time shift cached for this record skips the network call; otherwise one is
                    // fetched using the device's capabilities, the chosen stream quality and the
                    // casting state, and the dialog is shown when it arrives.
                    if (timeShift == null) {
                        boolean startOverTime = cz.garrolix.android.util.Util.isTimeShiftStreamTypeStartOver(record);

                        int stream = getStreamQuality();

                        Disposable getRecordTimeShiftDisposable = mApi.getRecordTimeShift(record.getRecordId(), startOverTime, "widevine",
                                mCapabilitiesInfoUtil.getDeviceCapabilities(mDeviceTypeUtil.getActiveDeviceType()), stream,
                                CastingStatus.INSTANCE.isCasting())
                                .compose(Util.applySchedulers())
                                .subscribe(
                                        loadedTimeShift -> {
                                            showDialog(record, loadedTimeShift);
                                        },
                                        error -> {
                                            Timber.w(error, "cannot get timeshift");

                                            // Only API error responses are shown to the user;
                                            // other failures are only logged.
                                            if (error instanceof ErrorResponseException) {
                                                // api error - show sheet modal with api error message
                                                mBus.post(new RecordTimeShiftMsgEvent(error.getMessage()));
                                            }
                                        }
                                );
                        disposables.add(getRecordTimeShiftDisposable);
                    } else {
                        showDialog(record, timeShift);
                    }
                }

            }

        });
        // Label choice: an already started record shows playStr when enabled and
        // freeUpRecordingSpaceStr when disabled, and a record not yet started shows
        // willBeRecordedStr either way. The text is set even when the visibility check above hides
        // the button.
        if (record.isEnabled()) {
            holder.play.setText(record.getStartTime().isBefore(ServerDataContainer.INSTANCE.getTimeInfo().getNow()) ? playStr : willBeRecordedStr);
        }
        else {
            holder.play.setText(record.getStartTime().isBefore(ServerDataContainer.INSTANCE.getTimeInfo().getNow()) ? freeUpRecordingSpaceStr : willBeRecordedStr);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Timber.i("PVR delete clicked argument: record: %s", record.getRecordId());
                // Deletes on the server and refreshes PVR data only on success; mData itself is
                // not changed here.
                Disposable deleteRecordDisposable = mApi.deleteRecord(record.getRecordId())
                        .compose(Util.applySchedulers())
                        .subscribe(response -> {
                                    disposables.add(((cz.garrolix.android.util.Util.updatePvr(mApi, mBus))));
                                },
                                error -> Timber.w(error, "Cannot delete record"));
                // Tracked so cancelDisposables also disposes a delete still pending.
                disposables.add(deleteRecordDisposable);
            }
        });

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // not selectable
        return false;
    }

    /**
     * Picks the stored quality by precedence: a Chromecast target first, then mobile data, then
     * any other connection as wifi. For example, a Chromecast target while the phone is on mobile
     * data still uses the Chromecast setting.
     */
    private int getStreamQuality() {
        int stream;
        if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
            // get quality for chromecast
            stream = mAppPreferences.getChromecastStreamQuality();
        } else if (mNetInfo.isOnMobileData()) {
            // get quality for mobile data
            stream = mAppPreferences.getMobileDataStreamQuality();
        } else {
            // get quality for wifi (or other connection types)
            stream = mAppPreferences.getWifiStreamQuality();
        }
        return stream;
    }

    /**
     * Wraps the record's playlist channel, its program and the time shift into a PVR playback and
     * posts it on the bus as a PIN dialog request.
     */
    private void showDialog(final Record record, final TimeShift timeShift) {

        MediaPlayback playback = new MediaPlayback.Builder()
                .type(MediaPlayback.Type.PVR)
                .channel(PlaylistContainer.INSTANCE.getChannel(record))
                .program(record.getEventProgram())
                .timeShift(timeShift)
                .build();

        mBus.post(new ShowPinDialogEvent(playback));

    }

    /**
     * Linear scan for the first Record equal to the argument; if none matches, the previous
     * position is kept. notifyDataSetChanged runs in both cases so the highlight is redrawn.
     */
    public void setCurrentRecordPosition(Record record) {
        int position = 0;
        Timber.d("PVRADAPTER CHANGE Calling");
        for (Object object: mData) {
            if (object instanceof Record && ((Record)object).equals(record)) {
                mCurrentRecordPosition = position;
                break;
            }
            position++;
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds mData as init does but without the null checks; it neither calls
     * notifyDataSetChanged nor resets mCurrentRecordPosition.
     */
    public void setData(List<Record> records, List<Rule> rules) {
        populateData(records, rules);
    }

    /**
     * Empties mData in place and drops the highlight; like setData it does not notify the list.
     */
    public void clearData() {
        mData.clear();
        mCurrentRecordPosition = null;
    }

    /**
     * Cancel all disposables
     */
    public void cancelDisposables() {
        // clear disposes every tracked subscription but leaves the composite usable, so later
        // clicks can still add new ones.
        disposables.clear();
    }

    /**
     * Cached views of a record row, so binding avoids repeated findViewById calls.
     */
    static class GroupViewHolder {
        View background;
        TextView title;
        TextView detail;
        View leftLine;
        ImageView groupIndicator;
    }

    /**
     * Stored as the view's plain tag, unlike the group and section holders, which use tags keyed
     * by layout id.
     */
    static class ChildHolder {
        Button play;
        Button delete;
    }

    /**
     * Views of a rule header; the checkbox shows whether the rule is active and toggles it on
     * click.
     */
    static class SectionViewHolder {
        TextView title;
        CheckBox recordSerial;
    }

}
