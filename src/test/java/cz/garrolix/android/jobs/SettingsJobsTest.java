/*
 * Exercises the settings, about and debug screens of a signed-in app through taps and by reading
 * the screen dump, toasts and stored preferences. Some tests write the default shared preferences
 * directly to reach a state without the steps that normally lead to it. openDebugScreen sets the
 * debug flag, and ratePrompt sets the start count before sign-in. debugMenuShown reads the main
 * toolbar's menu, so it only makes sense while the main screen is on top.
 */
package cz.garrolix.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.activity.AboutActivity;
import cz.garrolix.android.activity.DebugActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.activity.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Settings, about and the debug mode it unlocks: the debug screen, the resources overlay, the rate prompt. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsJobsTest extends AppHost {

    @Test
    public void streamQualityAndOrientation() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        menu(R.id.action_preferences);
        assertTrue(top() instanceof SettingsActivity);
        // Waits for the qualities request before opening the list whose choices the next lines
        // check.
        await("the server's qualities", () -> requested("/api/get-stream-qualities"));
        clickText("Quality on Wi-Fi");
        assertTrue(screen(), screen().contains("Low (mobile data)") && screen().contains("High (HD)"));
        clickText("Medium");
        clickText("Screen orientation");
        clickText("Landscape");
        assertTrue(screen(), screen().contains("Medium") && screen().contains("Landscape"));

        back();
        assertTrue(top() instanceof MainActivity);
        // (?s) lets .* run across line breaks in the whole log. The pattern needs a playlist GET
        // whose query holds &quality=20& between the ? and the closing quote, so the value must
        // sit between other parameters.
        await("a playlist in the chosen quality", () -> backendLog().matches("(?s).*\"GET /api/playlist\\?[^\"]*&quality=20&.*"));
        // The orientation picked in settings must apply to the main activity once it is back on
        // top.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, top().getRequestedOrientation());
    }

    @Test
    public void summariesAndUpArrow() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        menu(R.id.action_preferences);
        assertTrue(screen(), screen().contains("System setting")); // the orientation's summary, before any change
        // The up arrow is found by its description text, both here from settings and below from
        // about.
        clickText("Navigate up");
        assertTrue(top() instanceof MainActivity);
        menu(R.id.action_about);
        clickText("Navigate up");
        assertTrue(top() instanceof MainActivity);
    }

    @Test
    public void aboutAndDebugMode() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        assertFalse(debugMenuShown());
        menu(R.id.action_about);
        assertTrue(top() instanceof AboutActivity);
        assertTrue(screen(), screen().contains("#about_version: \"" + BuildConfig.VERSION_NAME + "\"")
                && screen().contains("#about_user: \"anna@example.org\""));
        // Taps one to nine. From the fifth tap the toast counts down the taps left as 10 - tap, so
        // tap 5 shows 5 and tap 9 shows 1. The tenth tap below enables debug mode.
        for (int tap = 1; tap < 10; tap++) {
            click(R.id.about_version);
            if (tap >= 5) assertEquals((10 - tap) + " more click(s) to enable debug mode.", toast());
        }
        click(R.id.about_version);
        assertEquals("Debug mode has been enabled.", toast());

        back();
        assertTrue(top() instanceof MainActivity);
        menu(R.id.action_epg); // the toolbar's items are made anew for each screen
        back();
        assertTrue(debugMenuShown());
    }

    @Test
    public void debugScreen() throws Exception {
        openDebugScreen();
        // Registration succeeds, then unregistering succeeds, and a second unregister must fail as
        // not registered, so these steps only hold in this order.
        click(R.id.debug_register_for_drm_button);
        await("the registration", () -> screen().contains("Success"));
        assertTrue(requested("/api/register-for-drm?type=widevine"));
        // button1 is the dialog's positive button, which closes the result before the next tap.
        click(android.R.id.button1);
        click(R.id.debug_unregister_from_drm_button);
        await("the unregistration", () -> requested("/api/unregister-from-drm"));
        assertEquals("Done", toast());
        click(R.id.debug_unregister_from_drm_button);
        await("its error", () -> screen().contains("Error") && screen().contains("not registered"));
        click(android.R.id.button1);

        // The cache must hold files first so the later check means something. After the delete,
        // the folder may either be gone or be empty.
        assertTrue(app.getCacheDir().list().length > 0);
        click(R.id.debug_delete_cache_button);
        assertEquals("Done", toast());
        assertFalse(app.getCacheDir().exists() && app.getCacheDir().list().length > 0);
    }

    @Test
    public void resourcesOverlay() throws Exception {
        openDebugScreen();
        // Back leaves the debug screen, and the overlay's text view is then polled until it shows
        // CPU figures.
        click(R.id.debug_resources_info_toggle);
        back();
        await("the overlay", () -> ((TextView) view(R.id.resources_info_text)).getText().toString().contains("CPU"));
        String overlay = ((TextView) view(R.id.resources_info_text)).getText().toString();
        // The text must start with the CPU line and hold the memory line after a line break.
        assertTrue(overlay, overlay.startsWith("CPU - app / total: ") && overlay.contains("\nMemory - private / total: "));
    }

    @Test
    public void ratePrompt() throws Exception {
        startApp();
        // Written after startApp but before sign-in, so the count is in place when the main screen
        // first opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("start_count", 10).commit(); // ten earlier starts
        // The sign-in is typed out here, not done with signIn, so the preference write can sit
        // between start and the main screen.
        type(R.id.email, "anna@example.org");
        type(R.id.password, "anna-pass-1");
        click(R.id.email_sign_in_button);
        await("the main screen", () -> top() instanceof MainActivity);
        assertTrue(screen(), screen().contains("Do you like the app?"));
        click(R.id.rate_never_button);
        assertFalse(screen().contains("Do you like the app?"));
        // Never must both hide the prompt and store never_rate as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("never_rate", false));
    }

    /** Signed in, with debug mode switched on earlier (as in {@link #aboutAndDebugMode}), the Debug menu item. */
    private void openDebugScreen() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        // Sets the flag that the ten taps in aboutAndDebugMode switch on, so the about screen can
        // be skipped.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("debug_mode_enabled", true).commit();
        menu(R.id.action_debug_screen);
        assertTrue(top() instanceof DebugActivity);
    }

    private boolean debugMenuShown() {
        // Casts the found view to Toolbar, so the main screen's toolbar must be on screen.
        return ((Toolbar) view(R.id.main_toolbar)).getMenu().findItem(R.id.action_debug_screen).isVisible();
    }
}
