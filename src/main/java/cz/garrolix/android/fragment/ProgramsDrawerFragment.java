/*
 * Shows in a drawer the programs of one channel for one day, following whatever is currently
 * playing. A PlaybackChangedEvent sets the channel and current program and opens the day of that
 * program's start, or falls back to today with nothing marked as current. changeDay uses the
 * cached program guide in ServerDataContainer when it holds the whole day; otherwise it fetches
 * the day's EPG, saves it and then fills the list through addDayPrograms. mDisplayedDate,
 * mCurrentChannel and mCurrentProgram are shared by the day buttons, the API callback and a
 * refresh runnable that rebuilds the list every minute.
 */
package cz.garrolix.android.fragment;

import android.app.Fragment;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.adapter.ProgramAdapter;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.event.PlaybackChangedEvent;
import cz.garrolix.android.mobile.core.event.PvrParsedEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ProgramsDrawerFragment extends Fragment {

    @Inject MainThreadBus mBus;
    @Inject ProgramAdapter mAdapter;
    @Inject @Named("activity") StyledResourceProvider mStyledResourceProvider;
    @Inject ApiCalls mApi;

    private ExpandableListView mListView;
    private View mEmptyView;
    private TextView mHeaderView;
    private DateTime mDisplayedDate;
    private Channel mCurrentChannel;
    private Program mCurrentProgram;
    private ImageButton mDayBack;
    private ImageButton mDayNext;
    private TextView mDayTitle;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so the bus, adapter, resource provider and API are in
        // place for the later lifecycle calls.
        ComponentUtil.getActivityNativeSubcomponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_right_drawer_programs, container, false);
        mListView = rootView.findViewById(R.id.right_drawer_programs_list);

        mEmptyView = rootView.findViewById(android.R.id.empty);
        mHeaderView = rootView.findViewById(R.id.right_drawer_programs_header);
        mHeaderView.setVisibility(View.GONE);
        mListView.setAdapter(mAdapter);
        mDayTitle = rootView.findViewById(R.id.day_title);
        mDayBack = rootView.findViewById(R.id.day_back);
        mDayBack.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_DaySwitchIcon), PorterDuff.Mode.SRC_ATOP);
        mDayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDisplayedDate stays null until the first playback event or empty-day fallback,
                // so the day buttons do nothing before then.
                if (mDisplayedDate == null) {
                    return;
                }
                // Moves one day back from the shown date while keeping the same current program;
                // for example, a Tuesday view becomes Monday.
                changeDay(mDisplayedDate.minusDays(1), mCurrentProgram);
                Timber.i("set previous day");
            }
        });
        mDayNext = rootView.findViewById(R.id.day_next);
        mDayNext.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_DaySwitchIcon), PorterDuff.Mode.SRC_ATOP);
        mDayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDisplayedDate == null) {
                    return;
                }
                changeDay(mDisplayedDate.plusDays(1), mCurrentProgram);
                Timber.i("set next day");
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops pending EPG requests, the pending list refresh and the adapter's own
        // subscriptions, so no callback runs against released views.
        disposables.clear();
        if (mListView != null) {
            mListView.removeCallbacks(mRefreshList);
        }
        if(mAdapter != null) {
            mAdapter.cancelDisposables();
        }
        super.onDestroyView();
    }

    private void setDayTitle(DateTime date) {
        mDayTitle.setText(Util.getDayTitle(getActivity(), date));
    }

    /**
     * Adds whole day list of programs
     *
     * @param date program guide date
     * @param currentProgram current program that is airing
     */
    private void addDayPrograms(DateTime date, Program currentProgram) {
        Timber.d("addDayPrograms");
        // Reads only the locally stored guide; changeDay is the step that fetches a missing day
        // first.
        List<Program> programs = ServerDataContainer.INSTANCE.getProgramGuide().getDayProgramsOnChannel(mCurrentChannel, date);
        mEmptyView.setVisibility(View.GONE);
        // A missing or empty day clears the list and shows the header view in place of rows.
        if(programs == null || programs.isEmpty()) {
            mAdapter.clear();
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mAdapter.addItems(programs);
            mHeaderView.setVisibility(View.GONE);
        }

        mCurrentProgram = currentProgram;
        mAdapter.setCurrentProgram(currentProgram);
        mAdapter.setChannel(mCurrentChannel);
        mAdapter.notifyDataSetChanged();
        // Scrolls to the current program's position, which the adapter computes from the program
        // and channel just set.
        mListView.setSelection(mAdapter.getCurrentProgramPosition());
        // Removing before posting keeps exactly one pending refresh, however often this method
        // runs.
        mListView.removeCallbacks(mRefreshList);
        mListView.postDelayed(mRefreshList, 60000);
    }

    /**
     * Populates day list of programs, loading the program guide from server when it is not complete
     *
     * @param date program guide date
     * @param currentProgram current program that is airing
     */
    private void changeDay(final DateTime date, final Program currentProgram) {
        Timber.d("changeDay");
        setDayTitle(date);
        mDisplayedDate = date;
        // The list is emptied and the empty view shown while data is looked up; addDayPrograms
        // hides the empty view again.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(View.VISIBLE);
        if (ServerDataContainer.INSTANCE.getProgramGuide().hasWholeDayProgramsOnChannel(mCurrentChannel, date)) {
            Timber.d("hasWholeDayProgramsOnChannel");
            addDayPrograms(date, currentProgram);
        } else {
            Timber.d("!hasWholeDayProgramsOnChannel");
            // The callback reads mDisplayedDate and mCurrentProgram when it completes rather than
            // using the parameters, so if the user switched days meanwhile, the latest shown day
            // is the one filled. The isAdded checks skip UI work once the fragment is detached.
            Disposable disposable = mApi.getChannelDayEpg(mCurrentChannel, mDisplayedDate, false, null, null)
                            .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                            .subscribe(day -> {
                                Util.saveEpg(day);
                                Timber.d("getChannelDayEpg");
                                if(isAdded()) { addDayPrograms(mDisplayedDate, mCurrentProgram); }
                            }, e -> {
                                Timber.w(e, "cannot get day epg");
                                // A failed fetch falls back to today with no current program.
                                if(isAdded()) { setEmptyDay(); }
                            });
            disposables.add(disposable);
        }
    }

    /**
     * Shows the current day without a current program, e.g. when data cannot be loaded
     */
    private void setEmptyDay() {
        Timber.d("setEmptyDay");
        // The pending refresh is removed first; addDayPrograms below posts a new one.
        mListView.removeCallbacks(mRefreshList);
        mAdapter.clear();
        // Uses the server's current time, so the shown day is today and no program is marked as
        // current.
        DateTime now = ServerDataContainer.INSTANCE.getTimeInfo().getNow();
        mDisplayedDate = now;
        setDayTitle(mDisplayedDate);
        addDayPrograms(now, null);
    }

    /**
     * Regularly changes and refreshes current program in the list
     */
    private Runnable mRefreshList = new Runnable() {
        @Override
        public void run() {
            // Rebuilds the same day from stored data. addDayPrograms reposts this runnable, so the
            // refresh repeats every 60000 ms until onDestroyView removes it.
            mAdapter.clear();
            addDayPrograms(mDisplayedDate, mCurrentProgram);
        }
    };

    @Subscribe
    public void onPlaybackChanged(PlaybackChangedEvent msg) {
        mCurrentChannel = msg.getPlayback().getChannel();
        mCurrentProgram = msg.getPlayback().getProgram();
        Timber.i("onPlaybackChanged to argument: channel: %s", msg.getPlayback().getChannelId());
        // PVR recordings, and playback without a channel or program, have no day to show, so the
        // list falls back to today.
        if(mCurrentChannel == null || msg.getPlayback().getType() == MediaPlayback.Type.PVR || mCurrentProgram == null) {
            setEmptyDay();
        } else {
            // The playing program's start time chooses the day to display.
            changeDay(msg.getPlayback().getProgram().getStartTime(), mCurrentProgram);
        }
    }

    @Subscribe
    public void onPvrParsed(PvrParsedEvent msg) {
        Timber.d("onPvrParsed");
        // Only redraws the existing rows; the list contents are not rebuilt.
        mAdapter.notifyDataSetChanged();
    }

}
