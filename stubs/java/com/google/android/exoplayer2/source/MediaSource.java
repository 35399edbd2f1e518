// Stand-in for ExoPlayer's source.MediaSource: a stream URI whose manifest (or first bytes) is loaded over HTTP.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSource {

    /** Names a period of the source; the loads reported here (manifests) belong to none. */
    public static final class MediaPeriodId {
        private MediaPeriodId() {
        }
    }

    protected static final int MAX_MANIFEST_BYTES = 4 * 1024 * 1024;

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final List<Handler> eventHandlers = new CopyOnWriteArrayList<>();
    private final List<MediaSourceEventListener> eventListeners = new CopyOnWriteArrayList<>();

    /** Filled by prepareSource. */
    protected long durationMs;
    protected final List<TrackGroup> videoGroups = new ArrayList<>();
    protected final List<TrackGroup> audioGroups = new ArrayList<>();
    protected final List<byte[]> drmInitData = new ArrayList<>();

    protected MediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler,
                          MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        if (eventHandler != null && eventListener != null) {
            addEventListener(eventHandler, eventListener);
        }
    }

    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        eventHandlers.add(handler);
        eventListeners.add(eventListener);
    }

    /** Loads the stream's URL and reads what it tells. Blocks: called by the player on its loading thread. */
    public final void prepareSource() throws IOException {
        durationMs = C.TIME_UNSET;
        videoGroups.clear();
        audioGroups.clear();
        drmInitData.clear();
        readManifest(uri);
    }

    /** Loads uri (through load) and fills the fields above from it. */
    protected abstract void readManifest(Uri uri) throws IOException;

    /** Loads at most maxBytes from uri and reports the load to the event listeners. */
    protected final byte[] load(Uri uri, int maxBytes) throws IOException {
        MediaSourceEventListener.MediaLoadData notMedia = new MediaSourceEventListener.MediaLoadData(C.TIME_UNSET, C.TIME_UNSET);
        dispatch(l -> l.onLoadStarted(0, null, new MediaSourceEventListener.LoadEventInfo(0), notMedia));
        try {
            byte[] data = Util.readToEnd(dataSourceFactory.createDataSource(), new DataSpec(uri), maxBytes);
            dispatch(l -> l.onLoadCompleted(0, null, new MediaSourceEventListener.LoadEventInfo(data.length), notMedia));
            return data;
        } catch (IOException e) {
            dispatch(l -> l.onLoadError(0, null, new MediaSourceEventListener.LoadEventInfo(0), notMedia, e, false));
            throw e;
        }
    }

    protected static Uri resolve(Uri base, String reference) {
        return Uri.parse(URI.create(base.toString()).resolve(reference.trim()).toString());
    }

    private interface Event {
        void send(MediaSourceEventListener listener);
    }

    private void dispatch(Event event) {
        for (int i = 0; i < eventListeners.size(); i++) {
            MediaSourceEventListener listener = eventListeners.get(i);
            eventHandlers.get(i).post(() -> event.send(listener));
        }
    }

    /** C.TIME_UNSET for a live stream or one whose length isn't told. */
    public final long getDurationMs() {
        return durationMs;
    }

    /** The groups of C.TRACK_TYPE_VIDEO or C.TRACK_TYPE_AUDIO. */
    public final TrackGroupArray getTrackGroups(int trackType) {
        List<TrackGroup> groups = trackType == C.TRACK_TYPE_VIDEO ? videoGroups : audioGroups;
        return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }

    /** The PSSH boxes the manifest carries; empty for media in the clear. */
    public final List<byte[]> getDrmInitData() {
        return drmInitData;
    }
}
