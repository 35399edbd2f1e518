/*
 * Bus event that both presenters post when a VOD entry is tapped, carrying only its id.
 */
package cz.garrolix.android.mobile.vod.event;

public class VodEntryClickedEvent {

    private final long entryId;

    public VodEntryClickedEvent(long entryId) {
        this.entryId = entryId;
    }

    public long getEntryId() {
        return entryId;
    }
}
