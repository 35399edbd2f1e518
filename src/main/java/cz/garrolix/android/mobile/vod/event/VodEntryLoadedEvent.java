/*
 * Immutable event wrapping one fully loaded VOD entry; the constructor stores the given reference
 * as is, with no checks.
 */
package cz.garrolix.android.mobile.vod.event;

import cz.garrolix.androidapi.model.vod.VodEntryFull;

public class VodEntryLoadedEvent {

    private final VodEntryFull mVodEntryFull;

    public VodEntryLoadedEvent(VodEntryFull vodEntryFull) {
        mVodEntryFull = vodEntryFull;
    }

    public VodEntryFull getVodEntryFull() {
        return mVodEntryFull;
    }
}
