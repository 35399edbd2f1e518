// Stand-in for ExoPlayer's Timeline: the prepared stream as one window of one period.
package com.google.android.exoplayer2;

public final class Timeline {

    public static final Timeline EMPTY = new Timeline(0, C.TIME_UNSET);

    private final int periodCount;
    private final long durationMs;

    Timeline(int periodCount, long durationMs) {
        this.periodCount = periodCount;
        this.durationMs = durationMs;
    }

    public boolean isEmpty() {
        return periodCount == 0;
    }

    public Period getPeriod(int periodIndex, Period period) {
        // The single period starts where its window starts.
        period.positionInWindowMs = 0;
        return period;
    }

    @Override
    public String toString() {
        return isEmpty() ? "Timeline[empty]" : "Timeline[durationMs=" + durationMs + "]";
    }

    public static final class Period {
        private long positionInWindowMs;

        public Period() {
        }

        public long getPositionInWindowMs() {
            return positionInWindowMs;
        }
    }
}
