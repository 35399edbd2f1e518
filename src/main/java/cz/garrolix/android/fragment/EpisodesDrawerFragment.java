package cz.garrolix.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.adapter.EpisodesAdapter;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.vod.event.PlayVodEvent;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the episodes of the series currently playing. Picking one requests playback of that
 * episode.
 */
public class EpisodesDrawerFragment extends Fragment {
    @Inject
	EpisodesAdapter mAdapter;

	@BindView(R.id.right_drawer_episodes_list)
	ExpandableListView mListView;

	private VodEntryFull mVodEntryFull;

	@Inject MainThreadBus mBus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must precede onCreateView, which uses mAdapter right away.
		ComponentUtil.getActivitySubcomponent(this).inject(this);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_right_drawer_episodes, container, false);
		ButterKnife.bind(this, v);

		mAdapter.setOnPlayListener(this::playClicked);
		mListView.setAdapter(mAdapter);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The fragment listens only while resumed. Playback requests posted while paused do not reach
		// it.
		mBus.register(this);
	}

	@Override
	public void onPause() {
		mBus.unregister(this);
		super.onPause();
	}

	@Subscribe
	public void onRequestPlayback(RequestPlaybackEvent request) {
		// Non-VOD and non-series playback leave the list unchanged.
		if(!(request.getPlaybackEvent() instanceof PlayVodEvent) || !((PlayVodEvent) request.getPlaybackEvent()).isSeries()) return;
		PlayVodEvent event = (PlayVodEvent) request.getPlaybackEvent();

		mVodEntryFull = event.getVodEntryFull();
		List<VodEvent> events = event.getVodEntryFull().getEvents();

		// The current event id is set before the items are replaced, so the redraw below
		// highlights the right episode.
		mAdapter.setCurrentEventId(event.getVodEventId());
		mAdapter.setItems(events);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Depends on mVodEntryFull having been set by an earlier series event. The episode's event id
	 * is passed as the event's second argument.
	 */
	private void playClicked(int position) {
		mBus.post(new RequestPlaybackEvent(new PlayVodEvent(mVodEntryFull.getVodEntry().getId(), position, true, mVodEntryFull, 0, false)));
	}

}
