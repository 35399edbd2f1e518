// Stand-in for ExoPlayer's ui.DebugTextViewHelper: shows the player's state, position and formats in a TextView, once a second.
package com.google.android.exoplayer2.ui;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class DebugTextViewHelper {

    private static final int REFRESH_INTERVAL_MS = 1000;

    private final SimpleExoPlayer player;
    private final TextView textView;
    private final Runnable updater = this::update;
    private boolean started;

    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public void start() {
        if (!started) {
            started = true;
            update();
        }
    }

    public void stop() {
        started = false;
        textView.removeCallbacks(updater);
    }

    /**
     * Refreshes only on the one-second timer, while ExoPlayer's helper also refreshes on each
     * player state change.
     */
    private void update() {
        textView.setText("playWhenReady:" + player.getPlayWhenReady()
                + " playbackState:" + player.getPlaybackState()
                + " position:" + player.getCurrentPosition() + " ms"
                + "\nvideo:" + player.getVideoFormat()
                + "\naudio:" + player.getAudioFormat());
        textView.removeCallbacks(updater);
        textView.postDelayed(updater, REFRESH_INTERVAL_MS);
    }
}
