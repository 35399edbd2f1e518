/*
 * Drives the signed-in app through crashes and the periodic reporting, and checks both only
 * through the requests seen in the backend log. The crash test counts collector posts before and
 * after each answer to the crash dialog, so Send must raise the count and Cancel must leave it
 * unchanged.
 */
package cz.garrolix.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.garrolix.android.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** What the app reports: a crash, and its reports to the collector. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ReportingJobsTest extends AppHost {
    /**
     * A successful POST line as the backend log shows it, quotes included, so only whole logged
     * request lines are counted.
     */
    private static final String COLLECTED = "\"POST /collector HTTP/1.1\" 200";

    @Test
    public void crashReport() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        crash(new IllegalStateException("a crash for the report"));
        await("the problem report", () -> requested("/api/problem-report?"));

        relaunch();
        await("the crash dialog", () -> screen().contains("stopped unexpectedly"));
        // Counted before the click because earlier reports may already be in the log, so only
        // growth after Send is checked.
        int posts = count(COLLECTED);
        clickText("Send");
        await("the report at the collector", () -> count(COLLECTED) > posts);

        crash(new IllegalStateException("another crash"));
        relaunch();
        await("the crash dialog", () -> screen().contains("stopped unexpectedly"));
        int before = count(COLLECTED);
        clickText("Cancel");
        // Checked straight after the click with no wait, so Cancel must not have started a post.
        assertEquals(before, count(COLLECTED));
    }

    @Test
    public void collector() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        assertTrue(requested("/api/get-user-info/")); // names the collector endpoint
        idle(60_000); // the report period
        await("reports accepted by the collector", () -> backendLog().contains(COLLECTED));
    }

    private int count(String text) {
        // Pattern.quote keeps the dots and slashes literal, and the -1 limit keeps trailing empty
        // pieces, so a log that ends in the text still counts it. For example, "x T y T" splits
        // into three pieces, which gives 2.
        return backendLog().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
