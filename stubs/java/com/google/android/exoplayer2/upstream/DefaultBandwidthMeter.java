// Stand-in for ExoPlayer's upstream.DefaultBandwidthMeter: estimates the bitrate from the HTTP transfers.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultBandwidthMeter {

    /** Returned by getBitrateEstimate before any transfer has ended. */
    public static final long NO_ESTIMATE = -1;

    public interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private long totalBytes;
    private long totalElapsedMs;

    public DefaultBandwidthMeter() {
    }

    public void addEventListener(Handler handler, EventListener listener) {
        handlers.add(handler);
        listeners.add(listener);
    }

    /** Bits per second over every transfer so far. */
    public synchronized long getBitrateEstimate() {
        return totalElapsedMs > 0 ? totalBytes * 8000 / totalElapsedMs : NO_ESTIMATE;
    }

    /** Called by DefaultHttpDataSource when a transfer ends. */
    void onTransferEnd(long bytes, long elapsedMs) {
        if (bytes <= 0 || elapsedMs <= 0) {
            return;
        }
        long bitrate;
        synchronized (this) {
            totalBytes += bytes;
            totalElapsedMs += elapsedMs;
            bitrate = getBitrateEstimate();
        }
        for (int i = 0; i < listeners.size(); i++) {
            EventListener listener = listeners.get(i);
            handlers.get(i).post(() -> listener.onBandwidthSample((int) elapsedMs, bytes, bitrate));
        }
    }
}
