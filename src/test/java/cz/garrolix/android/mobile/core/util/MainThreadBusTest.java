/*
 * Checks that MainThreadBus delivers posted events to registered subscribers on the main looper's
 * thread. Robolectric's main looper only runs queued work when idled, so each test can see whether
 * a post was delivered at once or queued. The bus is built with ThreadEnforcer.ANY, so it may be
 * used from any thread.
 */
package cz.garrolix.android.mobile.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bus hands every event to its subscribers on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainThreadBusTest {

    /**
     * Records each event and the thread it arrived on, in order, so both can be compared after the
     * looper runs.
     */
    public static class Subscriber {
        final List<String> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }
    }

    /**
     * JUnit makes a fresh instance for each test, so each test gets its own bus and an empty
     * subscriber.
     */
    private final MainThreadBus mBus = new MainThreadBus(ThreadEnforcer.ANY);
    private final Subscriber mSubscriber = new Subscriber();

    @Test
    public void eventPostedFromAnotherThreadArrivesOnTheMainThread() throws Exception {
        mBus.register(mSubscriber);
        Thread worker = new Thread(() -> mBus.post("from worker"));
        worker.start();
        // join makes sure post has returned before the check, so an empty list means the event was
        // queued and is not a timing accident.
        worker.join();
        assertTrue("not delivered on the worker", mSubscriber.events.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("from worker"), mSubscriber.events);
        assertSame(Looper.getMainLooper().getThread(), mSubscriber.threads.get(0));
    }

    @Test
    public void postOnTheMainThreadDeliversAtOnceAndPostToMainAfterTheCallerReturns() {
        mBus.register(mSubscriber);
        mBus.post("now");
        // post on the main thread delivers during the call, but postToMain queues even here, so
        // only "now" is seen until the looper runs.
        mBus.postToMain("later");
        assertEquals(Arrays.asList("now"), mSubscriber.events);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("now", "later"), mSubscriber.events);

        mBus.unregister(mSubscriber);
        // After unregister, posts reach nobody, so the count stays at two.
        mBus.post("after unregister");
        assertEquals(2, mSubscriber.events.size());
    }
}
