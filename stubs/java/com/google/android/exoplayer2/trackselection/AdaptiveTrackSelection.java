// Stand-in for ExoPlayer's trackselection.AdaptiveTrackSelection: picks a format of a group by the measured bandwidth.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory {
        /** Share of the bandwidth estimate a format's bitrate may take. */
        private static final float BANDWIDTH_FRACTION = 0.75f;

        private final DefaultBandwidthMeter bandwidthMeter;

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }

        /** The highest bitrate that fits the estimate; the lowest one when none fits or nothing was measured. */
        Format select(TrackGroup group) {
            long allowed = (long) (bandwidthMeter.getBitrateEstimate() * BANDWIDTH_FRACTION);
            Format best = null;
            Format lowest = group.getFormat(0);
            for (int i = 0; i < group.length; i++) {
                Format format = group.getFormat(i);
                if (format.bitrate < lowest.bitrate) {
                    lowest = format;
                }
                if (format.bitrate <= allowed && (best == null || format.bitrate > best.bitrate)) {
                    best = format;
                }
            }
            return best != null ? best : lowest;
        }
    }
}
