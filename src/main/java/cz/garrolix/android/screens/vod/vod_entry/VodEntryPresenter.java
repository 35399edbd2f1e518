/*
 * Loads one VOD entry by id and fills the detail view: year, poster, genres, score, rating,
 * duration, description, episodes, creators, related entries and favorite state. initView resets
 * the per-entry state, requests the entry, and on success calls setEntry, which decides from the
 * event count whether the entry is a single movie or a series. setEntry and setSeries record the
 * movie's event id and the episode list. onPlayButtonClicked later reads them to choose what to
 * play and from which position. Favorite toggling goes through the API and updates both the view
 * and the cached flag. Bus traffic is limited to the time between afterOnResume and beforeOnPause.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope;
import cz.garrolix.android.mobile.core.event.FavoritesChangedEvent;
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent;
import cz.garrolix.android.event.PlayVodEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryClickedEvent;
import cz.garrolix.android.mobile.vod.event.VodEntryLoadedEvent;
import cz.garrolix.android.util.ListUtil;
import cz.garrolix.android.util.ParameterString;
import cz.garrolix.android.mobile.core.util.StringUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.mobile.vod.util.Validator;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.vod.VodCreator;
import cz.garrolix.androidapi.model.vod.VodCreators;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;

import eu.moderntv.androidmvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@MyActivityScope
class VodEntryPresenter extends BasePresenter<VodEntryView> {

    /**
     * Sentinel for the entry and movie event ids; a real id of 0 would be treated the same as no
     * id.
     */
    public static final long ID_UNAVAILABLE = 0L;

    /**
     * Set by initView and used for favorites, reloads and playback events; while still the
     * sentinel, favorite clicks are ignored.
     */
    private long mEntryId = ID_UNAVAILABLE;
    /**
     * Holds the id of the single event when the entry has exactly one; stays the sentinel for
     * series and for entries with no events.
     */
    private long mMovieEventId = ID_UNAVAILABLE;
    private boolean mIsFavorite = false;
    /**
     * True when the entry has more than one event; this picks the episode path in
     * onPlayButtonClicked.
     */
    private boolean mIsSeries = false;
    /**
     * Assigned only on a successful load while a view is bound; the previous value is kept while a
     * reload is in flight.
     */
    private VodEntryFull mVodEntryFull = null;
    /**
     * Filled in event order by setSeries and cleared by initView; the play and position lookups
     * search only this list.
     */
    private List<VodEvent> mEpisodes = new ArrayList<>();

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final String mSeriesString;
    private final ParameterString mEntrySeasonFormatParStr;
    private final ParameterString mEntryEpisodeFormatParStr;
    private final ApiCalls mApi;
    private final Validator mValidator;
    private final NetInfo mNetInfo;
    private final MainThreadBus mBus;

    @Inject
    VodEntryPresenter(final ApiCalls api, final MainThreadBus bus, final Validator validator, final NetInfo netInfo,
                      @Named("seriesStr") String seriesString,
                      @Named("entrySeasonFormat") ParameterString entrySeasonFormatParStr,
                      @Named("entryEpisodeFormat") ParameterString entryEpisodeFormatParStr) {
        mApi = api;
        mBus = bus;
        mValidator = validator;
        mNetInfo = netInfo;
        mSeriesString = seriesString;
        mEntrySeasonFormatParStr = entrySeasonFormatParStr;
        mEntryEpisodeFormatParStr = entryEpisodeFormatParStr;
    }

    /**
     * Setting the id starts a load right away; there is no separate initialisation step.
     */
    void setEntryId(long entryId) {
        initView(entryId);
    }

    /**
     * The reset and the request run on every call, so a reconnect or a new id replaces the movie
     * id and episodes before the new data arrives.
     */
    void initView(long entryId) {
        mEntryId = entryId;
        // Reset here so a movie id from an earlier entry cannot be played while the new entry
        // loads or if it turns out to be a series.
        mMovieEventId = ID_UNAVAILABLE;
        mEpisodes.clear();

        VodEntryView view = getUpdatableView();
        if (view != null) {
            view.showProgressBar();
            view.hideEntryView();
        }

        Subscription subscription = mApi.getVodEntry(entryId)
                .compose(Util.applySchedulers())
                .subscribe(vodEntryFull -> {
                    VodEntryView aView = getUpdatableView();
                    if (aView != null) {
                        aView.hideProgressBar();
                        // Stored only when a view is bound, so a response that arrives after
                        // unbinding changes none of the cached entry state.
                        mVodEntryFull = vodEntryFull;
                        setEntry(aView, vodEntryFull);
                        aView.scrollToTop();
                        aView.showEntryView();
                        // Posted after the view is filled, so listeners get the same object the
                        // screen shows.
                        mBus.post(new VodEntryLoadedEvent(vodEntryFull));
                    }
                }, throwable -> {
                    Timber.w(throwable, "cannot get vod entry");
                    VodEntryView aView = getUpdatableView();
                    if (aView != null) {
                        aView.hideProgressBar();
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * A series shows the injected series label plus a comma and the year, for example label, 2010;
     * a movie shows just the year; an invalid year hides the field.
     */
    private void setYear(VodEntryView view, Integer year, VodEntry.Type type) {
        if (mValidator.isValidYear(year)) {
            if (type.equals(VodEntry.Type.SERIES)) {
                String yearStr = mSeriesString;
                yearStr += ", " + year;
                view.showYear(yearStr);
            } else  {
                view.showYear(year.toString());
            }
        } else {
            view.hideYear();
        }
    }

    /**
     * Sets up the tabs, then walks the events in order, adding a season header whenever the season
     * changes and an episode row with its watched percentage.
     */
    private void setSeries(final VodEntryView view, final List<VodEvent> events, boolean descriptionAvailable) {
        if (descriptionAvailable) {
            view.showDescriptionEpisodesTabs();
            view.showDescriptionTabContent();
        } else {
            view.hideDescriptionEpisodesTabs();
            view.showEpisodesTabContent();
        }
        // The view rows are cleared, but mEpisodes is not cleared here; it relies on initView
        // having emptied it.
        view.removeAllSeasonsAndEpisodes();
        // Headers are added only when the season differs from the previous non-null season, so the
        // same season appearing in two separate runs gets two headers.
        String prevSeason = null;
        for (VodEvent event : events) {
            mEpisodes.add(event);

            // Events with a null season get no header and leave prevSeason unchanged.
            if (event.getSeason() != null && !event.getSeason().equals(prevSeason)) {
                String seasonName;
                try {
                    // A numeric season such as "2" goes through the season format; a non-numeric
                    // one such as "S2", or a parse failure, falls back to the raw string.
                    int seasonNum = Integer.parseInt(event.getSeason());
                    seasonName = mEntrySeasonFormatParStr.getString(seasonNum);
                } catch (Exception e) {
                    seasonName = event.getSeason();
                }
                view.addSeason(seasonName);
                prevSeason = event.getSeason();
            }

            // Same fallback as seasons: a numeric episode is formatted, anything else is shown as
            // given.
            String episodeName;
            try {
                int episodeNum = Integer.parseInt(event.getEpisode());
                episodeName = mEntryEpisodeFormatParStr.getString(episodeNum);
            } catch (Exception e) {
                episodeName = event.getEpisode();
            }

            Integer duration = event.getDuration();
            Integer watchedPosition = event.getWatchedPosition();

            // Progress stays 0 when the duration or the watched position is missing or zero, which
            // also avoids dividing by zero.
            int i = 0;
            if ((duration != null) && (watchedPosition != null) &&
                    (duration != 0) && (watchedPosition != 0)) {
                // Integer percentage truncated toward zero: a watched position of 30 with a
                // duration of 120 gives 30*100/120 = 25.
                i = watchedPosition * 100 / duration;
            }
            view.addEpisode(event.getId(), episodeName, i);
        }

    }

    /**
     * The director, music and actor lists are used without null checks, so each list shows or
     * hides on its own depending on whether it is empty.
     */
    private void setCreators(final VodEntryView view, final VodCreators creators) {
        List<VodCreator> directors = creators.getDirector();

        if (directors.isEmpty())
            view.hideDirectors();
        else
            view.showDirectors(VodCreator.getListString(directors));

        List<VodCreator> music = creators.getMusic();

        if (music.isEmpty())
            view.hideMusic();
        else
            view.showMusic(VodCreator.getListString(music));

        List<VodCreator> actors = creators.getActor();

        if (actors.isEmpty())
            view.hideActors();
        else
            view.showActors(VodCreator.getListString(actors));
    }

    /**
     * Fills every section of the view from the loaded entry and sets mMovieEventId, mIsSeries,
     * mEpisodes and mIsFavorite, which later clicks depend on.
     */
    private void setEntry(VodEntryView view, final VodEntryFull vodEntryFull) {
        VodEntry entry = vodEntryFull.getVodEntry();
        List<VodEvent> events = vodEntryFull.getEvents();
        List<VodEntry> relatedEntries = vodEntryFull.getRelatedEntries();
        view.setBackdrop(entry.getBackdrop());
        view.setName(entry.getName());

        final VodEntry.Type type = entry.getType();

        setYear(view, entry.getYear(), type);

        view.setPoster(entry.getPoster(), entry.getType().equals(VodEntry.Type.AUDIO));

        if (!ListUtil.isNullOrEmpty(entry.getVodGenres())) {
            view.showGenres(entry.getGenresStr());
        } else {
            view.hideGenres();
        }

        Float score = entry.getScore();

        if (score != null) {
            view.showScore(score);
        } else {
            view.hideScore();
        }

        Integer parentalRating = entry.getParentalRating();

        if (parentalRating != null) {
            // The rating is shown with a plus sign, so 12 is displayed as "12+".
            view.showParentalRating(parentalRating.toString() + "+");
        } else {
            view.hideParentalRating();
        }

        // The shared score row is hidden only when both the score and the parental rating are
        // missing.
        if (score == null && parentalRating == null)
            view.hideScoreLayout();
        else
            view.showScoreLayout();

        // Duration and the movie event id come only from an entry with exactly one event; zero or
        // several events hide the duration.
        if (ListUtil.hasOneItem(events)) {
            VodEvent firstEvent = events.get(0);
            mMovieEventId = firstEvent.getId();
            Integer duration = firstEvent.getDuration();

            if (duration == null) {
                view.hideDuration();
            } else {
                // Integer division truncates, so a duration of 5430 shows as "90 min".
                view.showDuration(Integer.toString(duration / 60) + " min");
            }
        } else {
            view.hideDuration();
        }

        String description = entry.getDescription();
        boolean descriptionAvailable = !StringUtil.isEmptyOrBlank(description);

        if (descriptionAvailable) {
            view.showDescription(description);
        } else {
            view.hideDescription();
        }

        // An entry with exactly one event counts as a movie, so its single event is never added to
        // mEpisodes.
        mIsSeries = ListUtil.hasMoreThanOneItem(events);

        if (!mIsSeries) {
            view.hideDescriptionEpisodesTabs();
            view.showDescriptionTabContent();
        } else {
            setSeries(view, events, descriptionAvailable);
        }

        /* set creators */
        VodCreators creators = entry.getCreators();

        // With null creators the creator sections are not touched, so they keep whatever
        // visibility they had before.
        if (creators != null)
            setCreators(view, creators);

        if (!ListUtil.isNullOrEmpty(relatedEntries))
            view.showRelatedEntries(relatedEntries);
        else
            view.hideRelatedEntries();

        // The cached flag drives which API call the next favorite click makes.
        mIsFavorite = entry.isFavorite();
        view.setFavoriteButton(mIsFavorite);
    }

    /** Unsubscribing rxJava subscriptions before presenting view is destroyed */
    @Override
    public void unbindView() {
        mSubscriptions.clear();
        super.unbindView();
    }

    void beforeOnPause() {
        mBus.unregister(this);
    }

    void afterOnResume() {
        mBus.register(this);
    }

    /// EVENTS

    void onEntryClick(long id) {
        mBus.post(new VodEntryClickedEvent(id));
    }

    /**
     * Adds the entry to favorites if it is not one, otherwise removes it.
     */
    void onFavoriteButtonClicked() {
        if (mEntryId != ID_UNAVAILABLE) {
            // The current flag picks the endpoint: a favorite entry triggers removal, any other
            // entry triggers addition.
            Observable<Boolean> vodEntryFavoriteObservable = mIsFavorite ?
                    mApi.removeFavoriteEntry(mEntryId) : mApi.addFavoriteEntry(mEntryId);
            Subscription subscription = vodEntryFavoriteObservable.compose(Util.applySchedulers()).subscribe(success -> {
                VodEntryView view = getUpdatableView();
                // The flag flips on every emitted value, whatever the boolean it carries, and it
                // flips even when no view is bound.
                mIsFavorite = !mIsFavorite;

                if (view != null) {
                    if (mIsFavorite) {
                        view.showAddedToFavoritesMessage();
                    } else {
                        view.showRemovedFromFavoritesMessage();
                    }

                    view.setFavoriteButton(mIsFavorite);
                }

                // Posted after each toggle so other screens showing favorites can refresh.
                mBus.post(new FavoritesChangedEvent());
            }, throwable -> Timber.w(throwable, "cannot add favorite entry"));

            mSubscriptions.add(subscription);
        }
    }

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        // Reloads the current entry on reconnect; with no entry loaded yet it requests the
        // sentinel id 0.
        if (event.isConnected)
            initView(mEntryId);
    }

    /**
     * Picks the event to play: the event that was clicked, else the movie's only event, else for a
     * series the most recently watched or first episode. Nothing happens while offline or when no
     * event applies.
     */
    void onPlayButtonClicked(Long eventID) {
        if (mNetInfo.isConnected()) {
            long id;
            // A null eventID means the main play button rather than a specific episode row.
            if (eventID == null) {
                if (mMovieEventId == ID_UNAVAILABLE) {
                    if (mIsSeries) {
                        // get last played episode or first episode if none played
                        id = getLastPlayedEpisodeOrFirst().getId();
                    } else {
                        // nothing to play
                        return;
                    }
                } else {
                    id = mMovieEventId;
                }
            } else {
                id = eventID;
            }

            // Series start from the chosen episode's watched position, found in mEpisodes; movies
            // start from the watched position of the entry's first event.
            mBus.post(new PlayVodEvent(mEntryId, id, mIsSeries, mVodEntryFull,
                    mIsSeries ? getEpisodeStartPlaybackPosition(id) : getStartPlaybackPosition(mVodEntryFull.getEvents().get(0))));
        }
    }

    /**
     * Linear search by id; returns null for ids not in mEpisodes, including any movie event.
     */
    private VodEvent findEpisode(long eventId) {
        for (VodEvent event : mEpisodes) {
            if (event.getId() == eventId) {
                return event;
            }
        }
        return null;
    }

    /**
     * An id not found among the episodes starts at position 0.
     */
    private int getEpisodeStartPlaybackPosition(long eventId) {
        VodEvent vodEvent = findEpisode(eventId);
        return vodEvent == null ? 0 : getStartPlaybackPosition(vodEvent);
    }

    private int getStartPlaybackPosition(VodEvent event) {
        Integer watchedPosition = event.getWatchedPosition();
        return watchedPosition != null ? watchedPosition : 0;
    }

    /**
     * Find most recently watched episode. That is, episode with the highest
     * watchedLast timestamp.
     * If none of episodes was ever played, return first episode.
     */
    private VodEvent getLastPlayedEpisodeOrFirst() {
        VodEvent lastPlayedEpisode = null;
        // Starting at 0 means only positive watchedLast values count as played.
        int maxTimestamp = 0;

        for (VodEvent episode : mEpisodes) {
            Integer watchedLast = episode.getWatchedLast();

            // Strict greater-than keeps the earliest episode on ties: values null, 5, 9, 9 select
            // the third episode.
            if (watchedLast != null && watchedLast > maxTimestamp) {
                maxTimestamp = watchedLast;
                lastPlayedEpisode = episode;
            }
        }

        // With no positive watchedLast the first episode is returned, so the list must not be
        // empty.
        if (lastPlayedEpisode == null) {
            // none of episodes was played yet
            lastPlayedEpisode = mEpisodes.get(0);
        }

        return lastPlayedEpisode;
    }

    /**
     * Find last episode that was played. That is, episode with the largest index, that was ever played.
     * If no episode was ever played, returns first episode.
     * If all episodes were played, returns last episode.
     */
    private VodEvent getLastEpisodeThatWasPlayedOrFirst() {
        // Starts at 0 so the first episode is returned when nothing was played.
        int lastPlayedEpisodeIndex = 0;

        for (int i = 0; i < mEpisodes.size(); i++) {
            Integer watchedLast = mEpisodes.get(i).getWatchedLast();
            // The index moves to every played episode, so the highest one wins: values 3, null, 7,
            // null give index 2.
            if (watchedLast != null && watchedLast > 0)
                lastPlayedEpisodeIndex = i;
        }

        return mEpisodes.get(lastPlayedEpisodeIndex);
    }
}
