/*
 * Supplies seek-bar preview thumbnails for the event currently playing. Each event from
 * setPlaybackEventInfo clears the old state and starts loading timed data. The data comes either
 * from a time-shift URL or from a start-over lookup by event id, which then downloads from the URL
 * it returns. Downloads run on the io scheduler and are handled on the main thread. A reply is
 * dropped when previewData has since been replaced, and a refresh interval in the data starts
 * periodic merging updates. requestSeekBarImage turns a seek position into the nearest thumbnail;
 * it needs setPreviewSeekLayout and at least one event first.
 */
package cz.garrolix.android.seekbarpreview;

import cz.garrolix.android.seekbarpreview.library.PreviewSeekLayout;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.androidapi.util.timeddata.TimedData;
import cz.garrolix.androidapi.util.timeddata.TimedDataEntry;
import cz.garrolix.androidapi.util.timeddata.TimedDataKey;
import cz.garrolix.androidapi.util.timeddata.TimedDataThumbnail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

import timber.log.Timber;

public class PreviewSupplier {

    public static int IMAGE_WIDTH = 800;
    public static int IMAGE_HEIGHT = 450; // 0.5625

    private final TimedDataRepository timedDataRepository;
    private final PreviewCacher previewCacher;
    /**
     * Replaced on each emitted event; async replies compare their captured copy to this by
     * identity to detect that they are stale.
     */
    private PreviewData previewData;
    private PreviewSeekLayout previewSeekLayout;

    /**
     * Null until a download completes and again after reset, which makes requestSeekBarImage
     * return null and request the data.
     */
    private TimedData cachedTimedData = null;
    /**
     * Cleared when the start-over lookup fails, which stops requestTimedData from retrying until
     * the next event resets it.
     */
    private boolean hasStartOver = true;
    /**
     * Seek position in seconds, written by requestSeekBarImage and read by
     * getThumbnailFromTimedData.
     */
    private long currentPosition;
    private ScheduledTask updateTask;

    @Inject
    public PreviewSupplier(TimedDataRepository timedDataRepository, PreviewCacher previewCacher) {
        this.timedDataRepository = timedDataRepository;
        this.previewCacher = previewCacher;

        updateTask = new ScheduledTask();
    }

    final void setPlaybackEventInfo(Observable<PreviewData> playbackEvent) {
        playbackEvent
                .subscribe(
                        previewData -> {
                            // Reset runs before the new event is stored so that the previous
                            // refresh task stops and the old cache is never matched against the
                            // new event.
                            reset();

                            this.previewData = previewData;

                            if (!previewData.getHasTimeShift()) {

                                // Not timeshifted
                                if (previewData.getEventId() != null) {
                                    setStartOverPreviewsUrl();
                                }

                            } else {
                                requestTimedData(previewData);
                            }

                        },
                        this::onError
                );
    }

    void setPreviewSeekLayout(PreviewSeekLayout v) {
        previewSeekLayout = v;
    }

