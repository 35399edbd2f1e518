// Stand-in for ExoPlayer's trackselection.MappingTrackSelector: keeps which track groups each renderer was offered.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {

    public static final class MappedTrackInfo {
        private final TrackGroupArray[] rendererTrackGroups;

        MappedTrackInfo(TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;

    /** Null until a player has offered tracks. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final TrackSelectionArray selectTracks(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
        // Receives the groups already split per renderer, whereas ExoPlayer's selector maps a
        // source's groups to renderers itself, by their capabilities.
        currentMappedTrackInfo = new MappedTrackInfo(rendererTrackGroups);
        Format[] selections = new Format[rendererTrackTypes.length];
        for (int i = 0; i < selections.length; i++) {
            selections[i] = rendererTrackGroups[i].length == 0 ? null
                    : selectFormat(rendererTrackTypes[i], rendererTrackGroups[i]);
        }
        return new TrackSelectionArray(selections);
    }

    /** Picks one format from a renderer's non-empty groups. */
    protected abstract Format selectFormat(int trackType, TrackGroupArray trackGroups);
}
