/*
 * Checks live TV after sign-in: the requests made at session start, back and menu navigation, the
 * home screen with pull to refresh, the channels drawer's tabs and grid switch, recovery after the
 * network drops and returns, and an EPG reload on broadcast. Expected titles come from showNow,
 * which reads the backend's schedule data and works out what each schedule airs at this moment, so
 * the assertions hold at any time of day. The guide tests in EpgJobsTest import showNow for the
 * same reason.
 */
package cz.garrolix.android.jobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.R;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Live TV: the session start, navigation, the home screen, the channels drawer, the network and the EPG broadcast. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LiveTvJobsTest extends AppHost {

    @Test
    public void sessionStart() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        // The test waits for these three calls, then checks that the other session calls were made
        // as well.
        await("the session", () -> requested("/api/get-pvr") && requested("/vod-api/get-category-entries") && requested("/api/epg?time="));
        for (String call : new String[] {"/api/time", "/api/get-user-info/", "/api/drm-registration?type=widevine", "/api/playlist?uuid=", "&cast=chromecast"}) {
            assertTrue(call, requested(call));
        }
        drawer().openDrawer(GravityCompat.START, false);
        settle();
        String drawer = screen();
        // The drawer's rows must show what the general, news and films schedules each air now.
        for (String schedule : new String[] {"general", "news", "films"}) assertTrue(drawer, drawer.contains("#program_title: \"" + showNow(schedule) + "\""));
    }

    @Test
    public void navigation() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        menu(R.id.action_epg);
        assertTrue(screen(), screen().contains("NewEpgFragment"));
        back();
        assertFalse(screen(), screen().contains("NewEpgFragment"));
        // Back from the EPG returns to the home screen.
        assertTrue(screen(), screen().contains("HomeScreenFragment"));

        menu(R.id.action_epg);
        menu(R.id.action_home);
        // Choosing Home from the menu also leaves the EPG.
        assertTrue(screen(), screen().contains("HomeScreenFragment") && !screen().contains("NewEpgFragment"));

        menu(android.R.id.home); // the toolbar's drawer button
        frames(1000);
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        back();
        frames(1000);
        assertFalse(drawer().isDrawerVisible(GravityCompat.START));
        assertTrue(screen(), screen().contains("HomeScreenFragment"));
        back(); // nothing left behind home: the app closes
        // With nothing behind home, mStack must hold no activity.
        assertTrue(mStack.isEmpty());
    }

    @Test
    public void homeScreen() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        await("the home screen", () -> screen().contains("Recommended"));
        assertTrue(screen(), screen().contains("Favourite channels") && screen().contains("#event_title: \"" + showNow("general") + "\"")
                && screen().contains("#title: \"Prime Drama\""));
        // The content-home loads are counted before the pull, so a refresh shows up as a higher
        // count.
        int loads = requests("/api/content-home");
        swipe(R.id.swipe_refresh_layout, 0, 600); // pull to refresh
        await("the home screen again", () -> requests("/api/content-home") > loads);
        clickText(R.id.sections, showNow("news")); // a favourite channel's card
        // The news card plays channel 2 live.
        await("live playback", () -> requested("GET /stream/live/2/index.m3u8"));
        assertTrue(screen(), screen().contains("VideoFragment") && !screen().contains("HomeScreenFragment"));
    }

    @Test
    public void channelsDrawer() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        drawer().openDrawer(GravityCompat.START, false);
        settle();
        clickText(R.id.left_drawer_tabs, "Radio");
        assertTrue(screen(), screen().contains("#program_title: \"" + showNow("music") + "\"")
                && !screen().contains("#program_title: \"" + showNow("news") + "\""));
        clickText(R.id.left_drawer_tabs, "TV");
        assertTrue(screen(), screen().contains("#program_title: \"" + showNow("news") + "\""));
        click(R.id.grid_switch);
        // With the grid switch on, the rows carry no programme titles; a second tap brings the
        // titles back.
        assertFalse(screen(), screen().contains("#program_title"));
        click(R.id.grid_switch);
        assertTrue(screen(), screen().contains("#program_title: \"" + showNow("news") + "\""));
        clickText(R.id.left_drawer_list_tv, showNow("general"));
        await("Channel One", () -> requested("GET /stream/live/1/index.m3u8"));
        assertTrue(screen(), screen().contains("VideoFragment"));
        drawer().openDrawer(GravityCompat.START, false);
        clickText(R.id.left_drawer_tabs, "Radio");
        clickText(R.id.left_drawer_list_radio, showNow("music"));
        // Radio plays through the same live path, here channel 5.
        await("Radio Wave", () -> requested("GET /stream/live/5/index.m3u8"));
        assertTrue(screen(), screen().contains("VideoFragment"));
    }

    @Test
    public void networkChange() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        int playlists = requests("/api/playlist?");
        // network(null) drops the connection and the screen shows No connection; restoring Wi-Fi
        // must fetch the playlist again and clear the message.
        network(null);
        settle();
        assertTrue(screen(), screen().contains("No connection"));
        network(ConnectivityManager.TYPE_WIFI);
        await("the playlist again", () -> requests("/api/playlist?") > playlists);
        assertFalse(screen(), screen().contains("No connection"));
    }

    @Test
    public void updateEpgBroadcast() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        await("the EPG", () -> requested("/api/epg?time="));
        int loads = requests("/api/epg?time=");
        // The broadcast must cause one more EPG load than was counted before it.
        app.sendBroadcast(new Intent("package cz.garrolix.android.activity.UPDATE_EPG"));
        await("the EPG again", () -> requests("/api/epg?time=") > loads);
    }

    private DrawerLayout drawer() {
        return view(R.id.drawer_layout);
    }

    /** The show a schedule of the backend stand-in's catalogue (stubs/backend/data.json) has on now. */
    static String showNow(String schedule) throws Exception {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "stubs/backend/data.json").exists()) dir = dir.getParentFile();
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dir, "stubs/backend/data.json").toPath()), UTF_8));
        JSONArray slots = data.getJSONObject("schedules").getJSONArray(schedule);
        // Now is taken in the zone that the data names, so the slots compare against the backend's
        // own clock.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(data.getString("zone")));
        LocalDate day = now.toLocalDate();
        JSONObject slot = null;
        for (int i = 0; i < slots.length(); i++) {
            // Keeps the last slot whose start is at or before now, so with slots at 06:00, 12:00
            // and 20:00 (in that order), 13:05 keeps the 12:00 slot.
            if (!LocalTime.parse(slots.getJSONObject(i).getString("at")).isAfter(now.toLocalTime())) slot = slots.getJSONObject(i);
        }
        if (slot == null) { // still the last show of the day before
            // For example, at 05:00 with those slots, 20:00 of the previous day is still on, so
            // the day also moves back one.
            slot = slots.getJSONObject(slots.length() - 1);
            day = day.minusDays(1);
        }
        JSONArray titles = slot.optJSONArray("title");
        // A title is either a single string or an array that rotates daily: the index is the day's
        // epoch-day number plus a fixed constant, modulo the array length, so three titles repeat
        // every three days. The day used is the one the slot began on.
        return titles == null ? slot.getString("title") : titles.getString((int) ((day.toEpochDay() + 719163) % titles.length()));
    }
}
