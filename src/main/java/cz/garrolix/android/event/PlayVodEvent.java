/*
 * Immutable playback request for a VOD item: all five values are fixed in the constructor and
 * exposed only through getters. It carries the numeric entry and event ids as well as the full
 * entry object, plus a series flag and a start position, all passed through unchanged.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.vod.VodEntryFull;

public class PlayVodEvent extends PlaybackEvent {

    private final long vodEntryId;
    private final long vodEventId;
    private final boolean isSeries;
    private final VodEntryFull vodEntryFull;
    private final int mStartPosition;

    public PlayVodEvent(long vodEntryId, long vodEventId, boolean isSeries, VodEntryFull vodEntryFull, int startPosition) {
        this.vodEntryId = vodEntryId;
        this.vodEventId = vodEventId;
        this.isSeries = isSeries;
        this.vodEntryFull = vodEntryFull;
        this.mStartPosition = startPosition;
    }

    public long getVodEntryId() {
        return vodEntryId;
    }

    public long getVodEventId() {
        return vodEventId;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public VodEntryFull getVodEntryFull() {
        return vodEntryFull;
    }

    public int getStartPosition() {
        return mStartPosition;
    }
}
