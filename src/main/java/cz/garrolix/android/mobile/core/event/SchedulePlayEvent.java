/*
 * Deprecated holder for one public, mutable MediaPlayback reference set at construction.
 */
package cz.garrolix.android.mobile.core.event;

import cz.garrolix.android.mobile.core.media.MediaPlayback;

@Deprecated
public class SchedulePlayEvent {
    public MediaPlayback playback;

    public SchedulePlayEvent(MediaPlayback playback) {
        this.playback = playback;
    }
}
