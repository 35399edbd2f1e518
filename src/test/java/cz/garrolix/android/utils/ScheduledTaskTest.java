/*
 * Checks ScheduledTask's one-shot and repeating scheduling against Robolectric's main looper. Its
 * clock moves only through idleFor, so each assertion sees exactly which runs have fallen due by
 * that moment.
 */
package cz.garrolix.android.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Timing of ScheduledTask on the main looper's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduledTaskTest {

    /**
     * JUnit builds a new instance for each test, so the task and the counter start fresh every
     * time.
     */
    private final ScheduledTask mTask = new ScheduledTask();
    private final AtomicInteger mRuns = new AtomicInteger();
    private final ShadowLooper mLooper = shadowOf(Looper.getMainLooper());

    @Test
    public void runDelayedRunsOnceAfterTheDelayAndANewCallReplacesThePendingOne() {
        mTask.runDelayed(1000, mRuns::incrementAndGet);
        // One millisecond short of the delay, so nothing may have run yet.
        mLooper.idleFor(999, TimeUnit.MILLISECONDS);
        assertEquals(0, mRuns.get());
        mLooper.idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(1, mRuns.get());
        mLooper.idleFor(10, TimeUnit.SECONDS);
        assertEquals(1, mRuns.get());

        AtomicInteger replaced = new AtomicInteger();
        mTask.runDelayed(500, replaced::incrementAndGet);
        // This call replaces the pending one, so the first runnable never runs and mRuns goes from
        // 1 to 2.
        mTask.runDelayed(500, mRuns::incrementAndGet);
        mLooper.idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(0, replaced.get());
        assertEquals(2, mRuns.get());
    }

    @Test
    public void runDelayedRepeatingRunsAfterTheDelayThenEveryPeriodUntilCancelled() {
        mTask.runDelayedRepeating(100, 1000, mRuns::incrementAndGet);
        mLooper.idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(1, mRuns.get());
        // Runs fall at 100, 1100 and 2100 ms. The one due at 3100 is still 1 ms away at 3099, so
        // the count is 3.
        mLooper.idleFor(2999, TimeUnit.MILLISECONDS);
        assertEquals(3, mRuns.get());
        // 3099 is the whole time since runDelayedRepeating was called (100 + 2999 ms), not the
        // time since the run at 2100.
        assertEquals(3099, mTask.getTimeSpentFromLastTaskMs());

        mTask.cancel();
        mLooper.idleFor(10, TimeUnit.SECONDS);
        assertEquals(3, mRuns.get());
    }
}
