/*
 * Binds every view of a VodEntryFragment layout to its fields and later releases them. The
 * constructor finds each view by id in the given root and assigns it, failing if a required view
 * is missing or has the wrong type. unbind sets all the same fields back to null and may run only
 * once. Detail rows come in pairs: a container and the view that holds the value, for genres,
 * score, duration, director, music and actors. Any field added here must also be looked up in the
 * constructor and cleared in unbind.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.garrolix.android.R;

public final class VodEntryFragment_ViewBinding implements Unbinder {
  private VodEntryFragment target;

  @UiThread
  public VodEntryFragment_ViewBinding(VodEntryFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'content'", ScrollView.class);
    // Title, year and poster use the ids entry_title, entry_year and entry_poster, the same ids
    // that the VodEntriesAdapter view holder looks up in its row layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.entry_title, "field 'title'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.entry_year, "field 'year'", TextView.class);
    target.moreInfoButton = Utils.findRequiredViewAsType(source, R.id.entry_item_more_info_link, "field 'moreInfoButton'", Button.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.entry_poster, "field 'poster'", ImageView.class);
    target.catalogName = Utils.findRequiredViewAsType(source, R.id.entry_poster_catalog, "field 'catalogName'", TextView.class);
    // Containers are fetched as plain View because only the base type is needed, while the value
    // views are cast to their widget types.
    target.genresContainer = Utils.findRequiredView(source, R.id.entry_genres_layout, "field 'genresContainer'");
    target.genres = Utils.findRequiredViewAsType(source, R.id.entry_genres, "field 'genres'", TextView.class);
    target.scoreContainer = Utils.findRequiredView(source, R.id.entry_score_layout, "field 'scoreContainer'");
    target.score = Utils.findRequiredViewAsType(source, R.id.entry_score, "field 'score'", RatingBar.class);
    target.parentalRating = Utils.findRequiredViewAsType(source, R.id.entry_parental_rating, "field 'parentalRating'", TextView.class);
    target.durationContainer = Utils.findRequiredView(source, R.id.stream_duration_layout, "field 'durationContainer'");
    target.duration = Utils.findRequiredViewAsType(source, R.id.stream_duration, "field 'duration'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.entry_description, "field 'description'", TextView.class);
    target.directorContainer = Utils.findRequiredView(source, R.id.entry_director_container, "field 'directorContainer'");
    target.director = Utils.findRequiredViewAsType(source, R.id.entry_director, "field 'director'", TextView.class);
    target.musicContainer = Utils.findRequiredView(source, R.id.entry_music_container, "field 'musicContainer'");
    target.music = Utils.findRequiredViewAsType(source, R.id.entry_music, "field 'music'", TextView.class);
    target.actorsContainer = Utils.findRequiredView(source, R.id.entry_actors_container, "field 'actorsContainer'");
    target.actors = Utils.findRequiredViewAsType(source, R.id.entry_actors, "field 'actors'", TextView.class);
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.entry_backdrop, "field 'backdrop'", ImageView.class);
    target.backdropSpace = Utils.findRequiredView(source, R.id.entry_backdrop_space, "field 'backdropSpace'");
    // Both the buttons and the related entries are RecyclerViews. relatedEntriesContainer is bound
    // as a separate plain View, apart from the list itself.
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttonsContainer'", RecyclerView.class);
    target.relatedEntriesContainer = Utils.findRequiredView(source, R.id.related_entries_container, "field 'relatedEntriesContainer'");
    target.relatedEntries = Utils.findRequiredViewAsType(source, R.id.related_entries, "field 'relatedEntries'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodEntryFragment target = this.target;
    // unbind cannot run twice, because after the first call target is null and this line throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to these views, so the fragment must not
    // touch them after unbind.
    target.progressBar = null;
    target.content = null;
    target.title = null;
    target.year = null;
    target.moreInfoButton = null;
    target.poster = null;
    target.catalogName = null;
    target.genresContainer = null;
    target.genres = null;
    target.scoreContainer = null;
    target.score = null;
    target.parentalRating = null;
    target.durationContainer = null;
    target.duration = null;
    target.description = null;
    target.directorContainer = null;
    target.director = null;
    target.musicContainer = null;
    target.music = null;
    target.actorsContainer = null;
    target.actors = null;
    target.backdrop = null;
    target.backdropSpace = null;
    target.buttonsContainer = null;
    target.relatedEntriesContainer = null;
    target.relatedEntries = null;
  }
}
