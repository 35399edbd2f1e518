/*
 * Shows a day-by-day, two-dimensional TV program guide through an EPGAdapter, with buttons to step
 * one day back or forward and to close. updateEpgAdapter reloads the channels from
 * PlaylistContainer into the adapter. It runs on a one-minute repeating task, on bus events while
 * the fragment is resumed, and after each day change. A day change uses cached guide data when the
 * whole day is already there. Otherwise it fetches the day through ApiCalls, saves it, posts an
 * EpgParsedEvent and then moves the adapter to the new day. The refresh task and any pending
 * fetches are stopped in onDestroyView.
 */
package cz.garrolix.android.fragment;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.mobile.core.containers.CastingStatus;
import cz.garrolix.android.mobile.core.containers.PlaybackInfoContainer;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.event.EpgParsedEvent;
import cz.garrolix.android.mobile.core.event.HomeButtonEvent;
import cz.garrolix.android.mobile.core.event.PinLockEvent;
import cz.garrolix.android.mobile.core.event.PlaybackChangedEvent;
import cz.garrolix.android.mobile.core.event.ShowProgramDialogEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.ui.twodadapter.EPGAdapter;
import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.androidapi.ApiCalls;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;

import timber.log.Timber;

public class NewEpgFragment extends Fragment {

    public static final String TAG = NewEpgFragment.class.getSimpleName();

    /**
     * 60 * 1000 = 60000 ms. It is used as both the first delay and the repeat period, so the first
     * automatic refresh comes one minute after it is scheduled.
     */
    private static final int REFRESH_INTERVAL_MS = 60 * 1000;

    @Inject
    ScheduledTask mRefreshTask;
    @Inject
    MainThreadBus mBus;
    @Inject @Named("activity")
    StyledResourceProvider mStyledResourceProvider;
    @Inject
    ApiCalls mApi;
    @Inject
    Picasso mPicasso;

    /**
     * Start of the displayed day. It begins at the server's current time truncated to midnight,
     * and the day buttons move it by one day per successful change.
     */
    private DateTime mDay;
    private ImageButton mPrevDay;
    private ImageButton mNextDay;
    private TextView mDayText;
    private ImageButton mCloseButton;
    private ContentLoadingProgressBar mProgressBar;
    private EPGAdapter mEpgAdapter;

    /**
     * Holds the day-fetch subscriptions so onDestroyView can dispose them. clear() disposes them
     * but keeps the container usable, so a later view can add new ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, because onCreateView uses
        // mStyledResourceProvider and mPicasso right away.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Data.getInstance();
        mDay = ServerDataContainer.INSTANCE.getTimeInfo().getNow().withTimeAtStartOfDay();
        View view = inflater.inflate(R.layout.fragment_epg_new, container, false);

        FrameLayout twoDContent = view.findViewById(R.id.twoDContent);
        TwoDScrollView twoDScrollView = view.findViewById(R.id.twoDScrollView);

        mPrevDay = view.findViewById(R.id.day_back);
        mPrevDay.setColorFilter(
                mStyledResourceProvider.getGenericColorResource(R.style.Color_EPGActionBarIcon),
                PorterDuff.Mode.SRC_ATOP);
        mNextDay = view.findViewById(R.id.day_next);
        mNextDay.setColorFilter(
                mStyledResourceProvider.getGenericColorResource(R.style.Color_EPGActionBarIcon),
                PorterDuff.Mode.SRC_ATOP);
        mProgressBar = view.findViewById(R.id.epg_progress_bar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(
                mStyledResourceProvider.getGenericColorResource(R.style.Color_EPGProgressBar),
                PorterDuff.Mode.SRC_ATOP);

        // A null channel list keeps the progress bar showing until onEpgParsed or updateDay hides
        // it.
        List channels = PlaylistContainer.INSTANCE.getTvChannels();
        if (channels == null) {
            mProgressBar.show();
        } else {
            mProgressBar.hide();
        }

        mDayText = view.findViewById(R.id.day_title);
        mDayText.setText(Util.getDayTitle(getActivity(), mDay));
        setDayListeners();

        mCloseButton = view.findViewById(R.id.epg_new_close);
        mCloseButton.setColorFilter(mStyledResourceProvider.getGenericColorResource(
                R.style.Color_EPGActionBarIcon),
                PorterDuff.Mode.SRC_ATOP);
        mCloseButton.setOnClickListener(v -> {
            Timber.i("close new epg fragment");
            ((MainActivity) getActivity()).toggleNewEpgFragmentVisibility();
        });

        // The adapter gets the start of today, recomputed from server time, and the channel list,
        // which may be null. updateEpgAdapter replaces the channels later.
        mEpgAdapter = new EPGAdapter<>(twoDScrollView, twoDContent, getActivity(), mPicasso,
                ServerDataContainer.INSTANCE.getTimeInfo().getNow().withTimeAtStartOfDay(), channels,
                PlaybackInfoContainer.INSTANCE.getLastPlayback());

        // Scheduled every time a view is created. stopRefreshing, called from onDestroyView and
        // from onHiddenChanged(true), cancels it.
        startRefreshing();

        return view;
    }

    private void startRefreshing() {
        mRefreshTask.runDelayedRepeating(REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS,
                () -> updateEpgAdapter());
    }

    private void stopRefreshing() {
        mRefreshTask.cancel();
    }

    private void setDayListeners() {
        mPrevDay.setOnClickListener((v) -> {
            // Both day buttons stay disabled until updateDay or the error handler enables them
            // again, so a second tap cannot start another fetch in parallel.
            mPrevDay.setEnabled(false);
            mNextDay.setEnabled(false);

            mProgressBar.show();

            final DateTime day = mDay.minusDays(1).withTimeAtStartOfDay();

            // If every channel already has programs for the whole day, the switch happens at once
            // without a request.
            if (ServerDataContainer.INSTANCE.getProgramGuide().hasWholeDayProgramsForChannels(day)) {
                updateDay(day);
            } else {
                // The subscription goes into disposables, so destroying the view cancels a request
                // that is still running before its callbacks reach released views.
                Disposable disposable = mApi.getDayEpgObject(day)
                        .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                        .subscribe((epg) -> {
                            Util.saveEpg(epg);
                            // Saved before posting, so the new day is stored by the time the event
                            // goes out. While registered, this fragment also gets the event in
                            // onEpgParsed, so the adapter can be updated both there and in
                            // updateDay.
                            mBus.post(new EpgParsedEvent(day));
                            updateDay(day);
                            Timber.d("set day of new epg to previous day");
                        }, (throwable) -> {
                            // On failure mDay stays unchanged, and only the spinner and the two
                            // buttons are restored.
                            Timber.w(throwable, "cannot get day epg");
                            mProgressBar.hide();
                            mPrevDay.setEnabled(true);
                            mNextDay.setEnabled(true);
                        });
                disposables.add(disposable);
            }
        });

        mNextDay.setOnClickListener((v) -> {
            mPrevDay.setEnabled(false);
            mNextDay.setEnabled(false);

            mProgressBar.show();

            Timber.d("set day of new epg to next day");

            // Same steps as the back button, one day later: from midnight of day D it targets
            // midnight of D+1.
            final DateTime day = mDay.plusDays(1).withTimeAtStartOfDay();

            if (ServerDataContainer.INSTANCE.getProgramGuide().hasWholeDayProgramsForChannels(day)) {
                updateDay(day);
            } else {
                Disposable disposable = mApi.getDayEpgObject(day)
                        .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                        .subscribe((epg) -> {
                            Util.saveEpg(epg);
                            mBus.post(new EpgParsedEvent(day));
                            updateDay(day);
                        }, (throwable) -> {
                            Timber.w(throwable, "cannot get day epg");
                            mProgressBar.hide();
                            mPrevDay.setEnabled(true);
                            mNextDay.setEnabled(true);
                        });
                disposables.add(disposable);
            }
        });
    }

    /**
     * Stores the day as given, without truncating it to the start of the day, and needs the view
     * to exist because it uses mDayText and mEpgAdapter. It hides the spinner and enables both
     * buttons again, undoing what a day-button tap set up.
     */
    public void updateDay(DateTime day) {
        Timber.i("updateDay in epg to argument: day: %s", day);
        mDay = day;

        mDayText.setText(Util.getDayTitle(getActivity(), mDay));
        mProgressBar.hide();
        mPrevDay.setEnabled(true);
        mNextDay.setEnabled(true);

        mEpgAdapter.setDayStart(mDay);

        updateEpgAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events posted while the fragment is paused are not
        // delivered to it.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        stopRefreshing();
        // Runs after the refresh task is cancelled, so neither a refresh nor a fetch callback
        // reaches views that are about to be released.
        disposables.clear();
        super.onDestroyView();
    }

