package cz.garrolix.android.collector;

/**
 * Told whether a post to the collector succeeded.
 */
public interface CollectorPostCallback {
    void response(boolean success);
}
