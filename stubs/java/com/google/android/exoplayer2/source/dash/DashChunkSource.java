// Stand-in for ExoPlayer's source.dash.DashChunkSource: loads a DASH stream's media segments; this player loads none.
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {

    interface Factory {
    }
}
