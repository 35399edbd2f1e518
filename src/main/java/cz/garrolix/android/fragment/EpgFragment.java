/*
 * Shows the program guide for one day in an EPGView and lets the user step a day back or forward.
 * A day change uses the guide data already held by Data when that whole day is present. Otherwise
 * it fetches the day through ApiCalls, saves it, posts EpgParsedEvent on the bus and then calls
 * updateDay. updateDay sets the day and channels on the view and marks mDataUpdated, but the full
 * populateView happens in refreshEpg. This fragment calls refreshEpg when it is visible, when it
 * is unhidden and on a pin-lock event. Bus handlers are active between onResume and onPause, and
 * pending requests are dropped in onDestroyView.
 */
package cz.garrolix.android.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.ChannelChangedEvent;
import cz.garrolix.android.mobile.core.event.EpgParsedEvent;
import cz.garrolix.android.mobile.core.event.PinLockEvent;
import cz.garrolix.android.mobile.core.event.ShowProgramDialogEvent;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.ui.EPGView;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class EpgFragment extends Fragment {

    @Inject
    ApiCalls mApi;
    @Inject MainThreadBus mBus;
    private EPGView mEpgView;
    private TextView mDayText;
    private ImageButton mPrevDay;
    private ImageButton mNextDay;
    private DateTime mDay;
    /**
     * Set when the view holds stale data and needs populateView; refreshEpg clears it after
     * repopulating.
     */
    private boolean mDataUpdated;
    /**
     * Lets updateDayIfNeeded reset mDay at most once, the first time Data reports its time
     * difference as set.
     */
    private boolean mTimeDiffSet = false;
    /**
     * Holds in-flight day fetches so onDestroyView can cancel them before the views they touch go
     * away.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mApi and mBus are set before any later
        // lifecycle code uses them.
        ComponentUtil.getApplicationComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first day comes from Data's getNow, not from the device clock; updateDayIfNeeded may
        // reset it once later.
        mDay = Data.getInstance().getNow();
        
    	View view = inflater.inflate(R.layout.fragment_epg, container, false);
        mEpgView = (EPGView) view.findViewById(R.id.epg_view);
        mDayText = (TextView) view.findViewById(R.id.day_title);
        mDayText.setText(Util.getDayTitle(getActivity(), mDay));
        mPrevDay = (ImageButton) view.findViewById(R.id.day_back);
        mNextDay = (ImageButton) view.findViewById(R.id.day_next);
        mEpgView.setMainActivity((MainActivity) getActivity());

        // Both day buttons stay disabled until updateDay first runs, so no day change can start
        // before a guide is shown.
        mPrevDay.setEnabled(false);
        mNextDay.setEnabled(false);

        mPrevDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling both buttons first stops a second day change from starting while this
                // one loads. Each path below enables them again: updateDay on success, or the
                // error handler on failure.
                mPrevDay.setEnabled(false);
                mNextDay.setEnabled(false);
                mEpgView.setProgressVisible(true);
                // Steps back one calendar day and truncates to midnight, so 14:30 on one day
                // becomes 00:00 of the day before; the day passed on is always a day start.
                final DateTime prevDay = mDay.minusDays(1).withTimeAtStartOfDay();
                // Cached path: when the guide already holds the whole day for the channels, the
                // view is updated at once with no request.
                if (Data.getInstance().getProgramGuide().hasWholeDayProgramsForChannels(prevDay)) {
                    updateDay(prevDay);
                } else {
                    // Network path: the result is saved first, then EpgParsedEvent is posted for
                    // other listeners, and only then does updateDay show the day.
                    Subscription subscription = mApi.getDayEpgObject(prevDay)
                            .compose(Util.applySchedulers())
                            .subscribe(channelListMap -> {
                                Util.saveEpg(channelListMap);
                                mBus.post(new EpgParsedEvent(prevDay));
                                updateDay(prevDay);
                            }, throwable -> {
                                Timber.w(throwable, "cannot get day epg");
                                mEpgView.setProgressVisible(false);
                                mPrevDay.setEnabled(true);
                                mNextDay.setEnabled(true);
                            });
                    // Tracked so that onDestroyView can unsubscribe if the view goes away in the
                    // middle of a request.
                    mSubscriptions.add(subscription);
                }
            }
        });

        mNextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrevDay.setEnabled(false);
                mNextDay.setEnabled(false);
                mEpgView.setProgressVisible(true);
                // Mirrors the previous-day handler, one day forward; keep the two in step when
                // changing either.
                final DateTime nextDay = mDay.plusDays(1).withTimeAtStartOfDay();
                if (Data.getInstance().getProgramGuide().hasWholeDayProgramsForChannels(nextDay)) {
                    updateDay(nextDay);
                } else {
                    Subscription subscription = mApi.getDayEpgObject(nextDay)
                            .compose(Util.applySchedulers())
                            .subscribe(channelListMap -> {
                                Util.saveEpg(channelListMap);
                                mBus.post(new EpgParsedEvent(nextDay));
                                updateDay(nextDay);
                            }, throwable -> {
                                Timber.w(throwable, "cannot get day epg");
                                mEpgView.setProgressVisible(false);
                                mPrevDay.setEnabled(true);
                                mNextDay.setEnabled(true);
                            });
                    mSubscriptions.add(subscription);
                }
            }
        });

        // Starts false because nothing is loaded yet; refreshEpg still populates an empty view,
        // because it also checks isEmpty.
        mDataUpdated = false;

        // Returning true consumes every touch on the root view, so taps do not fall through to
        // views under this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        view.findViewById(R.id.epg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).toggleEpgFragmentVisibility();
            }
        });

         return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events posted while the fragment is paused are not delivered to it.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // clear cancels pending fetches but leaves the CompositeSubscription usable when
        // onCreateView runs again.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Displays epg for given day.
     * @param day Day to be displayed
     */
    public void updateDay(DateTime day) {
        Timber.d("updateDay");
        // The view gets the day and the channel list before the flag is set, and it is redrawn
        // only if the fragment is visible; a hidden fragment keeps mDataUpdated true until
        // onHiddenChanged calls refreshEpg.
        mDay = day;
        mDayText.setText(Util.getDayTitle(getActivity(), day));
        mEpgView.setDay(day);
        mEpgView.setChannels(Data.getInstance().getTvChannels());
        mEpgView.setProgressVisible(false);
        mDataUpdated = true;

        if (isVisible()) {
            refreshEpg();
        }
        // Enables the day buttons again on every path into this method, including the first load
        // that arrives through onEpgParsed.
        mPrevDay.setEnabled(true);
        mNextDay.setEnabled(true);
    }

    private void updateDayIfNeeded() {
        // Runs only once: mDay jumps to Data's now and the title follows, but the view is not
        // repopulated here.
        if (!mTimeDiffSet && Data.getInstance().isTimeDiffSet()) {
            mTimeDiffSet = true;

            mDay = Data.getInstance().getNow();
            mDayText.setText(Util.getDayTitle(getActivity(), mDay));
        }
    }

    @Subscribe
    public void onEpgParsed(final EpgParsedEvent event) {
    	updateDayIfNeeded();
		// Compares calendar days only. A parsed date at midnight matches an mDay of 14:30 on the
		// same day, while guides parsed for other days are ignored.
		DateTime newDay = event.date.withTimeAtStartOfDay();
		Timber.d("onEpgParsed, newDay " + newDay + " oldDay " + mDay);
		if (mDay.withTimeAtStartOfDay().equals(newDay)) {
			updateDay(newDay);
		}
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again draws any data that arrived while it was hidden.
        if (!hidden)
            refreshEpg();
    }

    @Subscribe
    public void onPinLockEvent(PinLockEvent event) {
        Timber.d("onPinLockEvent");
        // Marks the data stale so the view repopulates at once if visible, and otherwise the next
        // time it is shown.
        mDataUpdated = true;
        if (isVisible()) {
            refreshEpg();
        }
    }

    @Subscribe
    public void onShowProgramDialog(ShowProgramDialogEvent event) {
        Timber.d("onShowProgramDialog");
    	Timber.d("event: " + event);
    	// Only events without newEpg open the dialog, which is shown through a new transaction
    	// with no title bar.
    	if (!event.newEpg) {
    		ProgramDialogFragment programDialogFragment = ProgramDialogFragment.newInstance(event.program);
    		programDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    		programDialogFragment.show(getFragmentManager().beginTransaction(), "program_dialog");
    	}
    }

    @Subscribe
    public void onChannelChanged(final ChannelChangedEvent event) {
        Timber.d("onChannelChanged");
    	// Radio playback leaves the highlighted program unchanged.
    	if (event.mPlayback.getType() != MediaPlayback.Type.LIVE_RADIO) {
    		mEpgView.setPlayingProgram(event.mPlayback.getProgram());
    	}
    }

    public void refreshEpg() {
        Timber.d("refreshEpg");
        // Repopulates only when the data changed or the view is still empty. The scroll is posted
        // to the view's message queue, so it runs after populateView has returned.
        if (mDataUpdated || mEpgView.isEmpty()) {
            mEpgView.populateView();
            mEpgView.post(new Runnable() {
                @Override
                public void run() {
                    mEpgView.scrollToNow();
                }
            });
            mDataUpdated = false;
        }
    }

    public void forceRefresh() {
        Timber.d("forceRefreshEpg");
        // Sets the channels and marks the data stale but does not populate; the next refreshEpg
        // does that.
        mDataUpdated = true;
        mEpgView.setChannels(Data.getInstance().getTvChannels());
    }

    public void scrollToNow() {
        mEpgView.scrollToNow();
    }

}
