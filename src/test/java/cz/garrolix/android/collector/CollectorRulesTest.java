/*
 * Covers two rules under Robolectric: what RootUtil.isDeviceRooted answers as the build tags
 * change, and how LimitedSizeQueue drops elements once it reaches its cap.
 */
package cz.garrolix.android.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cz.garrolix.android.collector.model.LimitedSizeQueue;
import cz.garrolix.android.collector.util.RootUtil;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** The root answer that gates protected playback and goes into appInfo, and the debug buffer's cap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectorRulesTest {

    @Test
    public void testKeysBuildIsRootedReleaseBuildWithoutSuIsNot() {
        // With test-keys among the tags the answer is rooted, whatever the file system holds.
        ShadowBuild.setTags("dev-keys,test-keys");
        assertTrue(RootUtil.isDeviceRooted());

        // This machine has no su at the Android paths and no /system/xbin/which.
        ShadowBuild.setTags("release-keys");
        assertFalse(RootUtil.isDeviceRooted());
        // Null tags must not throw and count as not rooted.
        ShadowBuild.setTags(null);
        assertFalse(RootUtil.isDeviceRooted());
    }

    @Test
    public void limitedSizeQueueDropsTheOldestBeyondItsSize() {
        // With a cap of 3, adding 1 to 5 leaves 3, 4, 5; add still returns true when it pushes out
        // the oldest.
        LimitedSizeQueue<Integer> queue = new LimitedSizeQueue<>(3);
        for (int i = 1; i <= 5; i++) {
            assertTrue(queue.add(i));
        }
        // Copying into a LinkedList compares the elements in iteration order, oldest first.
        assertEquals(Arrays.asList(3, 4, 5), new LinkedList<>(queue));
        // offer keeps the same cap: 6 pushes out 3.
        queue.offer(6);
        assertEquals(Arrays.asList(4, 5, 6), new LinkedList<>(queue));
    }
}
