/*
 * Backs an expandable list of programs in which each program is a group row showing its title and
 * time span, and has exactly one child row holding play, record and series-record controls plus
 * the description. Callers fill the list with addItems, may mark one program with
 * setCurrentProgram, and reset everything with clear; getGroupView highlights the marked position.
 * Checkbox clicks in the child row call the API and add each subscription to one shared
 * CompositeDisposable. A success refreshes the PVR state, while a failure restores the checkbox
 * and may post a message event on the bus. cancelDisposables drops whatever is still pending.
 */
package cz.garrolix.android.adapter;

import android.content.Context;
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
import cz.garrolix.android.entity.Data;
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

import timber.log.Timber;

/**
 * Program adapter for displaying expandable list of program
 *
 */
public class ProgramAdapter extends BaseExpandableListAdapter {

	private final ApiCalls mApi;
	private final LayoutInflater mLayoutInflater;
	/**
	 * Backing list for the groups; the group positions passed in by the list view index straight
	 * into it.
	 */
	private List<Program> mPrograms = new ArrayList<>();
	private final MainThreadBus mBus;
	/**
	 * Index of the highlighted program in mPrograms: null after clear or before any
	 * setCurrentProgram, and -1 when setCurrentProgram got a program that is not in the list.
	 */
	private Integer mCurrentProgramPosition;
	private Channel mChannel;
	private Context mContext;
	private final StyledResourceProvider mStyledResourceProvider;
	/**
	 * Collects the API and PVR-refresh subscriptions started from child-row clicks, so
	 * cancelDisposables can drop them together.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * The constructor is package-private, so instances come through injection via the factory in
	 * this package.
	 */
	@Inject
	ProgramAdapter(
            ApiCalls api,
            LayoutInflater layoutInflater,
            MainThreadBus bus,
            @Named("activity") StyledResourceProvider styledResourceProvider
	) {
		this.mApi = api;
		this.mLayoutInflater = layoutInflater;
		this.mBus = bus;
		this.mStyledResourceProvider = styledResourceProvider;
	}

	@Override
	public int getGroupCount() {
		return mPrograms.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every program has exactly one child, the detail row built by getChildView, so getChild
		// returns null and the child is identified by its group alone.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mPrograms.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// With programs loaded, the id is the Program's hashCode, which, together with
		// hasStableIds returning true, lets the list key expansion state to programs rather than
		// positions; with an empty list the position is returned unchanged.
		if (!mPrograms.isEmpty()) {
			return mPrograms.get(groupPosition).hashCode();
		}

		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is the group position plus the program's hashCode; for example, position 3
		// with hash 1000 gives 1003.
		return groupPosition + mPrograms.get(groupPosition).hashCode();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated and its holder stored in the tag only on first
		// use, and later calls reuse that holder and overwrite every field below.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.program_group_row, parent, false);
			GroupViewHolder holder = new GroupViewHolder();
			holder.background = convertView.findViewById(R.id.program_group);
			holder.title = (TextView) convertView.findViewById(R.id.program_group_title);
			holder.time = (TextView) convertView.findViewById(R.id.program_group_time);
			holder.arrow = (ImageView) convertView.findViewById(R.id.program_group_indicator);
			convertView.setTag(holder);
		}

		GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

		// Both branches always run, so a recycled row that was highlighted before loses its
		// highlight.
		if (mCurrentProgramPosition != null && mCurrentProgramPosition == groupPosition) {
			markItemAsSelected(holder);
		} else {
			markItemAsUnselected(holder);
		}

