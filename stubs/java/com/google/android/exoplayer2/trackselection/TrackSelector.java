// Stand-in for ExoPlayer's trackselection.TrackSelector: picks the tracks a player plays, and tells it when to pick again.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {

    private Runnable invalidationListener;

    /** Called by the player that uses this selector; a later player replaces an earlier one. */
    public final void init(Runnable invalidationListener) {
        this.invalidationListener = invalidationListener;
    }

    /** One format per renderer, from the groups each renderer can play. */
    public abstract TrackSelectionArray selectTracks(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups);

    /** Asks the player to select again, after the selection parameters changed. */
    protected final void invalidate() {
        if (invalidationListener != null) {
            invalidationListener.run();
        }
    }
}