    PreviewTransformation setPreviewTransformation(TimedDataThumbnail t) {
        return previewCacher.setPreviewTransformation(t, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    /**
     * Returns null while data is missing, in which case it also starts a request, or when the data
     * has no entries. Progress is in milliseconds and integer division truncates, so 65999 maps to
     * second 65.
     */
    final ThumbnailInfo requestSeekBarImage(long progress) {
        currentPosition = progress / 1000; // milliseconds to seconds

        TimedData data = cachedTimedData;
        if (data == null) {
            Timber.d("TimeData not yet available ...");
            requestTimedData(previewData);
            return null;
        }

        if (data.getEntries().isEmpty()) {
            return null;
        }

        previewSeekLayout.setShowPreview(true);

        final TimedDataThumbnail thumbnail = getThumbnailFromTimedData(data);
        ThumbnailInfo info = null;
        if (thumbnail != null && cachedTimedData != null) {
            info = new ThumbnailInfo(thumbnail, cachedTimedData.getPrefixUrl());
        }
        return info;
    }

    private void setStartOverPreviewsUrl() {

        // Captured so the reply can be checked against the event current when it arrives.
        final PreviewData requestData = previewData;
        timedDataRepository.getStartOver(previewData.getEventId())
                .subscribe(
                        shift -> {
                            // A reply for an event that has since been replaced is dropped.
                            if (requestData != previewData) {
                                return;
                            }
                            if (shift.getTimedataUrl() != null) {
                                // Stored on previewData so that later requestTimedData calls and
                                // periodic refreshes download directly instead of repeating the
                                // lookup.
                                previewData.setTimeShiftTimeDataUrl(shift.getTimedataUrl());
                                downloadTimedData(shift.getTimedataUrl());
                            } else {
                                // StartOver TimeData not available
                                previewSeekLayout.setShowPreview(false);
                            }
                        },
                        e -> {
                            // Doesn't have StartOver TimeData
                            onError(e);
                            hasStartOver = false;
                        });
    }

    /**
     * A known time-shift URL is downloaded directly. With no URL but an event id, the start-over
     * lookup runs instead. With neither, downloadTimedData receives null and does nothing.
     */
    private void requestTimedData(PreviewData data) {
        if (!hasStartOver) {
            return;
        }

        String timedDataUrl = data.getTimeShiftTimeDataUrl();
        Timber.d("TimedDataUrl " + timedDataUrl);
        if (timedDataUrl == null && data.getEventId() != null) {
            setStartOverPreviewsUrl();
        } else {
            downloadTimedData(timedDataUrl);
        }
    }

    /**
     * Positions are absolute: startTime plus the seek seconds. With startTime 1000.0 and a
     * position of 65, the lookup key is 1065.0 of type THUMBNAIL, and the closest entry on either
     * side is returned.
     */
    private TimedDataThumbnail getThumbnailFromTimedData(TimedData fetchedTimedData) {

        Double startTime = fetchedTimedData.getStartTime();
        if (startTime == null) {
            return null;
        }

        Double position = currentPosition + startTime;
        TimedDataKey currentKey = new TimedDataKey(position, TimedDataEntry.Type.THUMBNAIL);
        TreeMap<TimedDataKey, TimedDataEntry> entries = fetchedTimedData.getEntries();
        TimedDataKey ceil = entries.ceilingKey(currentKey);
        TimedDataKey floor = entries.floorKey(currentKey);
        TimedDataKey key = getNearestKey(currentKey.getStart(), ceil, floor);

        return (TimedDataThumbnail) entries.get(key);
    }

    private TimedDataKey getNearestKey(double currentTime, TimedDataKey ceil, TimedDataKey floor) {

        // A missing neighbour counts as infinitely far, so the other side wins.
        double ceilDiff = (ceil != null) ? Math.abs(ceil.getStart() - currentTime) : Double.MAX_VALUE;
        double floorDiff = (floor != null) ? Math.abs(floor.getStart() - currentTime) : Double.MAX_VALUE;

        // Ties go to floor; with keys at 1060 and 1070 and time 1065, both diffs are 5, so 1060 is
        // chosen.
        return (ceilDiff < floorDiff) ? ceil : floor;
    }

    /**
     * A null URL is ignored.
     */
    private void downloadTimedData(String url) {
        if (url != null) {
            final PreviewData requestData = previewData;
            timedDataRepository.getData(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            data -> {
                                // Data for an event that has since been replaced is dropped.
                                if (requestData == previewData) {
                                    onTimedDataRetrieved(data);
                                }
                            },
                            this::onError
                    );
        }
    }

    private void onTimedDataRetrieved(TimedData data) {
        cachedTimedData = data;

        // Periodic refresh starts only when the data carries an interval.
        if (cachedTimedData.getRefreshInterval() != null) {
            runUpdateTD();
        }
        // The preview is shown only when there is something to display.
        if (!cachedTimedData.getEntries().isEmpty()) {
            previewSeekLayout.setShowPreview(true);
        }
    }

    private void runUpdateTD() {

        if (cachedTimedData == null) {
            return;
        }

        // The interval is in seconds; 30 becomes 30000 milliseconds.
        int interval = cachedTimedData.getRefreshInterval() * 1000;

        updateTask.runDelayedRepeating(0, interval, () -> {
            final PreviewData requestData = previewData;
            // The URL is read on each run, so it follows whatever event is current at that time.
            String timedDataUrl = previewData.getTimeShiftTimeDataUrl();
            if (timedDataUrl != null) {
                timedDataRepository.getData(timedDataUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> {
                                    // reset() may clear the cache, or another event replace this
                                    // one, while a fetch is still running; the result is then
                                    // dropped rather than merged.
                                    if (cachedTimedData == null || requestData != previewData) {
                                        return;
                                    }
                                    // Merged into the existing object instead of replacing it, so
                                    // the reference held by requestSeekBarImage remains valid.
                                    cachedTimedData.updateWith(data);
                                },
                                this::onError
                        );
            }
        });
    }

    private void cancelUpdateTD() {
        updateTask.cancel();
    }

    /**
     * previewData is left as is, because the caller assigns the new event right after this.
     */
    private void reset() {
        cancelUpdateTD();
        cachedTimedData = null;
        hasStartOver = true;
    }

    private void onError(Throwable e) {
        Timber.e(e, "PreviewError");

        // An error can arrive before setPreviewSeekLayout has been called.
        if (previewSeekLayout != null) {
            previewSeekLayout.setShowPreview(false);
        }
    }
}