    @Subscribe
    public void onEpgParsed(EpgParsedEvent event) {
        mProgressBar.hide();
        updateEpgAdapter();
    }

    /**
     * Reads the channels from PlaylistContainer on every call instead of caching them, so a
     * playlist that loads after onCreateView is picked up here.
     */
    private void updateEpgAdapter() {
        Timber.d("updateEpgAdapter");
        mEpgAdapter.removeVerticalLine();
        mEpgAdapter.updateChannels(PlaylistContainer.INSTANCE.getTvChannels());
    }

    @Subscribe
    public void onShowProgramDialog(ShowProgramDialogEvent event) {
        Timber.i("onShowProgramDialog in new epg");
        Timber.d("event: " + event);

        // Events with newEpg set to false are ignored here.
        if (!event.newEpg) {
            return;
        }

        ProgramDialogFragment programDialog = ProgramDialogFragment.newInstance(event.program, true);
        programDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Uses the child fragment manager, so the program dialog belongs to this fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        programDialog.show(ft, "program_dialog");
    }

    @Subscribe
    public void onPlaybackChanged(PlaybackChangedEvent event) {
        Timber.i("onPlaybackChanged in new epg");
        mEpgAdapter.setLastPlayback(event.getPlayback());
        // The last playback is stored for every type, but a LIVE_RADIO playback does not trigger a
        // refresh.
        if (event.getPlayback().getType() != MediaPlayback.Type.LIVE_RADIO) {
            updateEpgAdapter();
        }
    }

    @Subscribe
    public void onHomeButtonPressed(HomeButtonEvent event) {
        Timber.d("onHomeButtonPressed");
        // While casting, the event changes nothing. Otherwise the adapter's last playback is
        // cleared to null before the refresh.
        if (!CastingStatus.INSTANCE.isCasting()) {
            mEpgAdapter.setLastPlayback(null);
            updateEpgAdapter();
        }
    }

    @Subscribe
    public void onPinLockEvent(PinLockEvent event) {
        Timber.d("onPinLockEvent");
        updateEpgAdapter();
    }

    /**
     * Public way for callers to force the same update that the periodic task runs.
     */
    public void refresh() {
        updateEpgAdapter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only marks the adapter here; the rebuild waits for its next layout.
        mEpgAdapter.refreshOnNextLayout();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);

        // Hiding cancels the periodic refresh. Showing refreshes at once, because updates were
        // paused while hidden, then starts the one-minute cycle again.
        if (hidden) {
            stopRefreshing();
        } else {
            updateEpgAdapter();
            mEpgAdapter.refreshOnNextLayout();
            startRefreshing();
        }
    }
}
