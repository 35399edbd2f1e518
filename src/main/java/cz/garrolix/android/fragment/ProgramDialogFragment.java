/*
 * Shows the detail dialog for one program: its title, description, a play button, a reminder
 * toggle and checkboxes to record the program or its series. newInstance packs the program and a
 * flag into the arguments, and onCreate unpacks them. onCreateView binds the views and calls init,
 * which sets the recording controls from the PVR data held in ServerDataContainer. The record and
 * series toggles call the API, keep their subscriptions in one CompositeDisposable and then start
 * a PVR update, and a PvrParsedEvent on the bus runs init again. A runnable reposts itself each
 * minute to show the play button once the program has started, and bus handlers run only between
 * onResume and onPause.
 */
package cz.garrolix.android.fragment;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.event.CreateRuleMsgEvent;
import cz.garrolix.android.mobile.core.event.PlayTimeShiftEvent;
import cz.garrolix.android.mobile.core.event.PvrParsedEvent;
import cz.garrolix.android.mobile.core.event.RecordMsgEvent;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.ui.TextViewEx;
import cz.garrolix.android.util.NotificationUtils;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class ProgramDialogFragment extends DialogFragment {

    public static final String TAG = ProgramDialogFragment.class.getSimpleName();

    /**
     * Argument bundle keys written by newInstance and read back in onCreate.
     */
    private static final String PROGRAM = "program";
    private static final String NEW_EPG_FRAGMENT = "new_epg_fragment";

    /**
     * Program shown by the dialog, set only from the arguments in onCreate. onCreateView, init and
     * the play runnable all dereference it, so the fragment must be created through newInstance.
     */
    private Program mProgram;
    private boolean mNewEpgFragment;
    private Toolbar toolbar;
    private TextViewEx description;
    private ImageButton playButton;
    private CheckBox recordCheckBox;
    private CheckBox recordSerialCheckBox;
    private ImageButton scheduleButton;
    /**
     * Holds every API subscription started by the record and series toggles, including the nested
     * PVR update ones. It is cleared rather than disposed in onDestroyView, so this retained
     * instance can still add subscriptions for a later view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject @Named("activity") StyledResourceProvider mStyledResourceProvider;
    @Inject ApiCalls mApi;
    @Inject MainThreadBus mBus;

    public ProgramDialogFragment() {
    }

    /**
     * Create a instance of the dialog fragment for a given program
     * @param programForDialog program to open detail for
     * @param newEpgFragment instance of ProgramDialogFragment was instantiated by NewEpgFragment
     * @return instance of dialog fragment
     */
    public static ProgramDialogFragment newInstance(Program programForDialog, boolean newEpgFragment) {
        ProgramDialogFragment fragment = new ProgramDialogFragment();
        Bundle args = new Bundle();
        // The program travels as a Parcelable in the arguments, so it is restored together with
        // the fragment.
        args.putParcelable(PROGRAM, programForDialog);
        args.putBoolean(NEW_EPG_FRAGMENT, newEpgFragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create a instance of the dialog fragment for a given program (new_epg_fragment = false)
     * @param programForDialog program to open detail for
     * @return instance of dialog fragment
     */
    public static ProgramDialogFragment newInstance(Program programForDialog) {
        return newInstance(programForDialog, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that the bus, API and resource provider are set
        // before later lifecycle steps use them, such as the colour filters in onCreateView.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mProgram = bundle.getParcelable(PROGRAM);
            mNewEpgFragment = bundle.getBoolean(NEW_EPG_FRAGMENT);
        }
        // setRetainInstance keeps this instance, with mProgram and the disposables, across
        // activity recreation; only the views are rebuilt.
        setCancelable(true);
        setRetainInstance(true);
    }

    // Otto

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause means onPvrParsed only runs while the
        // dialog is resumed, and each register is paired with exactly one unregister.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Disposing pending API calls and removing the play runnable stops callbacks from touching
        // views that are being released. Without the removeCallbacks, the runnable would keep
        // rescheduling itself every 60000 ms.
        disposables.clear();
        playButton.removeCallbacks(refreshPlayButtonRunnable);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_program, container);
        toolbar = view.findViewById(R.id.program_toolbar);
        description = view.findViewById(R.id.program_description);

        playButton = view.findViewById(R.id.button_play);
        // Both icon buttons are tinted with the same themed colour; SRC_ATOP keeps each icon's
        // shape and replaces its colour.
        playButton.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_DialogEPGIcon), PorterDuff.Mode.SRC_ATOP);
        recordCheckBox = view.findViewById(R.id.record);
        recordSerialCheckBox = view.findViewById(R.id.record_serial);

        scheduleButton = view.findViewById(R.id.button_schedule);
        scheduleButton.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_DialogEPGIcon), PorterDuff.Mode.SRC_ATOP);

        scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles a reminder. If none exists for this program, it schedules one and shows
                // a toast with the planned text followed by the title; otherwise it cancels the
                // existing alarm. The icon is then refreshed from the new state.
                if (mProgram != null) {
                    if (!NotificationUtils.isNotificationScheduled(getActivity(), mProgram))
                    {
                        NotificationUtils.createScheduledNotification(getActivity(), mProgram);
                        Toast.makeText(getActivity().getApplicationContext(),
                                getActivity().getString(R.string.notification_planned) + mProgram.getTitle(), Toast.LENGTH_LONG).show();
                    }

                    else {
                        NotificationUtils.cancelScheduledAlarm(getActivity(), mProgram);
                    }

                    setScheduleButtonState(mProgram);
                }
            }
        });

        // Refresh play button when the program has started
        playButton.post(refreshPlayButtonRunnable);
        // The dialog is captured once here for the toolbar's cancel action. getDialog already
        // returns it because DialogFragment builds the dialog before calling onCreateView.
        final Dialog dialog = getDialog();
        toolbar.setTitle(mProgram.getTitle());
        toolbar.setTitleTextColor(mStyledResourceProvider.getTextColorResource(R.style.Text_Main_DialogEPGTitle));
        toolbar.inflateMenu(R.menu.program_detail);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the cancel item is handled; returning false for any other item leaves that
                // item unconsumed.
                switch (item.getItemId()) {
                    case R.id.action_cancel:
                        dialog.dismiss();
                        return true;
                }
                return false;
            }
        });

        description.setText(mProgram.getDescription(), true);

        // init uses the views bound above, so it must run after the findViewById calls.
        init();

        return view;
    }

    /**
     * Chooses the alarm icon when a reminder is already scheduled for the program and the
     * add-alarm icon otherwise. It is called from init and after each toggle, so the icon follows
     * NotificationUtils' current state.
     */
    private void setScheduleButtonState(Program program)
    {
        if (NotificationUtils.isNotificationScheduled(getActivity(), program))
        {
            scheduleButton.setImageResource(R.drawable.ic_alarm_grey600_24dp);
        }

        else
        {
            scheduleButton.setImageResource(R.drawable.ic_alarm_add_grey600_24dp);
        }
    }

    /**
     * Init dialog UI
     */
    private void init() {
        // Without parsed PVR data nothing here changes and the controls keep their layout
        // defaults; init runs again whenever a PvrParsedEvent is posted.
        final Pvr pvr = ServerDataContainer.INSTANCE.getPvr();
        if (pvr != null) {
            setScheduleButtonState(mProgram);

            // Recording controls appear only when the program has some availability and recording
            // is enabled. The reminder button is offered just for programs that start after the
            // server's current time: a 21:00 program viewed at 20:30 shows it, while one that
            // began at 20:00 does not.
            if (mProgram.getAvailability() != Program.Availability.NONE && Data.getInstance().isRecordingAvailable()) {
                if (mProgram.getStartTime().isAfter(ServerDataContainer.INSTANCE.getTimeInfo().getNow())) {
                    scheduleButton.setVisibility(View.VISIBLE);
                } else {
                    scheduleButton.setVisibility(View.GONE);
                }
                recordCheckBox.setVisibility(View.VISIBLE);
                recordSerialCheckBox.setVisibility(View.VISIBLE);
                // Checkbox states are read from the PVR, so each init call after a PVR update
                // brings them back in line with that data.
                recordCheckBox.setChecked(pvr.isRecorded(mProgram));
                recordSerialCheckBox.setChecked(pvr.isRuleEnabled(mProgram));
                recordCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.i("change checkbox of record in ProgramDialog");
                        // The checkbox has already flipped when onClick runs, so its new state is
                        // the requested action: checked means record and unchecked means delete.
                        if (recordCheckBox.isChecked()) {
                            // On success, a PVR update is started and tracked as well. On failure,
                            // the checkbox is flipped back, and only ErrorResponseException
                            // messages are posted to the bus as a RecordMsgEvent.
                            Disposable disposable = mApi.recordEventAndGetId(mProgram.getEventId())
                                    .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                    .subscribe(recordId -> disposables.add(Util.updatePvr(mApi,mBus)), e -> {
                                        Timber.w(e, "cannot record event");
                                        recordCheckBox.setChecked(false);
                                        if (e instanceof ErrorResponseException) {
                                            mBus.post(new RecordMsgEvent(e.getMessage()));
                                        }
                                    });
                            disposables.add(disposable);
                        } else {
                            // When the PVR holds no record id for the program, no request is made
                            // and the checkbox simply stays unchecked.
                            final String recordId = pvr.getRecordId(mProgram);
                            if (recordId != null) {
                                Disposable disposable = mApi.deleteRecord(recordId)
                                        .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                        .subscribe(deleted -> disposables.add(Util.updatePvr(mApi,mBus)), e -> {
                                            Timber.w(e, "cannot delete record");
                                            recordCheckBox.setChecked(true);
                                        });
                                disposables.add(disposable);
                            }
                        }
                    }
                });
                // Without a rule, the series checkbox is hidden again even though it was made
                // visible above.
                if (mProgram.getRule() == null) {
                    recordSerialCheckBox.setVisibility(View.GONE);
                } else {
                    recordSerialCheckBox.setVisibility(View.VISIBLE);
                    recordSerialCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Timber.i("change checkbox of recordSeries in ProgramDialog");
                            // Follows the same pattern as the single record toggle but works on
                            // rules: create on check, delete by rule id on uncheck, and revert the
                            // box on failure.
                            if (recordSerialCheckBox.isChecked()) {
                                Disposable disposable = mApi.createRule(mProgram.getEventId())
                                        .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                        .subscribe(ruleId -> disposables.add(Util.updatePvr(mApi,mBus)), e -> {
                                            Timber.w(e, "cannot create rule");
                                            recordSerialCheckBox.setChecked(false);
                                            if (e instanceof ErrorResponseException) {
                                                mBus.post(new CreateRuleMsgEvent(e.getMessage()));
                                            }
                                        });
                                disposables.add(disposable);
                            } else {
                                final String ruleId = pvr.getRuleId(mProgram);
                                if (ruleId != null) {
                                    Disposable disposable = mApi.deleteRule(ruleId)
                                            .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                                            .subscribe(deleted -> disposables.add(Util.updatePvr(mApi,mBus)), e -> {
                                                Timber.w(e, "cannot delete rule");
                                                recordSerialCheckBox.setChecked(true);
                                            });
                                    disposables.add(disposable);
                                }
                            }
                        }
                    });
                }
            } else {
                // Reached when the program has no availability or recording is off. The reminder
                // button is then shown only when recording is unavailable, so a program with no
                // availability on a recording-enabled setup hides it.
                recordCheckBox.setVisibility(View.GONE);
                recordSerialCheckBox.setVisibility(View.GONE);
                if (!Data.getInstance().isRecordingAvailable()) {
                    scheduleButton.setVisibility(View.VISIBLE);
                } else {
                    scheduleButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runnable that regularly shows the play button once the program has started
     */
    private Runnable refreshPlayButtonRunnable = new Runnable() {

        @Override
        public void run() {
            // The play button is shown once the start time is before the server's now and the
            // program is available. Because the check repeats on each run, a dialog opened at
            // 19:59:30 for a 20:00 program shows the button on the run at about 20:00:30.
            if (mProgram.getStartTime().isBefore(ServerDataContainer.INSTANCE.getTimeInfo().getNow()) && (mProgram.getAvailability() != Program.Availability.NONE)) {
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.i("press play button in ProgramDialog");
                        // Dismisses the dialog first, then asks for playback of this program
                        // through the bus as a time-shift request.
                        getDialog().dismiss();
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                        }
                        PlaylistContainer.INSTANCE.getChannel(mProgram);
                        mBus.post(new RequestPlaybackEvent(new PlayTimeShiftEvent(mProgram)));
                    }
                });
            } else {
                playButton.setVisibility(View.GONE);
            }
            // Reposts on every run, giving one check each 60000 ms for as long as the view exists;
            // onDestroyView removes the pending run.
            playButton.postDelayed(refreshPlayButtonRunnable, 60000);
        }
    };

    @Subscribe
    public void onPvrParsed(PvrParsedEvent event) {
        // Running init again after the PVR data is reparsed refreshes the checkbox states,
        // visibility and listeners.
        Timber.d("onPvrParsed init");
        init();
    }

}
