// Stand-in for ExoPlayer's trackselection.TrackSelectionArray: the format chosen for each renderer (null: none).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

public final class TrackSelectionArray {

    private final Format[] selections;

    public TrackSelectionArray(Format... selections) {
        this.selections = selections;
    }

    public Format get(int rendererIndex) {
        return selections[rendererIndex];
    }

    @Override
    public String toString() {
        return Arrays.toString(selections);
    }
}
