/*
 * Checks that CpuUsageTracker turns two readings of kernel CPU counters into percentages, using
 * fake stat files written into a temporary folder that CpuUsageReader takes as its root. The first
 * call has no earlier reading and reports 0 for both shares. The second call reports the change
 * since the first. A second test expects CpuInfoUnavailableException for a missing file, a file
 * without a cpu line, and an unknown process.
 */
package cz.garrolix.android.resourceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** CPU use of the overlay and the device report: the difference of two readings of the kernel counters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpuUsageTrackerTest {

    /**
     * JUnit creates this folder before each test and deletes it after, so every test starts with
     * no stat files.
     */
    @Rule public TemporaryFolder proc = new TemporaryFolder();

    private void write(String path, String text) throws IOException {
        File file = new File(proc.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    // user nice system idle iowait irq softirq steal guest guest_nice
    private void reading(long user, long idle, long appUtime, long appStime) throws IOException {
        // The aggregate cpu line adds up to user + idle + 52 fixed ticks, and a per-core line
        // follows it. In the process line, utime and stime are fields 14 and 15. The command name
        // has a space inside its parentheses, so this only matches if fields are counted after the
        // closing parenthesis.
        write("stat", "cpu  " + user + " 10 20 " + idle + " 5 1 2 0 7 7\ncpu0 1 2 3 4 5 6 7 8 0 0\n");
        write("4242/stat", "4242 (tv app) S 1 4242 0 0 -1 4194624 100 0 0 0 " + appUtime + " " + appStime + " 0 0 20 0 30 0");
    }

    @Test
    public void usageIsTheShareOfTicksBetweenTwoReadings() throws Exception {
        // Makes Process.myPid() return 4242, so the tracker reads 4242/stat.
        ShadowProcess.setPid(4242);
        CpuUsageTracker tracker = new CpuUsageTracker(new CpuUsageReader(proc.getRoot()));

        reading(100, 1000, 40, 10);
        CpuUsageInfo first = tracker.getCpuUsageInfo();
        assertEquals(0.0, first.getTotalCpuPercentage(), 0.0);
        assertEquals(0.0, first.getAppCpuPercentage(), 0.0);

        // total +120 ticks, of them idle +90, so work +30; the app ran 9 + 3 of them.
        reading(130, 1090, 49, 13);
        CpuUsageInfo second = tracker.getCpuUsageInfo();
        // The work share is 30 / 120 = 25%. The app share is 12 / 120 = 10%, so the app is
        // measured against all ticks, not only busy ones.
        assertEquals(25.0, second.getTotalCpuPercentage(), 1e-9);
        assertEquals(10.0, second.getAppCpuPercentage(), 1e-9);
    }

    @Test
    public void unreadableCountersAreReportedAsUnavailable() throws Exception {
        CpuUsageReader reader = new CpuUsageReader(proc.getRoot());
        // The root is still empty here, so there is no stat file at all.
        assertThrows(CpuInfoUnavailableException.class, reader::getCpuInfo);
        write("stat", "intr 1 2 3\n");
        assertThrows(CpuInfoUnavailableException.class, reader::getCpuInfo);
        // Process 7 has no stat file under the root.
        assertThrows(CpuInfoUnavailableException.class, () -> reader.getAppWork(7));
    }
}
