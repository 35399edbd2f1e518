// Stand-in for ExoPlayer's PlaybackParameters: playback speed and pitch; this player plays at normal speed only.
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
