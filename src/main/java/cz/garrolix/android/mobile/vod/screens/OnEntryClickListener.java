/*
 * Callback for a tapped VOD entry, which receives only the entry's numeric id.
 */
package cz.garrolix.android.mobile.vod.screens;

public interface OnEntryClickListener {
    void onClick(long entryId);
}
