/*
 * A Fragment that builds and drives the app's left navigation drawer, with live TV and radio
 * channel lists, VOD categories, PVR recordings and a shared search box. Tabs shown in a
 * SlidingTabStrip map through mTabPositionToId to service ids, and the chosen id decides which
 * DrawerTab view is visible and which search listener is active. Content arrives as bus events
 * (playlist, EPG, PVR, playback, PIN lock) that are handled only between onResume and onPause, and
 * each handler reads the PlaylistContainer or ServerDataContainer singletons and pushes their data
 * into the adapters. Three self-rescheduling runnables redraw the lists every minute and are
 * removed in onDestroyView. onActivityCreated must run after onCreateView, because it wires the
 * activity's DrawerLayout and the toggle that later handlers depend on.
 */
package cz.garrolix.android.fragment;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.adapter.ChannelAdapter;
import cz.garrolix.android.adapter.ChannelAdapterGrid;
import cz.garrolix.android.adapter.PvrAdapter;
import cz.garrolix.android.adapter.SearchAdapter;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.VisibilityController;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.event.EpgParsedEvent;
import cz.garrolix.android.mobile.core.event.FavoritesChangedEvent;
import cz.garrolix.android.mobile.core.event.PairingSuccessEvent;
import cz.garrolix.android.mobile.core.event.PinLockEvent;
import cz.garrolix.android.mobile.core.event.PlayLiveEvent;
import cz.garrolix.android.mobile.core.event.PlaybackChangedEvent;
import cz.garrolix.android.mobile.core.event.PlaylistParsedEvent;
import cz.garrolix.android.mobile.core.event.PlaylistPropagatedToUiEvent;
import cz.garrolix.android.mobile.core.event.PvrParsedEvent;
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent;
import cz.garrolix.android.mobile.core.event.ShowPinDialogEvent;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.core.util.Util;
import cz.garrolix.android.mobile.vod.event.VodCategoryClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodSearchEvent;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodCategoryTextListAdapter;
import cz.garrolix.android.ui.SlidingTabStrip;
import cz.garrolix.android.util.ViewUtil;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.Services;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ChannelsDrawerFragment extends Fragment {

	/**
	 * Fixed service ids, not tab positions: a tab's position depends on which services setTabs
	 * adds, so code must go through mTabPositionToId to turn a position into one of these ids.
	 */
	private static final int TV_ID = 0;
	private static final int RADIO_ID = 1;
	private static final int VOD_ID = 2;
	private static final int PVR_ID = 3;

	/**
	 * Set to -1, so it also matches what List.indexOf returns when setTabs did not add the TV tab.
	 */
	private static final int NO_SERVICE = -1;

	@Inject
	ApiCalls mApi;

	@Inject
	MainThreadBus mBus;

	@Inject
	InputMethodManager mInputMethodManager;

	@Inject
	Picasso mPicasso;

	@Inject
	FlavorCustomizations mFlavorCustomizations;

	@Inject
	NetInfo mNetInfo;

	@Inject
	AppPreferences mAppPreferences;

	/**
	 * Pending job that closes the left drawer shortly after playback changes; any touch on the
	 * drawer's views cancels it so the drawer stays open while the user interacts.
	 */
	@Inject
	ScheduledTask mHideDrawersTask;

	@Inject
	PvrAdapter mPvrAdapter;

	@Inject
	SearchAdapter mSearchAdapter;

	@Inject
	VodCategoryTextListAdapter mVodCategoryTextListAdapter;

	@Inject
	StyledResourceProvider mStyledResourceProvider;

	/**
	 * Index is the tab position in mTabs and the value is a service id; for example, with radio
	 * disabled it holds [TV_ID, VOD_ID, PVR_ID], so position 1 means VOD.
	 */
	private List<Integer> mTabPositionToId = new ArrayList<>();
	/**
	 * Service id of the tab most recently applied by setTabsVisibility; onStopPlayback uses it to
	 * decide which channel adapter to reset.
	 */
	private int mLastServiceSelected = NO_SERVICE;

	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private GridView mDrawerListTv;
	private GridView mDrawerListRadio;
	private ListView mDrawerListVod;
	private FrameLayout mVodCategoriesLayout;
	private FrameLayout mDrawerListPvrLayout;
	private ExpandableListView mDrawerListPvrContent;
	private TextView mNoPvrView;
	private ExpandableListView mDrawerListSearch;
	private SearchView mSearchView;
	private SearchView.OnQueryTextListener mEpgSearchListener;
	private SearchView.OnQueryTextListener mVodSearchListener;
	private ImageButton gridSwitch;

	private TextView mPvrCapacityUsed;
	private TextView mPvrCapacityAvailable;
	private ProgressBar mDrawerListPvrProgressBar;
	private ProgressBar mPVRProgress;

	private SlidingTabStrip mTabs;

	/**
	 * Backing lists handed to the channel adapters; the grid/list switch builds new adapters over
	 * these same list objects.
	 */
	private List<Channel> mTvChannelList;
	private List<Channel> mRadioChannelList;
	private ChannelAdapter mTvAdapter;
	private ChannelAdapter mRadioAdapter;

	private ProgressBar progressBar;

	/**
	 * Holds EPG search subscriptions so they can all be cleared in onDestroyView and never call
	 * back into a destroyed view.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	private DrawerTab tvTab = null;
	private DrawerTab radioTab = null;
	private DrawerTab vodTab = null;
	private DrawerTab pvrTab = null;

	/**
	 * Every tab root view paired with its service id, in TV, radio, VOD, PVR order;
	 * doSetTabsVisibility walks this list to show exactly the matching one.
	 */
	private List<DrawerTab> drawerTabs = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must happen before anything reads the @Inject fields, which onCreateView and
		// the bus handlers do.
		ComponentUtil.getActivityNativeSubcomponent(this).inject(this);

		mStyledResourceProvider = new StyledResourceProvider(getActivity());

		setHasOptionsMenu(true);
	}

	/**
	 * Fetches VOD categories for the mobile device type on the schedulers from
	 * Util.applySchedulers and passes them to the category adapter; a failure is only logged and
	 * leaves the current categories in place.
	 */
	public void updateVodCategories() {
		mApi.getVodCategories(ApiCalls.DeviceType.MOBILE)
				.compose(Util.applySchedulers())
				.subscribe(categories -> mVodCategoryTextListAdapter.updateCategories(categories),
						e -> Timber.w(e, "cannot get vod categories")
				);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_left_drawer, container, false);

		// Fresh lists are created on a first start; when state is being restored and both lists
		// already exist on this instance, they are kept so the new adapters show the same
		// channels.
		if (savedInstanceState == null || mTvChannelList == null || mRadioChannelList == null) {
			mTvChannelList = new ArrayList<>();
			mRadioChannelList = new ArrayList<>();
		}
		mDrawerListTv = (GridView) v.findViewById(R.id.left_drawer_list_tv);
		mDrawerListRadio = (GridView) v.findViewById(R.id.left_drawer_list_radio);

		// The grid preference picks four columns with the grid adapter or one column with the
		// plain adapter; refreshDisplayMode and changeGrid later compare against these same column
		// counts.
		if (mAppPreferences.getPrefGrid()) {
			mDrawerListTv.setNumColumns(4);
			mTvAdapter = new ChannelAdapterGrid(getActivity(), mPicasso, mTvChannelList, null);
			mDrawerListRadio.setNumColumns(4);
			mRadioAdapter = new ChannelAdapterGrid(getActivity(), mPicasso, mRadioChannelList, null);
		} else {
			mDrawerListTv.setNumColumns(1);
			mTvAdapter = new ChannelAdapter(getActivity(), mPicasso, mTvChannelList, null);
			mDrawerListRadio.setNumColumns(1);
			mRadioAdapter = new ChannelAdapter(getActivity(), mPicasso, mRadioChannelList, null);
		}

		mDrawerListTv.setAdapter(mTvAdapter);
		// Reads the mTvAdapter field at click time rather than a captured adapter, so clicks keep
		// resolving positions correctly after changeGrid replaces the adapter.
		mDrawerListTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Timber.i("click to live channel");
				clickPlay(mTvAdapter, position, Channel.ChannelType.TV);
			}

		});
		// Returns the result of longClickToast, which decides whether the long press is consumed.
		mDrawerListTv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return longClickToast(mTvAdapter, position);
			}

		});

		mDrawerListRadio.setAdapter(mRadioAdapter);
		mDrawerListRadio.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Timber.i("click to radio channel");
				clickPlay(mRadioAdapter, position, Channel.ChannelType.RADIO);
			}

		});
		mDrawerListRadio.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return longClickToast(mRadioAdapter, position);
			}

		});
		mVodCategoriesLayout = (FrameLayout) v.findViewById(R.id.left_drawer_list_vod);
		mDrawerListVod = (ListView) v.findViewById(R.id.categories_list);
		mDrawerListVod.setAdapter(mVodCategoryTextListAdapter);
		// Offline taps return false and post no event; online taps post a drawer-sourced
		// VodCategoryClickedEvent and return true.
		mVodCategoryTextListAdapter.setListener(id -> {
			if (!mNetInfo.isConnected()) {
				return false;
			}

			mBus.post(new VodCategoryClickedEvent(id, VodCategoryClickedEvent.Source.DRAWER));

			return true;
		});

		//PVR
		mDrawerListPvrLayout = (FrameLayout) v.findViewById(R.id.left_drawer_list_pvr_layout);
		mDrawerListPvrContent = (ExpandableListView) v.findViewById(R.id.left_drawer_list_pvr_content);
		mDrawerListPvrProgressBar = (ProgressBar) v.findViewById(R.id.left_drawer_list_pvr_progress_bar);

		// The capacity bar and the "no records" text are stacked in one vertical layout so they
		// can be added as a single list header.
		LinearLayout listHeadLayout = new LinearLayout(getActivity());
		listHeadLayout.setOrientation(LinearLayout.VERTICAL);
		listHeadLayout.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout capacityView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.pvr_capacity, null);
		mPVRProgress = (ProgressBar) capacityView.findViewById(R.id.pvr_progress);
		mPvrCapacityUsed = (TextView) capacityView.findViewById(R.id.pvr_capacity_stored);
		mPvrCapacityAvailable = (TextView) capacityView.findViewById(R.id.pvr_capacity_available);
		listHeadLayout.addView(capacityView);

		mNoPvrView = ViewUtil.getHeaderTextView(getActivity());
		mNoPvrView.setText(R.string.pvr_no_records);
		listHeadLayout.addView(mNoPvrView);

		// The header is added before the adapter is set, the order ListView required on older
		// platform versions, and is marked not selectable so taps on it are ignored.
		mDrawerListPvrContent.addHeaderView(listHeadLayout, null, false);
		mPvrAdapter.init(null, null); // will be populated after PVR data is parsed
		mDrawerListPvrContent.setAdapter(mPvrAdapter);

		// Each tab view is registered with its fixed service id, whether or not setTabs later
		// shows a tab for it.
		tvTab = new DrawerTab(TV_ID, mDrawerListTv);
		drawerTabs.add(tvTab);
		radioTab = new DrawerTab(RADIO_ID, mDrawerListRadio);
		drawerTabs.add(radioTab);
		vodTab = new DrawerTab(VOD_ID, mVodCategoriesLayout);
		drawerTabs.add(vodTab);
		pvrTab = new DrawerTab(PVR_ID, mDrawerListPvrLayout);
		drawerTabs.add(pvrTab);

		mTabs = (SlidingTabStrip) v.findViewById(R.id.left_drawer_tabs);

		mDrawerListSearch = (ExpandableListView) v.findViewById(R.id.left_drawer_list_search);
		mDrawerListSearch.setAdapter(mSearchAdapter);

		initSearchView(v);
		// EPG search listener, installed by setTabsVisibility for every tab except VOD.
		mEpgSearchListener = new SearchView.OnQueryTextListener() {
			public boolean onQueryTextSubmit(String query) {
				// Queries of one character or less are rejected and returned as unhandled; "ab" is
				// the shortest query that reaches the API.
				if (query.length() > 1) {

					Disposable d = mApi.searchEpg(query)
							.compose(Util.applySchedulers())
							.subscribe(items -> {
								// The result can arrive after the fragment is detached, so it is
								// applied only while the fragment is still added.
								if (isAdded()) populateSearchList(items);
							}, e ->
								Timber.w(e, "cannot search epg")
							);
					disposables.add(d);

					Timber.i("Search through epg ");
					// The keyboard is hidden right after the request is started, without waiting
					// for the result.
					mInputMethodManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
					return true;
				}
				return false;
			}

			public boolean onQueryTextChange(String newText) {
				return false;
			}
		};

		// VOD search listener: applies the same more-than-one-character rule, but posts a
		// VodSearchEvent on the bus instead of calling the API.
		mVodSearchListener = new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				if (s.length() <= 1) {
					return false;
				}

				mInputMethodManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
				mBus.post(new VodSearchEvent(s));

				return true;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				return false;
			}
		};

		gridSwitch = (ImageButton)v.findViewById(R.id.grid_switch);
		gridSwitch.setImageResource(mAppPreferences.getPrefGrid() ? R.drawable.ic_view_list_grey600_36dp : R.drawable.ic_view_module_grey600_36dp);
		gridSwitch.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_ActionBarItemFilter), PorterDuff.Mode.SRC_ATOP);
		// Flips the stored grid preference first and then rebuilds both channel lists, so
		// refreshDisplayMode on a later resume sees a matching column count and does nothing.
		gridSwitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Timber.i("click to change grid preference of channel");
				boolean prefGrid = !mAppPreferences.getPrefGrid();
				mAppPreferences.setPrefGrid(prefGrid);
				changeGrid(prefGrid);
			}

		});

		progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

		// Returns false so the touched view still handles the event normally; the only side effect
		// is cancelling the pending drawer hide.
		View.OnTouchListener touchListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Timber.d("touching!");
				mHideDrawersTask.cancel();
				return false;
			}
		};

		v.setOnTouchListener(touchListener);
		mDrawerListTv.setOnTouchListener(touchListener);
		mDrawerListRadio.setOnTouchListener(touchListener);
		mVodCategoriesLayout.setOnTouchListener(touchListener);
		mDrawerListPvrContent.setOnTouchListener(touchListener);
		mDrawerListSearch.setOnTouchListener(touchListener);
		mTabs.setOnTouchListener(touchListener);

		return v;
	}

	private void initSearchView(View v) {
		mSearchView = (SearchView) v.findViewById(R.id.left_drawer_search);

		// The platform SearchView's internal child views are looked up by resource name to make
		// the query plate transparent and tint the search and close icons.
		ViewGroup vg = (ViewGroup) mSearchView.findViewById(this.getResources().getIdentifier("android:id/search_plate", null, null));
		vg.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

		ImageView icon = (ImageView) mSearchView.findViewById(this.getResources().getIdentifier("android:id/search_mag_icon", null, null));
		icon.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_LeftDrawerSearchIcon), PorterDuff.Mode.SRC_ATOP);

		ImageView closebtn = (ImageView) mSearchView.findViewById(this.getResources().getIdentifier("android:id/search_close_btn", null, null));
		closebtn.setColorFilter(mStyledResourceProvider.getGenericColorResource(R.style.Color_LeftDrawerSearchIcon), PorterDuff.Mode.SRC_ATOP);

		// The search view stays expanded, and closing it re-applies the current tab, which hides
		// the search results list.
		mSearchView.setQueryRefinementEnabled(false);
		mSearchView.setIconifiedByDefault(false);
		// Returning true tells SearchView the listener has handled the close.
		mSearchView.setOnCloseListener(() -> {
			setTabsVisibility(mTabs.getCurrentPosition());
			return true;
		});
	}

	/**
	 * Rebuilds mTabPositionToId and adds one icon tab per available service, in TV, radio, VOD,
	 * PVR order; it does nothing if the fragment has no view yet.
	 */
	public void setTabs(Services services) {
		View v = getView();
		if (v == null) {
			return;
		}
		mTabs = (SlidingTabStrip) v.findViewById(R.id.left_drawer_tabs);
		mTabPositionToId.clear();

		// TV TAB
		if (!services.isTvDefined() || services.isTvEnabled()) {
			mTabPositionToId.add(TV_ID);
			if (mFlavorCustomizations.isLeftDrawerTvTabActive()) {
				mTabs.addIconTabActive(new SlidingTabStrip.ImageTabActive(
						R.drawable.ic_tv_grey600_36dp,
						mFlavorCustomizations.getLeftDrawerTvTabActive()
				), getString(R.string.tab_tv_tooltip));
			} else {
				mTabs.addIconTab(R.drawable.ic_tv_grey600_36dp, getString(R.string.tab_tv_tooltip));
			}
		}

		// RADIO TAB
		if (!services.isRadioDefined() || services.isRadioEnabled()) {
			mTabPositionToId.add(RADIO_ID);
			if (mFlavorCustomizations.isLeftDrawerRadioTabActive()) {
				mTabs.addIconTabActive(new SlidingTabStrip.ImageTabActive(
						R.drawable.ic_radio_grey600_36dp,
						mFlavorCustomizations.getLeftDrawerRadioTabActive()
				), getString(R.string.tab_radio_tooltip));
			} else {
				mTabs.addIconTab(R.drawable.ic_radio_grey600_36dp, getString(R.string.tab_radio_tooltip));
			}
		}

		// VOD TAB
		if (services.isVodEnabled()){
			mTabPositionToId.add(VOD_ID);
			if (mFlavorCustomizations.isLeftDrawerVodTabActive()) {
				mTabs.addIconTabActive(new SlidingTabStrip.ImageTabActive(
						R.drawable.ic_filmstrip_grey600_36dp,
						mFlavorCustomizations.getLeftDrawerVodTabActive()
				), getString(R.string.tab_vod_tooltip));
			} else {
				mTabs.addIconTab(R.drawable.ic_filmstrip_grey600_36dp, getString(R.string.tab_vod_tooltip));
			}
		}

		// PVR TAB
		Timber.d("RecordsAvail def " + !services.isRecordDefined() + " enab " + services.isRecordEnabled());
		if(!services.isRecordDefined() || services.isRecordEnabled()) {
			mTabPositionToId.add(PVR_ID);
			if (mFlavorCustomizations.isLeftDrawerPvrTabActive()) {
				mTabs.addIconTabActive(new SlidingTabStrip.ImageTabActive(
						R.drawable.ic_album_grey600_36dp,
						mFlavorCustomizations.getLeftDrawerPvrTabActive()
				), getString(R.string.tab_pvr_tooltip));
			} else {
				mTabs.addIconTab(R.drawable.ic_album_grey600_36dp, getString(R.string.tab_pvr_tooltip));
			}
		}

		// A tab click passes the tab position, which setTabsVisibility translates into a service
		// id.
		mTabs.setOnTabClickListener(new SlidingTabStrip.OnTabClickListener() {
			@Override
			public void onTabClicked(int position) {
				setTabsVisibility(position);
			}
		});

		// set active tab
		int position = mTabPositionToId.indexOf(TV_ID);
		if (position != NO_SERVICE) {
			mTabs.changeActiveTab(position);
		}
	}

	/**
	 * Plays the tapped channel according to its lock state: unlocked channels post a live playback
	 * request, PIN-locked ones post a PIN dialog request, and any other lock shows a demo dialog
	 * for demo users or a toast with the channel's lock message.
	 */
	private void clickPlay(ChannelAdapter adapter, int position, Channel.ChannelType channelType) {
		Channel channel = (Channel) adapter.getItem(position);

		if (channel.getLocked() == Channel.Locked.NONE) {
			RequestPlaybackEvent playbackEvent = new RequestPlaybackEvent(new PlayLiveEvent(channelType, channel));
			mBus.post(playbackEvent);
		} else if (channel.getLocked() == Channel.Locked.PIN) {

			// The playback for the PIN dialog carries the current program on that channel from the
			// program guide, so it can start once the PIN is accepted.
			MediaPlayback playback = new MediaPlayback.Builder()
					.type(MediaPlayback.Type.LIVE_VIDEO)
					.channel(channel)
					.program(ServerDataContainer.INSTANCE.getProgramGuide()
							.getCurrentProgramOnChannel(channel))
					.build();
			mBus.post(new ShowPinDialogEvent(playback));

		} else {
			if (Data.getInstance().getUser().isDemo) {
				FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
				DialogFragment demoDialogFragment = new DemoDialogFragment();
				demoDialogFragment.show(transaction, DemoDialogFragment.TAG);
			} else {
				Toast.makeText(getActivity().getApplicationContext(), channel.getLockedMessage(), Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Shows an availability toast chosen from two fixed availability strings; for the second value
	 * it shows nothing and returns false, leaving the long press unconsumed.
	 */
	private boolean longClickToast(ChannelAdapter adapter, int position) {
		Channel channel = (Channel) adapter.getItem(position);
		if (channel.getAvailability().equals("vodafone")) {
			Toast.makeText(getActivity().getApplicationContext(), getString(R.string.channel_go_voda), Toast.LENGTH_LONG).show();
			return true;
		} else if (channel.getAvailability().equals("cable")){
			return false;
		} else {
			Toast.makeText(getActivity().getApplicationContext(), getString(R.string.channel_go_toast), Toast.LENGTH_LONG).show();
			return true;
		}
	}

	/**
	 * Sets tabs "container" visibility with given service id
	 */
	private void doSetTabsVisibility(int activeServiceId) {
    	/*
    	 * Set all 4 sub-layouts of left drawer visible/invisible. Decide by active service
    	 */
		for (DrawerTab drawerTab : drawerTabs) {
			// Exactly one tab view is shown, the one whose id equals activeServiceId; an id with
			// no DrawerTab hides them all.
			boolean visible = activeServiceId == drawerTab.getServiceId();
			int visibility = booleanToVisibleOrGone(visible);
			drawerTab.getView().setVisibility(visibility);
		}
	}

	/**
	 * Sets tabs visibility, controlled by tab position
	 */
	private void setTabsVisibility(int position) {
    	/* hide search results */
		mDrawerListSearch.setVisibility(View.GONE);

		// The search results are hidden first; with no tabs mapped there is no service to show, so
		// the method stops before indexing mTabPositionToId, which needs a position within its
		// size.
		if (mTabPositionToId.isEmpty()) {
			return;
		}

		// remember last active tab
		mLastServiceSelected = mTabPositionToId.get(position);

		// The id is stored before use so onStopPlayback knows which channel list is active.
		doSetTabsVisibility(mLastServiceSelected);

    	/* set grid switch visibility on/off */
		int visibility = (mLastServiceSelected == TV_ID || mLastServiceSelected == RADIO_ID) ? View.VISIBLE : View.GONE;
		// The grid/list switch applies only to the TV and radio channel lists.
		gridSwitch.setVisibility(visibility);

    	/* set search listener */
		mSearchView.setOnQueryTextListener(mLastServiceSelected == VOD_ID ? mVodSearchListener : mEpgSearchListener);
	}

	/**
	 * Uses reflection to read the named private ViewDragHelper field of the DrawerLayout and
	 * triples its edge size, widening the strip from which a drawer can be swiped open, for
	 * example 20 px to 60 px; if a field name is not found or access is refused, the error is
	 * logged and the default edge stays.
	 */
	private void expandDrawerSwipeArea(String draggerSideName) {
		try {
			Field ldField = mDrawerLayout.getClass().getDeclaredField(draggerSideName);
			ldField.setAccessible(true);
			ViewDragHelper vdh = (ViewDragHelper) ldField.get(mDrawerLayout);

			Field edgeSizeField = vdh.getClass().getDeclaredField("mEdgeSize");
			edgeSizeField.setAccessible(true);
			// The value is read before it is written, so calling this twice on one side would
			// multiply the edge by nine.
			edgeSizeField.setInt(vdh, edgeSizeField.getInt(vdh) * 3);
		} catch (NoSuchFieldException e) {
			Timber.e(e, "NoSuchFieldException");
		} catch (IllegalAccessException e) {
			Timber.e(e, "IllegalAccessException");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The DrawerLayout lives in the activity layout, so it can only be looked up once the
		// activity has created its views.
		mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

		// expand drawer swipe area from left screen side
		expandDrawerSwipeArea("mLeftDragger");
		// expand drawer swipe area from right screen side
		expandDrawerSwipeArea("mRightDragger");

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(
				getActivity(),                      /* host Activity */
				mDrawerLayout,             			/* DrawerLayout object */
				false, 								/* do not animate the indicator */
				R.drawable.ic_menu_grey600_24dp,	/* nav drawer image to replace 'Up' caret */
				R.string.drawer_open,               /* "open drawer" description for accessibility */
				R.string.drawer_close              	/* "close drawer" description for accessibility */
		) {

			private static final int ID_HOME = android.R.id.home;

			// Handles the home button: it closes the start drawer if visible, or opens it and
			// closes the end drawer so only one drawer is open at a time.
			public boolean onOptionsItemSelected(MenuItem item) {
				// handle toggle action
				if (item != null && item.getItemId() == ID_HOME && isDrawerIndicatorEnabled()) {
					Timber.d("toggle home");

					if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
						mDrawerLayout.closeDrawer(GravityCompat.START);
					} else {
						mDrawerLayout.openDrawer(GravityCompat.START);
						if (mDrawerLayout.isDrawerVisible(GravityCompat.END)) {
							mDrawerLayout.closeDrawer(GravityCompat.END);
						}
					}
					return true;
				}
				return false;
			}

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				// After a drawer settles, its open state is pushed to VisibilityController and the
				// toggle icon is synced.
				super.onDrawerClosed(view);
				setBarVisibility();
				mDrawerToggle.syncState();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				// Focus is cleared so the search box does not pop up the keyboard when the drawer
				// opens.
				super.onDrawerOpened(drawerView);
				setBarVisibility();
				mSearchView.clearFocus();
				mDrawerToggle.syncState();
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Clears any focus the search view took during layout, so the keyboard does not open at
		// start.
		mSearchView.clearFocus();
	}

	/**
	 * Copies the settled open state of the left and right drawers into the VisibilityController
	 * singleton.
	 */
	private void setBarVisibility() {
		VisibilityController controller = VisibilityController.getInstance();
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			controller.setLeftBarVisible(true);
			Timber.i("is open left channel Bar");
		} else {
			controller.setLeftBarVisible(false);
		}
		if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			Timber.i("is open right program Bar");
			controller.setRightBarVisible(true);
		} else {
			controller.setRightBarVisible(false);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Timber.i("onConfigurationChanged - changing the screen orientation");
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Events are received only while resumed; onResume then reconciles any playlist changes
		// missed while paused.
		mBus.register(this);

		refreshDisplayMode();
		// Runs after refreshDisplayMode so any rebuilt adapters receive the channels.
		refreshChannels();
	}

	@Override
	public void onPause() {
		// Unregistered before super.onPause, matching the register in onResume.
		mBus.unregister(this);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Cancels search requests and stops the minute-based redraws; the null check covers a view
		// that was never created.
		disposables.clear();
		if (mDrawerListTv != null) {
			mDrawerListTv.removeCallbacks(mRefreshTV);
			mDrawerListRadio.removeCallbacks(mRefreshRadio);
			mDrawerListPvrContent.removeCallbacks(mRefreshPvr);
		}

		if (mPvrAdapter != null) {
			mPvrAdapter.cancelDisposables();
		}
		if (mSearchAdapter != null) {
			mSearchAdapter.cancelDisposables();
		}
		super.onDestroyView();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {

		Timber.d("onOptionsItemSelected");

		// The drawer toggle gets first chance, so the home button never reaches the switch below.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {

			// The programs action toggles the end drawer and closes the start drawer when opening
			// it, mirroring the home-button handling.
			case R.id.action_programs:
				Timber.i("Open channel right drawer");
				if (mDrawerLayout.isDrawerVisible(GravityCompat.END)) {
					mDrawerLayout.closeDrawer(GravityCompat.END);
				} else {
					mDrawerLayout.openDrawer(GravityCompat.END);
					if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
						mDrawerLayout.closeDrawer(GravityCompat.START);
					}
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
        }

	}

	/**
	 * Safe to call before onActivityCreated, because it skips the sync while the toggle does not
	 * exist yet.
	 */
	public void syncDrawerToggle() {
		if (mDrawerToggle != null) {
			mDrawerToggle.syncState();
		}
	}

	@Subscribe
	public void onPairingSuccess(PairingSuccessEvent event) {
		Timber.d("onPairingSuccess");
		mDrawerToggle.syncState();
	}

	/**
	 * Opens the channel drawer once on first start, and only when a user is present; the
	 * first-start flag is cleared only after opening, so a call with no user leaves it set for a
	 * later call.
	 */
	public void firstRunOpen() {

		// On the first start of the app, open the channel drawer
		if (mAppPreferences.isFirstStart(true)) {
			if (Data.getInstance().getUser() != null) {
				mDrawerLayout.openDrawer(Gravity.LEFT);
				mAppPreferences.setFirstStart(false);
			}
		}
	}

	/**
	 * Called from the bus and also directly with null by onPlaylistParsed and refreshChannels;
	 * only a real bus event (non-null) leads to the PlaylistPropagatedToUiEvent post at the end.
	 */
	@Subscribe
	public void onEpgParsedEvent(EpgParsedEvent event) {
		Timber.d("onEpgParsedEvent");
		// Skips updating when detached or when the login fragment is visible, but still hides the
		// progress bar.
		Fragment loginFragment = ((MainActivity) getActivity()).getLoginFragment();
		if (!isAdded() || (loginFragment != null && loginFragment.isVisible())) {
      /* do not update, is not attached to activity or login is on top */
			progressBar.setVisibility(View.GONE);
			return;
		}

		int visibility;

		List<Channel> tvChannels = PlaylistContainer.INSTANCE.getTvChannels();
		// Visibility is captured before the adapter update and restored after it, so refreshing
		// data never changes which tab is shown.
		visibility = mDrawerListTv.getVisibility();
		if (tvChannels != null) {
			ChannelAdapter adapterTv = (ChannelAdapter) mDrawerListTv.getAdapter();
			adapterTv.addAll(tvChannels);
			adapterTv.setPlayingProgramPosition();
			adapterTv.notifyDataSetChanged();
			// Any pending redraw is removed before a new one is posted, so repeated events keep a
			// single minute timer per list.
			mDrawerListTv.removeCallbacks(mRefreshTV);
			mDrawerListTv.postDelayed(mRefreshTV, 60000);
			mDrawerListTv.setVisibility(visibility);
		}

		List<Channel> radioChannels = PlaylistContainer.INSTANCE.getRadioChannels();
		if (radioChannels != null) {
			visibility = mDrawerListRadio.getVisibility();
			ChannelAdapter adapterRadio = (ChannelAdapter) mDrawerListRadio.getAdapter();
			adapterRadio.addAll(radioChannels);
			adapterRadio.setPlayingProgramPosition();
			adapterRadio.notifyDataSetChanged();
			mDrawerListRadio.removeCallbacks(mRefreshRadio);
			mDrawerListRadio.postDelayed(mRefreshRadio, 60000);
			mDrawerListRadio.setVisibility(visibility);
		}

		// If every content view is gone, the TV list is shown so the drawer is never left empty.
		if (areDrawersGone()) {
			mDrawerListTv.setVisibility(View.VISIBLE);
		}

		// notify other components
		if (event != null) mBus.post(new PlaylistPropagatedToUiEvent());

		progressBar.setVisibility(View.GONE);
	}

	private boolean areDrawersGone() {
		return (mDrawerListTv.getVisibility() == View.GONE
				&& mDrawerListRadio.getVisibility() == View.GONE
				&& mVodCategoriesLayout.getVisibility() == View.GONE
				&& mDrawerListPvrLayout.getVisibility() == View.GONE
				&& mDrawerListSearch.getVisibility() == View.GONE);
	}

	@Subscribe
	public void onPlaylistParsed(PlaylistParsedEvent event) {
		Timber.d("onPlaylistParsed");
		// Reuses the EPG handler with a null event, filling the lists without posting
		// PlaylistPropagatedToUiEvent.
		this.onEpgParsedEvent(null);

		// An empty list has its empty view removed, and the current tab is re-applied so
		// visibility matches the current tab.
		if(PlaylistContainer.INSTANCE.getRadioChannels().isEmpty()){
			mDrawerListRadio.setEmptyView(null);
			setTabsVisibility(mTabs.getCurrentPosition());
		}

		if (PlaylistContainer.INSTANCE.getTvChannels().isEmpty()) {
			mDrawerListTv.setEmptyView(null);
			setTabsVisibility(mTabs.getCurrentPosition());
		}
	}

	@Subscribe
	public void onPvrParsed(PvrParsedEvent event) {
		Timber.d("onPvrParsed");

		// Same guard as the EPG handler: no update while detached or while login is shown.
		Fragment loginFragment = ((MainActivity) getActivity()).getLoginFragment();
		if (!isAdded() || (loginFragment != null && loginFragment.isVisible())) {
	        /* do not update, is not attached to activity or login is on top */
			return;
		}

		// With no PVR data, the lists and capacity views keep their state, but the redraw timer
		// and tab visibility below are still refreshed.
		Pvr pvr = ServerDataContainer.INSTANCE.getPvr();
		if (pvr != null) {
			List<Record> allRecords = ServerDataContainer.INSTANCE.getPvr().getRecords();
			PvrAdapter adapterPvr = (PvrAdapter) mDrawerListPvrContent.getExpandableListAdapter();
			adapterPvr.setData(allRecords, ServerDataContainer.INSTANCE.getPvr().getRules());

			if (allRecords.isEmpty()) {
				mNoPvrView.setVisibility(View.VISIBLE);
			} else {
				mNoPvrView.setVisibility(View.GONE);
			}

			adapterPvr.notifyDataSetChanged();

			mPvrCapacityUsed.setText(cz.garrolix.android.util.Util.getHumanReadableDuration(pvr.getRecordedDuration()));
			mPvrCapacityAvailable.setText(cz.garrolix.android.util.Util.getHumanReadableDuration(pvr.getAvailableDuration()));

			if (pvr.getAvailableDuration() > 0) {
				// Used share as a percentage, computed only when the available duration is above
				// zero to avoid dividing by zero; for example 30 recorded of 120 available gives
				// 30 * 100 / 120 = 25.
				mPVRProgress.setProgress(pvr.getRecordedDuration() * 100 / pvr.getAvailableDuration());
			}

			mDrawerListPvrProgressBar.setVisibility(View.GONE);
			mDrawerListPvrContent.setVisibility(View.VISIBLE);
		}
		// The PVR redraw follows the same single-timer pattern as the channel lists.
		mDrawerListPvrContent.removeCallbacks(mRefreshPvr);
		mDrawerListPvrContent.postDelayed(mRefreshPvr, 60000);

		mSearchAdapter.notifyDataSetChanged();
		setTabsVisibility(mTabs.getCurrentPosition());
	}

	@Subscribe
	public void onPlaybackChanged(PlaybackChangedEvent event) {
		Timber.d("onPlaybackChanged");
		ChannelAdapter adapterTv = (ChannelAdapter) mDrawerListTv.getAdapter();
		ChannelAdapter adapterRadio = (ChannelAdapter) mDrawerListRadio.getAdapter();

		if (event.getPlayback().getChannel() == null) {
			adapterRadio.invalidateCurrentChannel();
			adapterTv.invalidateCurrentChannel();

		} else if (event.getPlayback().getType() != MediaPlayback.Type.LIVE_RADIO) {
			// Any playback type other than live radio marks the channel in the TV list; a playback
			// without a channel clears the mark in both lists.
			adapterTv.setPlayingProgramPosition(event.getPlayback().getChannel());
			adapterRadio.invalidateCurrentChannel();
		} else {
			adapterRadio.setPlayingProgramPosition(event.getPlayback().getChannel());
			adapterTv.invalidateCurrentChannel();
		}
		adapterTv.notifyDataSetChanged();
		adapterRadio.notifyDataSetChanged();
		setTabsVisibility(mTabs.getCurrentPosition());

		// Closes the left drawer one second after playback changes unless a touch on the drawer
		// cancels the task first.
		mHideDrawersTask.runDelayed(1000, () -> hideDrawers());
	}

	/**
	 * Clears the playing mark only in the list of the last selected tab, and only if that adapter
	 * exists.
	 */
	public void onStopPlayback() {
		if (mLastServiceSelected == TV_ID && mTvAdapter != null) {
			mTvAdapter.invalidateCurrentChannel();
			mTvAdapter.notifyDataSetChanged();
		} else if (mLastServiceSelected == RADIO_ID && mRadioAdapter != null) {
			mRadioAdapter.invalidateCurrentChannel();
			mRadioAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Closes only the left drawer; an open right drawer is left open.
	 */
	private void hideDrawers() {
		Timber.d("hideDrawers()");
		mDrawerLayout.closeDrawer(Gravity.LEFT);
	}

	/**
	 * Hides every tab view and shows the search results list in their place; closing the search
	 * box or switching tabs hides it again.
	 */
	private void populateSearchList(List<Program> programs) {
		mDrawerListTv.setVisibility(View.GONE);
		mDrawerListRadio.setVisibility(View.GONE);
		mVodCategoriesLayout.setVisibility(View.GONE);
		mDrawerListPvrLayout.setVisibility(View.GONE);

		SearchAdapter adapterSearch = (SearchAdapter) mDrawerListSearch.getExpandableListAdapter();
		adapterSearch.setData(programs);
		adapterSearch.notifyDataSetChanged();
		mDrawerListSearch.setVisibility(View.VISIBLE);
	}

	/**
	 * Passes the container's current TV and radio lists to the adapters again, so the shown lock
	 * state matches the latest data.
	 */
	@Subscribe
	public void onPinLockEvent(PinLockEvent event) {
		Timber.d("onPinLockEvent");

		ChannelAdapter adapterTv = (ChannelAdapter) mDrawerListTv.getAdapter();
		ChannelAdapter adapterProgram = (ChannelAdapter) mDrawerListRadio.getAdapter();
		adapterTv.addAll(PlaylistContainer.INSTANCE.getTvChannels());
		adapterTv.notifyDataSetChanged();
		adapterProgram.addAll(PlaylistContainer.INSTANCE.getRadioChannels());
		adapterProgram.notifyDataSetChanged();
		setTabsVisibility(mTabs.getCurrentPosition());
	}

	/**
	 * Clears all four adapters and then invalidates them, so the lists drop their old views.
	 */
	public void clearData() {
		mTvAdapter.clearData();
		mRadioAdapter.clearData();
		mPvrAdapter.clearData();
		mSearchAdapter.clearData();

		mTvAdapter.notifyDataSetInvalidated();
		mRadioAdapter.notifyDataSetInvalidated();
		mPvrAdapter.notifyDataSetInvalidated();
		mSearchAdapter.notifyDataSetInvalidated();
	}

	/**
	 * Rebuilds a channel list as one column with a new plain adapter over the same channel list,
	 * carrying over the playing position so the highlight survives the switch.
	 */
	private ChannelAdapter setListDisplay(GridView listView, ChannelAdapter adapter, List<Channel> channels) {

		Integer playingPosition = adapter.getPlayingProgramPosition();

		// The old adapter is detached before the column count changes, so no redraw mixes the old
		// adapter with the new layout.
		listView.setAdapter(null);
		listView.setNumColumns(1);

		ChannelAdapter newAdapter = new ChannelAdapter(getActivity(), mPicasso, channels, playingPosition);
		listView.setAdapter(newAdapter);

		gridSwitch.setImageResource(R.drawable.ic_view_module_grey600_36dp);

		return newAdapter;
	}

	/**
	 * Grid counterpart of setListDisplay: four columns, ChannelAdapterGrid, same playing position
	 * carried over.
	 */
	private ChannelAdapter setGridDisplay(GridView listView, ChannelAdapter adapter, List<Channel> channels) {

		Integer playingPosition = adapter.getPlayingProgramPosition();

		listView.setAdapter(null);
		listView.setNumColumns(4);
		ChannelAdapterGrid newAdapter = new ChannelAdapterGrid(getActivity(), mPicasso, channels, playingPosition);
		listView.setAdapter(newAdapter);

		gridSwitch.setImageResource(R.drawable.ic_view_list_grey600_36dp);

		return newAdapter;
	}

	/**
	 * The returned adapter must be stored back into the field, because the click handlers and the
	 * redraw runnables read the field.
	 */
	private void setTvGridDisplay() {
		mTvAdapter = setGridDisplay(mDrawerListTv, mTvAdapter, mTvChannelList);
	}

	private void setRadioGridDisplay() {
		mRadioAdapter = setGridDisplay(mDrawerListRadio, mRadioAdapter, mRadioChannelList);
	}

	private void setTvListDisplay() {
		mTvAdapter = setListDisplay(mDrawerListTv, mTvAdapter, mTvChannelList);
	}

	private void setRadioListDisplay() {
		mRadioAdapter = setListDisplay(mDrawerListRadio, mRadioAdapter, mRadioChannelList);
	}

	/**
	 * Rebuilds only the lists whose column count (1 or 4) disagrees with the stored preference, so
	 * a resume with no change creates no new adapters.
	 */
	private void refreshDisplayMode() {
		if (mAppPreferences.getPrefGrid()) {
			if (mDrawerListTv.getNumColumns() == 1) {
				setTvGridDisplay();
			}
			if (mDrawerListRadio.getNumColumns() == 1) {
				setRadioGridDisplay();
			}
		} else {
			if (mDrawerListTv.getNumColumns() == 4) {
				setTvListDisplay();
			}
			if (mDrawerListRadio.getNumColumns() == 4) {
				setRadioListDisplay();
			}
		}
	}

	/**
	 * Rebuilds both lists for the new mode, then sets and tints the switch icon and re-applies the
	 * current tab's visibility.
	 */
	private void changeGrid(boolean grid) {
		if (grid) {
			setTvGridDisplay();
			setRadioGridDisplay();
		} else {
			setTvListDisplay();
			setRadioListDisplay();
		}
		gridSwitch.setImageResource(grid ? R.drawable.ic_view_list_grey600_36dp : R.drawable.ic_view_module_grey600_36dp);
		mStyledResourceProvider.changeDrawableColor(gridSwitch.getDrawable(), R.style.Color_ActionBarItemFilter);
		setTabsVisibility(mTabs.getCurrentPosition());
	}

	/**
	 * Runs the playlist and EPG handlers with null events when both container lists exist and
	 * either list's item count differs from them; matching counts leave the lists untouched.
	 */
	private void refreshChannels() {

		List<Channel> tvChannels = PlaylistContainer.INSTANCE.getTvChannels();
		List<Channel> radioChannels = PlaylistContainer.INSTANCE.getRadioChannels();
		if (tvChannels != null && radioChannels != null) {
			if (mDrawerListTv.getCount() != tvChannels.size() || mDrawerListRadio.getCount() != radioChannels.size()) {
				this.onPlaylistParsed(null);
				this.onEpgParsedEvent(null);
			}
		}
	}

	public void setVodCategorySelected(long categoryId) {
		mVodCategoryTextListAdapter.setSelected(categoryId);
	}

	public void setNoVodCategorySelected() {
		mVodCategoryTextListAdapter.setNoVodCategorySelected();
	}

	@Subscribe
	public void onFavoritesChangedEvent(FavoritesChangedEvent event) {
		updateVodCategories();
	}

	// periodically redraw the lists so the current programs stay up to date

	private Runnable mRefreshTV = new Runnable() {
		// Redraws the TV list so the current programs stay up to date, then posts itself again
		// after 60 seconds; the loop runs until onDestroyView removes it.
		public void run() {
			// Visibility is captured and restored around the redraw so a timed refresh never
			// reveals a hidden tab.
			int visibility = mDrawerListTv.getVisibility();
			mTvAdapter.notifyDataSetChanged();
			mDrawerListTv.postDelayed(mRefreshTV, 60 * 1000);
			mDrawerListTv.setVisibility(visibility);
		}
	};

	private Runnable mRefreshRadio = new Runnable() {
		// Same one-minute redraw loop for the radio list, through the mRadioAdapter field so it
		// follows grid/list switches.
		public void run() {
			int visibility = mDrawerListRadio.getVisibility();
			mRadioAdapter.notifyDataSetChanged();
			mDrawerListRadio.postDelayed(mRefreshRadio, 60 * 1000);
			mDrawerListRadio.setVisibility(visibility);
		}
	};

	private Runnable mRefreshPvr = new Runnable() {
		// Same one-minute redraw loop for the PVR list, started from onPvrParsed.
		public void run() {
			int visibility = mDrawerListPvrContent.getVisibility();
			mPvrAdapter.notifyDataSetChanged();
			mDrawerListPvrContent.postDelayed(mRefreshPvr, 60 * 1000);
			mDrawerListPvrContent.setVisibility(visibility);
		}
	};

	@Override
	public void onDestroy() {
		// Cancels a pending drawer hide so it cannot run after the fragment is destroyed.
		mHideDrawersTask.cancel();
		super.onDestroy();
	}

	/**
	 * GONE rather than INVISIBLE, so hidden tab views take no layout space.
	 */
	private int booleanToVisibleOrGone(boolean visible) {
		return visible ? View.VISIBLE : View.GONE;
	}

}
