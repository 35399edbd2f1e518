/*
 * Shows program search results as an expandable list in which each program is one group with a
 * single child row. The group row shows the title, the channel name, the start time and the
 * duration. The child row holds play, record and series-record controls and the description, and
 * which controls appear depends on the program's availability, the server's current time and the
 * shared Pvr state. Clicking record or series-record calls the API; success refreshes the Pvr
 * through Util.updatePvr, and failure resets the checkbox and may post a message event on the bus.
 * Every subscription goes into one CompositeDisposable that cancelDisposables clears.
 */
package cz.garrolix.android.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import cz.garrolix.android.R;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.event.CreateRuleMsgEvent;
import cz.garrolix.android.mobile.core.event.PlayTimeShiftEvent;
import cz.garrolix.android.mobile.core.event.RecordMsgEvent;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.ui.TextViewEx;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Group positions index mPrograms directly, and the child position is ignored because each group
 * has exactly one child.
 */
public class SearchAdapter extends BaseExpandableListAdapter {

    private final ApiCalls mApi;
    private final LayoutInflater mLayoutInflater;
    private final MainThreadBus mBus;
    /**
     * setData replaces this reference without copying, so clearData empties whichever list was
     * last passed in, including the caller's own list.
     */
    private List<Program> mPrograms;
    private final StyledResourceProvider mStyledResourceProvider;
    /**
     * Collects the API subscriptions and the Pvr refresh subscriptions their success callbacks
     * start; cancelDisposables clears it and leaves it usable for new calls.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SearchAdapter(ApiCalls api, LayoutInflater layoutInflater, MainThreadBus bus, @Named("activity") StyledResourceProvider styledResourceProvider) {
        mApi = api;
        mLayoutInflater = layoutInflater;
        mBus = bus;
        // Starts empty, so getGroupCount returns 0 before setData is called.
        mPrograms = new ArrayList<>();
        mStyledResourceProvider = styledResourceProvider;
    }

    /**
     * No child object is exposed; the views read mPrograms directly.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every program has exactly one detail child, whatever the group.
        return 1;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        final ChildHolder holder;
        // Rows are inflated once and their view lookups cached in a ChildHolder tag, so a recycled
        // row is rebound below for the new program.
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.program_row, parent, false);
            holder = new ChildHolder();
            holder.play = (Button) view.findViewById(R.id.program_play);
            holder.record = (AppCompatCheckBox) view.findViewById(R.id.program_record);
            holder.recordSerial = (AppCompatCheckBox) view.findViewById(R.id.program_record_serial);
            holder.description = (TextViewEx) view.findViewById(R.id.program_description);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildHolder) view.getTag();
        }

        final Program program = mPrograms.get(groupPosition);
        PlaylistContainer.INSTANCE.getChannelById(program.getChannelId());

        // Server time, not the device clock, decides whether the program has already started.
        DateTime now = ServerDataContainer.INSTANCE.getTimeInfo().getNow();

        // Play shows only for a program that has started and has some availability; for example, a
        // program starting at 10:00 with server time 10:05 and availability PVR shows play and
        // requests a time-shift playback.
        if (program.getStartTime().isBefore(now) && program.getAvailability() != Program.Availability.NONE) {
            holder.play.setVisibility(View.VISIBLE);
            holder.play.setOnClickListener(v -> mBus.post(new RequestPlaybackEvent(new PlayTimeShiftEvent(program))));
        } else {
            holder.play.setVisibility(View.GONE);
        }

        Pvr pvr = ServerDataContainer.INSTANCE.getPvr();

        // With availability NONE both checkboxes are unchecked and disabled and series-record is
        // hidden; the record box stays visible but inert.
        if (program.getAvailability() == Program.Availability.NONE) {
            holder.recordSerial.setEnabled(false);
            holder.recordSerial.setChecked(false);
            holder.recordSerial.setVisibility(View.GONE);
            holder.record.setEnabled(false);
            holder.record.setChecked(false);
        } else {
            holder.recordSerial.setEnabled(true);
            holder.record.setEnabled(true);

            // Without Pvr data the recording state is unknown and is shown unchecked.
            if (pvr != null) {
                holder.record.setChecked(pvr.isRecorded(program));
            } else {
                holder.record.setChecked(false);
            }

            // The checkbox has already toggled when the click arrives, so isChecked gives the
            // state the user asked for: checked creates a recording and unchecked deletes it.
            holder.record.setOnClickListener(v -> {
                if (holder.record.isChecked()) {
                    Disposable disp = mApi.recordEventAndGetId(program.getEventId())
                            .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                            .subscribe(aLong -> disposables.add(Util.updatePvr(mApi, mBus)), throwable -> {
                                Timber.w(throwable, "cannot record event");
                                holder.record.setChecked(false);
                                if (throwable instanceof ErrorResponseException) {
                                    mBus.post(new RecordMsgEvent(throwable.getMessage()));
                                }
                            });
                    disposables.add(disp);
                } else {
                    // Deletion needs the record id from the Pvr captured at bind time; with no Pvr
                    // nothing can be deleted, so the box returns to checked.
                    if (pvr != null) {
                        String recordId = pvr.getRecordId(program);
                        if (recordId != null) {
                            Disposable disp = mApi.deleteRecord(recordId)
                                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                    .subscribe(aVoid -> disposables.add(Util.updatePvr(mApi, mBus)), throwable -> {
                                        Timber.w(throwable, "cannot delete record");
                                        holder.record.setChecked(true);
                                    });
                            disposables.add(disp);
                        }
                    } else {
                        holder.record.setChecked(true);
                    }
                }
            });

            // Series recording is offered only for a program with a non-empty rule and
            // availability PVR or PVR_ALLOWED.
            if (program.getRule() != null && !program.getRule().equals("") && (program.getAvailability() == Program.Availability.PVR || program.getAvailability() == Program.Availability.PVR_ALLOWED)) {
                holder.recordSerial.setVisibility(View.VISIBLE);

                if (pvr != null) {
                    holder.recordSerial.setChecked(pvr.isRuleEnabled(program));
                } else {
                    holder.recordSerial.setChecked(false);
                }

                // Follows the record pattern: the new checked state picks creating or deleting a
                // rule, and a failure restores the previous state.
                holder.recordSerial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.recordSerial.isChecked()) {
                            Disposable disp = mApi.createRule(program.getEventId())
                                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                    .subscribe(aLong -> disposables.add(Util.updatePvr(mApi, mBus)), throwable -> {
                                        Timber.w(throwable, "cannot create rule");
                                        holder.recordSerial.setChecked(false);
                                        // Only ErrorResponseException messages reach the user;
                                        // other failures are only logged.
                                        if (throwable instanceof ErrorResponseException) {
                                            mBus.post(new CreateRuleMsgEvent(throwable.getMessage()));
                                        }
                                    });
                            disposables.add(disp);
                        } else {
                            if (pvr != null) {
                                String ruleId = pvr.getRuleId(program);
                                if (ruleId != null) {
                                    Disposable disp = mApi.deleteRule(ruleId)
                                            .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                            .subscribe(aVoid -> disposables.add(Util.updatePvr(mApi, mBus)), throwable -> {
                                                Timber.w(throwable, "cannot delete rule");
                                                holder.recordSerial.setChecked(true);
                                            });
                                    disposables.add(disp);
                                }
                            } else {
                                holder.recordSerial.setChecked(true);
                            }
                        }
                    }
                });
            } else {
                holder.recordSerial.setVisibility(View.GONE);
            }
        }

        // A null or empty description hides the text view so the row collapses.
        if (program.getDescription() != null && !program.getDescription().equals("")) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(program.getDescription(), true);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; because hasStableIds is false, the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return mPrograms.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupHolder holder;
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.pvr_group_row, parent, false);
            holder = new GroupHolder();
            holder.title = (TextView) view.findViewById(R.id.pvr_group_title);
            holder.detail = (TextView) view.findViewById(R.id.pvr_group_detail);
            holder.groupIndicator = (ImageView) view.findViewById(R.id.pvr_group_indicator);
            // The arrow is tinted once at inflation, and recycled rows keep that tint.
            holder.groupIndicator.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_LeftDrawerSearchResultArrow), PorterDuff.Mode.SRC_ATOP);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupHolder) view.getTag();
        }

        Program program = mPrograms.get(groupPosition);
        holder.title.setText(program.getTitle());
        // When the channel is missing from the playlist, the raw channel id is shown instead of
        // its title.
        Channel s = PlaylistContainer.INSTANCE.getChannelById(program.getChannelId());
        // Builds "channel | start | duration", with the start formatted as dd.MM. HH:mm; the
        // duration is scaled by 60 before formatting, so a value of 90 becomes 5400.
        holder.detail.setText((s != null ? PlaylistContainer.INSTANCE.getChannelById(program.getChannelId()).getTitle() : program.getChannelId())
                + " | " + program.getStartTime().toString("dd.MM. HH:mm")
                + " | " + Util.getHumanReadableDuration(program.getDuration() * 60));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; their buttons and checkboxes take the clicks themselves.
        return false;
    }

    /**
     * Keeps the given list itself and sends no change notification, so the caller must notify the
     * list to redraw.
     */
    public void setData(List<Program> programs) {
        mPrograms = programs;
    }

    /**
     * Clears the current list in place, which also empties the caller's list if it came from
     * setData.
     */
    public void clearData() {
        mPrograms.clear();
    }

    private static class GroupHolder {
        TextView title;
        TextView detail;
        ImageView groupIndicator;
    }

    private static class ChildHolder {
        Button play;
        AppCompatCheckBox record;
        AppCompatCheckBox recordSerial;
        TextViewEx description;
    }

    /**
     * Disposes every pending API call and Pvr refresh, and the adapter can still start new ones
     * afterwards.
     */
    public void cancelDisposables() {
        disposables.clear();
    }

}