		Program program = mPrograms.get(groupPosition);
		// Programs whose availability is NONE get a disabled title.
		holder.title.setEnabled(program.getAvailability() != Program.Availability.NONE);
		holder.title.setText(program.getTitle());
		// Shows start and end as hours and minutes, for example "20:00 - 21:30".
		holder.time.setText(program.getStartTime().toString("HH:mm") + " - " + program.getEndTime().toString("HH:mm"));
		// The arrow icon follows the expansion state passed in by the list.
		holder.arrow.setImageResource(isExpanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Uses the same recycling pattern as getGroupView, with its own holder type.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.program_row, parent, false);
			ChildViewHolder newHolder = new ChildViewHolder();
			newHolder.record = (AppCompatCheckBox) convertView.findViewById(R.id.program_record);
			newHolder.play = (Button) convertView.findViewById(R.id.program_play);
			newHolder.recordSerial = (AppCompatCheckBox) convertView.findViewById(R.id.program_record_serial);
			newHolder.description = (TextViewEx) convertView.findViewById(R.id.program_description);
			convertView.setTag(newHolder);
		}


        Timber.i("click to program from program drawer");

        // holder and program are final because the click listeners below capture them; the
        // listeners are reassigned on every bind, so a recycled row acts on its current program.
        final ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
		final Program program = mPrograms.get(groupPosition);
		Pvr pvr;

		// PLAY
		if (program.getStartTime().isBefore(ServerDataContainer.INSTANCE.getTimeInfo().getNow())
				&& program.getAvailability() != Program.Availability.NONE) {
			// Play is shown only for programs that started before the server-reported current time
			// and whose availability is not NONE; otherwise it is hidden, so a recycled row does
			// not keep an old button.
			holder.play.setVisibility(View.VISIBLE);
			holder.play.setOnClickListener(v -> {
				Timber.i(" Play program from program drawer");
				// Wraps a time-shift event for this program in a playback request on the bus.
				mBus.post(new RequestPlaybackEvent(new PlayTimeShiftEvent(program)));
			});
		} else {
			holder.play.setVisibility(View.GONE);
		}

		// get PVR
		pvr = ServerDataContainer.INSTANCE.getPvr();

		// only for available programs when recording is available
		if (program.getAvailability() != Program.Availability.NONE && Data.getInstance().isRecordingAvailable()) {

			// Controls are re-enabled here because the else branch below disables them on rows
			// that can later be recycled for recordable programs.
			holder.recordSerial.setEnabled(true);
			holder.record.setEnabled(true);
			holder.record.setVisibility(View.VISIBLE);

			// recorded
			if (pvr != null) {
				// The checked state comes from the current PVR data; without PVR data the box
				// shows unchecked.
				holder.record.setChecked(pvr.isRecorded(program));
			} else {
				holder.record.setChecked(false);
			}

			// record program event
			holder.record.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Timber.i("change checkbox of recording the program");

					// The checkbox has already toggled when onClick runs, so checked means the
					// user asks to record and unchecked means the user asks to delete.
					if (holder.record.isChecked()) {

						// add record
						Disposable disposable = mApi.recordEventAndGetId(program.getEventId())
								.compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
								.subscribe(
										s -> disposables.add(Util.updatePvr(mApi, mBus)),
										e -> {
											// On failure the box goes back to unchecked; only an
											// ErrorResponseException message is posted, as a
											// RecordMsgEvent.
											Timber.w(e, "cannot record event");
											holder.record.setChecked(false);

											if (e instanceof ErrorResponseException) {
												mBus.post(new RecordMsgEvent(e.getMessage()));
											}
										}
								);

						// Adding the subscription lets cancelDisposables stop it; a successful
						// result adds the PVR refresh subscription to the same container.
						disposables.add(disposable);
					} else {
						// delete
						if (pvr != null) {
							// pvr is the value read when the row was bound, not at click time;
							// when it holds no record id for the program, nothing is sent and the
							// box stays unchecked.
							String recordId = pvr.getRecordId(program);
							if (recordId != null) {
								Disposable disposable = mApi.deleteRecord(recordId)
										.compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
										.subscribe(
												b -> disposables.add(Util.updatePvr(mApi, mBus)),
												e -> {
													// A failed delete re-checks the box because the
													// recording still exists.
													holder.record.setChecked(true);
													Timber.w(e, "cannot delete record");
												}
										);

								disposables.add(disposable);
							}
						} else {
							// Without PVR data there is no record id to delete, so the uncheck is
							// reverted.
							holder.record.setChecked(true);
						}
					}
				}
			});

			// only for programs with a series rule
			if (program.getRule() != null && !program.getRule().equals("")) {
				// The series checkbox appears only for programs with a non-null, non-empty rule.
				holder.recordSerial.setVisibility(View.VISIBLE);

				if (pvr != null) {
					// Checked when the PVR data shows the program's rule as enabled.
					holder.recordSerial.setChecked(pvr.isRuleEnabled(program));
				} else {
					holder.recordSerial.setChecked(false);
				}

				// record series
				holder.recordSerial.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Timber.i("change checkbox of recording the series (rule)");

						// Same toggle logic as the record checkbox, but using createRule and
						// deleteRule and posting a CreateRuleMsgEvent for error responses.
						if (holder.recordSerial.isChecked()) {

							Disposable disposable = mApi.createRule(program.getEventId())
									.compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
									.subscribe(
											l -> disposables.add(Util.updatePvr(mApi, mBus)),
											e -> {
												Timber.w(e, "Cannot create rule");
												holder.recordSerial.setChecked(false);

												if (e instanceof ErrorResponseException) {
													mBus.post(new CreateRuleMsgEvent(e.getMessage()));
												}
											}
									);

							disposables.add(disposable);
						} else {
							if (pvr != null) {
								// When no rule id is found, nothing is sent and the box stays
								// unchecked.
								String ruleId = pvr.getRuleId(program);
								if (ruleId != null) {
									Disposable disposable = mApi.deleteRule(ruleId)
											.compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
											.subscribe(
													b -> disposables.add(Util.updatePvr(mApi, mBus)),
													e -> {
                                                        Timber.w(e, "Cannot delete rule");
														holder.recordSerial.setChecked(true);
                                                    }
											);

									disposables.add(disposable);
								}
							} else {
								// Without PVR data there is no rule to delete, so the uncheck is
								// reverted.
								holder.recordSerial.setChecked(true);
							}
						}
					}
				});

			} else {
				holder.recordSerial.setVisibility(View.GONE);
			}

		} else {
			// Rows that cannot be recorded get both checkboxes disabled, unchecked and hidden, so
			// recycled rows do not show stale recording state.
			holder.recordSerial.setEnabled(false);
			holder.record.setEnabled(false);
			holder.record.setChecked(false);

			holder.record.setVisibility(View.GONE);
			holder.recordSerial.setVisibility(View.GONE);
		}

		// description
		if (program.getDescription() != null && !program.getDescription().equals("")) {
			// The description is shown only when it is non-null and non-empty, and hidden
			// otherwise, for the same recycling reason.
			holder.description.setVisibility(View.VISIBLE);
			holder.description.setText(program.getDescription(), true);
		} else {
			holder.description.setVisibility(View.GONE);
		}

		return convertView;
	}

	public void addItems(List<Program> programs) {
		// Appends without clearing; call clear first to replace the list, since
		// mCurrentProgramPosition is not recomputed here.
		mPrograms.addAll(programs);
	}

	public void setCurrentProgram(Program program) {
		// indexOf matches by Program.equals and returns -1 when the program is absent, which
		// matches no group, so nothing is highlighted.
		mCurrentProgramPosition = mPrograms.indexOf(program);
	}

	public int getCurrentProgramPosition() {
		// Requires setCurrentProgram to have run since the last clear, because a null position
		// cannot be unboxed to int.
		return mCurrentProgramPosition;
	}

	public void setChannel(Channel channel) {
		this.mChannel = channel;
	}

	public void clear() {
		// Resets the highlight together with the list, so a stale index cannot point into a new
		// set of programs.
		mCurrentProgramPosition = null;
		mPrograms.clear();
	}

	static class GroupViewHolder {
		View background;
		TextView title;
		TextView time;
		ImageView arrow;
	}

	static class ChildViewHolder {
		AppCompatCheckBox record;
		Button play;
		AppCompatCheckBox recordSerial;
		TextViewEx description;
	}

	public void cancelDisposables() {
		// clear disposes the pending subscriptions but keeps the container usable for later
		// clicks, unlike dispose.
		disposables.clear();
	}

	/**
	 * Mark list item as selected
	 *
	 * @param holder ViewHolder
	 */
	private void markItemAsSelected(GroupViewHolder holder) {
		// Active-row colours come from style resources through the provider; SRC_ATOP tints only
		// the arrow's drawn pixels.
		holder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Active_RightDrawerRow));
		holder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_RightDrawerRowTitle));
		holder.title.setSelected(true);
		holder.time.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Active_RightDrawerRowTime));
		holder.arrow.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_RightDrawerRowExpandImageActive), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Mark list item as unselected
	 *
	 * @param holder ViewHolder
	 */
	private void markItemAsUnselected(GroupViewHolder holder) {
		// Restores a transparent background and the normal text and arrow colours for rows that
		// are not highlighted.
		holder.background.setBackgroundColor(mStyledResourceProvider.getBackgroundColorResource(R.style.Background_Transparent));
		holder.title.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_RightDrawerRowTitle));
		holder.title.setSelected(false);
		holder.time.setTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Other_RightDrawerRowTime));
		holder.arrow.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_RightDrawerRowExpandImage), PorterDuff.Mode.SRC_ATOP);
	}
}
