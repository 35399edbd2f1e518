package cz.garrolix.android.screens.vod.vod_entry;

import cz.garrolix.androidapi.model.vod.VodEntry;

import eu.moderntv.androidmvp.UpdatableView;

import java.util.List;

/**
 * Screen operations for a video-on-demand entry. Most details come as show and hide pairs, so an
 * absent value can hide its row. Seasons and episodes are built up one add call at a time and
 * cleared with removeAllSeasonsAndEpisodes.
 */
interface VodEntryView extends UpdatableView {

    public void setName(String name);
    public void setPoster(String poster, boolean square);
    public void setBackdrop(String backdrop);
    public void setFavoriteButton(boolean entryInFav);
    // year
    public void showYear(String year);
    public void hideYear();
    // genres
    public void showGenres(String genres);
    public void hideGenres();
    // score
    public void showScore(float score);
    /**
     * Score works at two levels: showScore and hideScore act on the value, while showScoreLayout
     * and hideScoreLayout act on the layout around it.
     */
    public void showScoreLayout();
    public void hideScore();
    public void hideScoreLayout();
    // parental rating
    public void showParentalRating(String parentalRating);
    public void hideParentalRating();
    // duration
    public void showDuration(String duration);
    public void hideDuration();
    // description
    public void showDescription(String description);
    public void hideDescription();
    // directors
    public void showDirectors(String directors);
    public void hideDirectors();
    // actors
    public void showActors(String actors);
    public void hideActors();
    // music
    public void showMusic(String music);
    public void hideMusic();
    // episodes or related entries
    public void showRelatedEntries(List<VodEntry> relatedEntries);
    public void hideRelatedEntries();
    // seasons
    public void addSeason(String title);
    public void addEpisode(Long episodeId, String title, int number);
    /**
     * Clears everything that addSeason and addEpisode have added.
     */
    public void removeAllSeasonsAndEpisodes();
    // empty screen
    public void hideDescriptionEpisodesTabs();
    public void hideEntryView();
    // entry screen
    public void showRemovedFromFavoritesMessage();
    public void showAddedToFavoritesMessage();
    public void showDescriptionEpisodesTabs();
    public void showDescriptionTabContent();
    public void showEpisodesTabContent();
    public void showEntryView();
    // others
    public void hideProgressBar();
    public void showProgressBar();
    public void scrollToTop();
}
