package cz.garrolix.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import javax.inject.Inject;

/**
 * Runs one job on the main thread after a delay, once or repeatedly. A task holds one job at a
 * time: scheduling again replaces the pending one, and cancel() drops it.
 */
public class ScheduledTask {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPending;
    private long mScheduledAtMs;

    @Inject
    public ScheduledTask() {
    }

    public void runDelayed(long delayMs, final Runnable task) {
        schedule(delayMs, new Runnable() {
            @Override
            public void run() {
                mPending = null;
                task.run();
            }
        });
    }

    /**
     * The first run comes after delayMs, then one every periodMs until cancel().
     */
    public void runDelayedRepeating(long delayMs, final long periodMs, final Runnable task) {
        schedule(delayMs, new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(this, periodMs);
                task.run();
            }
        });
    }

    public void cancel() {
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
            mPending = null;
        }
    }

    /**
     * Milliseconds since the job was last scheduled (0 before the first one).
     */
    public long getTimeSpentFromLastTaskMs() {
        return mScheduledAtMs == 0 ? 0 : SystemClock.uptimeMillis() - mScheduledAtMs;
    }

    private void schedule(long delayMs, Runnable runnable) {
        cancel();
        mPending = runnable;
        mScheduledAtMs = SystemClock.uptimeMillis();
        mHandler.postDelayed(runnable, delayMs);
    }
}
