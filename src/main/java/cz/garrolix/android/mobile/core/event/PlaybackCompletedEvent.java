/*
 * Immutable wrapper around one MediaPlayback reference, which getPlayback() returns exactly as it
 * was passed in.
 */
package cz.garrolix.android.mobile.core.event;

import cz.garrolix.android.mobile.core.media.MediaPlayback;

public class PlaybackCompletedEvent {

    private final MediaPlayback mPlayback;

    public PlaybackCompletedEvent(MediaPlayback playback) {
        mPlayback = playback;
    }

    public MediaPlayback getPlayback() {
        return mPlayback;
    }
}
