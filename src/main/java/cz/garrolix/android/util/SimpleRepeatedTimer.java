/*
 * Tracks, by wall-clock time, whether a set interval has passed since the last reset. The interval
 * must be set first, or both methods throw IllegalStateException. Before the first reset,
 * newOrElapsed is always true.
 */
package cz.garrolix.android.util;

import javax.inject.Inject;

public class SimpleRepeatedTimer {

    private boolean mIntervalSet = false;
    private long mIntervalMillis;
    private boolean mStarted = false;
    private long mLastElapsed;

    @Inject
    SimpleRepeatedTimer() {

    }


    public void setIntervalMillis(final long intervalMillis) {
        mIntervalMillis = intervalMillis;
        mIntervalSet = true;
    }


    private void checkIntervalSet() {
        if (!mIntervalSet) {
            throw new IllegalStateException("Interval not set");
        }
    }

    public boolean newOrElapsed() {
        checkIntervalSet();

        // With an interval of 5000 and a reset at 1000, this is false until 6000 and true from
        // 6000 on. It stays true until reset is called again.
        return !mStarted || (System.currentTimeMillis() >= mLastElapsed + mIntervalMillis);
    }


    public void reset() {
        checkIntervalSet();

        // Marks the timer as started, so from now on only the elapsed time decides.
        mStarted = true;
        mLastElapsed = System.currentTimeMillis();
    }

}
