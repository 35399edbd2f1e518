/*
 * Exercises the programme guide end to end: search in the channels drawer, the day-by-day EPG
 * grid, the programme dialog with its record, series and reminder toggles, series rules set from
 * search results and from the programmes drawer, and the recordings tab. Each test signs in, works
 * the UI through the inherited helpers and checks screen dumps, widget state, alarms and backend
 * requests. The tests write event ids as channel, a dash, the day as yyyyMMdd and the start time,
 * so day() and date() compute days in the backend's zone to match the requests. tapInGrid scrolls
 * the grid until a programme that fits a predicate is visible, and finds it with the recursive
 * shownItem walk.
 */
package cz.garrolix.android.jobs;

import static cz.garrolix.android.jobs.LiveTvJobsTest.showNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.R;
import cz.garrolix.android.ui.twodadapter.EPGItem;
import cz.garrolix.androidapi.model.Program;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The EPG: search, the grid, the programme dialog, series rules from lists, the programmes drawer, recordings, reminders. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EpgJobsTest extends AppHost {

    @Test
    public void epgSearch() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        drawer().openDrawer(GravityCompat.START, false);
        clickText(R.id.left_drawer_tabs, "TV");
        // A one-letter query must send no search request, while the full title below does.
        search("K");
        assertFalse(requested("/api/epg-search"));
        search("Kids Club");
        await("the results", () -> screen().contains("#pvr_group_title: \"Kids Club\""));
        // Spaces in the query are encoded as plus signs in the request.
        assertTrue(requested("/api/epg-search?query=Kids+Club"));
        clickText(R.id.left_drawer_list_search, "Kids Club"); // the first, three days ago
        // Tapping a result expands it; Play on a past programme starts catch-up, so both the
        // catch-up request and its stream are awaited through catchUp.
        clickText(R.id.left_drawer_list_search, "Play");
        await("the catch-up", () -> catchUp("1-" + day(-3) + "1600"));
        assertTrue(screen(), screen().contains("VideoFragment"));
    }

    @Test
    public void epgGrid() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        menu(R.id.action_epg);
        assertTrue(screen(), screen().contains("#day_title: \"Today\""));
        click(R.id.day_next);
        // Each day is fetched from its midnight: the time parameter is the ISO date followed by
        // 00:00, with the colon URL-encoded as %3A.
        await("tomorrow", () -> requested("/api/epg?time=" + date(1) + "+00%3A00"));
        assertTrue(screen(), screen().contains("#day_title: \"Tomorrow\""));
        click(R.id.day_back);
        // Two steps back from tomorrow land on yesterday.
        click(R.id.day_back);
        await("yesterday", () -> requested("/api/epg?time=" + date(-1) + "+00%3A00"));
        assertTrue(screen(), screen().contains("#day_title: \"Yesterday\""));
        Program p = tapInGrid(x -> x.getTitle().equals("Morning Show")); // scrolled to, from about now
        assertTrue(screen(), screen().contains("Dialog") && screen().contains("\"" + p.getTitle() + "\""));
    }

    @Test
    public void programmeDialog() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        menu(R.id.action_epg);
        click(R.id.day_next); // tomorrow's programmes are all to come
        // A rule value marks a programme for which a series rule can be made; channel 4 is left
        // out of the pick.
        Program p = tapInGrid(x -> x.getRule() != null && !"4".equals(x.getChannelId()));
        // Each of the four toggles below reloads the recordings, so the get-pvr count taken here
        // must pass pvrs, then pvrs+1, pvrs+2 and pvrs+3 in turn.
        int pvrs = requests("/api/get-pvr");
        click(R.id.record);
        await("the recording", () -> requested("/api/record-event?eventId=" + p.getEventId()) && requests("/api/get-pvr") > pvrs);
        assertTrue(this.<CheckBox>view(R.id.record).isChecked());
        click(R.id.record);
        await("no recording", () -> requested("/api/delete-record?recordId=") && requests("/api/get-pvr") > pvrs + 1);
        assertFalse(this.<CheckBox>view(R.id.record).isChecked());
        click(R.id.record_serial);
        await("the series rule", () -> requested("/api/create-rule?eventId=" + p.getEventId()) && requests("/api/get-pvr") > pvrs + 2);
        // Setting the series rule also ticks the single-recording box.
        assertTrue(this.<CheckBox>view(R.id.record_serial).isChecked() && this.<CheckBox>view(R.id.record).isChecked());
        click(R.id.record_serial);
        await("no series rule", () -> requested("/api/delete-rule?ruleId=") && requests("/api/get-pvr") > pvrs + 3);
        assertFalse(this.<CheckBox>view(R.id.record_serial).isChecked());

        // A reminder is an alarm: the first tap schedules exactly one, and the second tap must
        // leave none, as read from Robolectric's shadow AlarmManager.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        click(R.id.button_schedule);
        assertEquals("Reminder set: " + p.getTitle(), toast());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        click(R.id.button_schedule);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // The dialog is closed so that the day buttons can be reached.
        click(R.id.action_cancel);

        click(R.id.day_back);
        click(R.id.day_back); // yesterday: past programmes play from the archive
        Program past = tapInGrid(x -> "1".equals(x.getChannelId()));
        click(R.id.button_play);
        await("the catch-up", () -> catchUp(past.getEventId()));
        assertTrue(screen(), screen().contains("VideoFragment"));
    }

    @Test
    public void reminder() throws Exception {
        signIn("ben@example.org", "ben-pass-2"); // without recordings, a reminder can be set for any programme
        menu(R.id.action_epg);
        // showNow gives the title the news schedule airs now, so the programme tapped on channel 2
        // has already begun when the alarm fires.
        String news = showNow("news");
        Program p = tapInGrid(x -> "2".equals(x.getChannelId()) && x.getTitle().equals(news));
        click(R.id.button_schedule);
        click(R.id.action_cancel);
        fireAlarm(); // the programme has started
        // The notification must carry the programme's title, and tapping it leads to a dialog that
        // offers Play once the programme's catch-up has been requested.
        Notification n = tapNotification();
        assertEquals(p.getTitle(), n.extras.getString(Notification.EXTRA_TITLE));
        await("the programme offered", () -> screen().contains("#message: \"" + p.getTitle() + "\""));
        assertTrue(requested("eventId=" + p.getEventId() + "&drm="));
        assertTrue(screen(), screen().contains("#positive: \"Play\""));
    }

    @Test
    public void seriesFromLists() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        drawer().openDrawer(GravityCompat.START, false);
        clickText(R.id.left_drawer_tabs, "TV");
        search("Kids Club");
        // Search rows write the day as dd.MM. with a trailing dot, so tomorrow is formatted the
        // same way in the backend's zone to find its row.
        String tomorrow = LocalDate.now(ZoneId.of("Europe/Prague")).plusDays(1).format(DateTimeFormatter.ofPattern("dd.MM."));
        clickText(R.id.left_drawer_list_search, "Channel One | " + tomorrow + " 16:00 | 02:00"); // a series is recorded from what is to come
        int pvrs = requests("/api/get-pvr");
        clickText(R.id.left_drawer_list_search, "Series");
        // The rule's event id is channel 1, tomorrow's date and 1600, and the recordings reload
        // once the rule exists.
        await("the rule, then the recordings", () -> requested("/api/create-rule?eventId=1-" + day(1) + "1600") && requests("/api/get-pvr") > pvrs);
        clickText(R.id.left_drawer_tabs, "Recordings");
        await("the rule's header", () -> screen().contains("#pvr_section: \"Kids Club\""));
        clickText(R.id.left_drawer_list_pvr_content, "Kids Club"); // the header has no row to open
        assertTrue(screen(), screen().contains("#pvr_section: \"Kids Club\""));
        clickText(R.id.left_drawer_tabs, "TV");
        search("Kids Club");
        await("the results", () -> screen().contains("#pvr_group_title: \"Kids Club\""));
        // After a new search the row's series box shows the rule that was just made.
        assertTrue(screen(), this.<CheckBox>view(R.id.program_record_serial).isChecked());
        clickText(R.id.left_drawer_list_search, "Series");
        await("no rule", () -> requested("/api/delete-rule?ruleId="));

        clickText(R.id.left_drawer_tabs, "TV");
        // Playing Channel One first gives the programmes drawer a channel to list.
        clickText(R.id.left_drawer_list_tv, showNow("general"));
        await("Channel One", () -> requested("GET /stream/live/1/index.m3u8"));
        menu(R.id.action_programs);
        frames(1000);
        turnToToday();
        clickText(R.id.right_drawer_programs_list, "Morning Show");
        int pvrs2 = requests("/api/get-pvr");
        clickText(R.id.right_drawer_programs_list, "Series");
        // Today's Morning Show on channel 1 starts at 0600, which is the time in the rule's event
        // id.
        await("the rule, then the recordings", () -> requested("/api/create-rule?eventId=1-" + day(0) + "0600") && requests("/api/get-pvr") > pvrs2);
        assertTrue(((CheckBox) view(R.id.right_drawer_programs_list).findViewById(R.id.program_record_serial)).isChecked());
        clickText(R.id.right_drawer_programs_list, "Series");
        // By now exactly two rules have been deleted: one from the search list and one from the
        // programmes drawer.
        await("no rule", () -> requests("/api/delete-rule?ruleId=") == 2);
    }

    @Test
    public void programmesDrawer() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        drawer().openDrawer(GravityCompat.START, false);
        clickText(R.id.left_drawer_list_tv, showNow("general"));
        await("Channel One", () -> requested("GET /stream/live/1/index.m3u8"));
        menu(R.id.action_programs);
        frames(1000);
        turnToToday();
        // turnToToday lets the assertion hold whether or not the drawer opened on yesterday.
        assertTrue(screen(), screen().contains("#day_title: \"Today\"") && screen().contains("#program_group_title: \"Morning Show\""));
        click(R.id.day_back);
        // The drawer fetches only the playing channel, which is why the request lists channels=1.
        await("yesterday", () -> requested("/api/epg?time=" + date(-1) + "+00%3A00") && requested("&channels=1&"));
        assertTrue(screen(), screen().contains("#day_title: \"Yesterday\""));
        clickText(R.id.right_drawer_programs_list, "Morning Show");
        clickText(R.id.right_drawer_programs_list, "Play");
        // Yesterday's Morning Show plays as catch-up under event id 1, yesterday's date and 0600.
        await("the catch-up", () -> catchUp("1-" + day(-1) + "0600"));
    }

    @Test
    public void recordingsTab() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        drawer().openDrawer(GravityCompat.START, false);
        clickText(R.id.left_drawer_tabs, "TV");
        search("Kids Club");
        clickText(R.id.left_drawer_list_search, "Kids Club");
        clickText(R.id.left_drawer_list_search, "Record");
        // Recording a result three days old sends record-event for its event id.
        await("the recording", () -> requested("/api/record-event?eventId=1-" + day(-3) + "1600"));
        clickText(R.id.left_drawer_tabs, "Recordings");
        await("the recordings", () -> screen().contains("#pvr_group_title: \"Kids Club\""));
        // The recorded two-hour programme is shown as 02:00 stored against 20:00 available.
        assertTrue(screen(), screen().contains("#pvr_capacity_stored: \"02:00\"") && screen().contains("#pvr_capacity_available: \"20:00\""));
        clickText(R.id.left_drawer_list_pvr_content, "Kids Club");
        clickText(R.id.left_drawer_list_pvr_content, "Play");
        // A recording plays through a record-timeshift request followed by a stream under
        // /stream/rec/.
        await("the recording plays", () -> requested("/api/record-timeshift?") && requested("GET /stream/rec/"));
        assertTrue(screen(), screen().contains("VideoFragment"));
        drawer().openDrawer(GravityCompat.START, false);
        clickText(R.id.left_drawer_list_pvr_content, "Delete");
        // After Delete the list is empty and shows the no-records text.
        await("no recordings", () -> requested("/api/delete-record?recordId=") && screen().contains(app.getString(R.string.pvr_no_records)));
    }

    /** Before the morning show the current programme began last night, so the drawer opens on yesterday: the user turns to today. */
    private void turnToToday() throws Exception {
        if (screen().contains("#day_title: \"Yesterday\"")) click(R.id.day_next);
    }

    private DrawerLayout drawer() {
        return view(R.id.drawer_layout);
    }

    /** The backend was asked for the programme's catch-up, and the player for its stream. */
    private boolean catchUp(String eventId) {
        return requested("eventId=" + eventId + "&drm=") && requested("GET /stream/ts/" + eventId + "/");
    }

    private void search(String text) throws Exception {
        this.<SearchView>view(R.id.left_drawer_search).setQuery(text, true); // typed, then the keyboard's search key
        settle();
    }

    /** Scrolls the EPG grid to earlier, then later, times as a user looks for a programme, and taps the first shown one that fits. */
    private Program tapInGrid(Predicate<Program> wanted) throws Exception {
        // Tries up to 60 swipes of 300 pixels each way; a positive dx moves towards earlier times,
        // and once a swipe leaves scrollX unchanged the grid is at the day's start and the
        // direction turns to later times.
        for (int i = 0, dx = 300; i < 60; i++) {
            // Only a visible item counts, so the content view is searched again after each swipe.
            EPGItem item = shownItem(view(R.id.twoDContent), wanted);
            if (item != null) {
                item.performClick();
                // Settling lets the programme dialog open before its programme is returned to the
                // test.
                settle();
                return item.getProgram();
            }
            int x = view(R.id.twoDScrollView).getScrollX();
            swipe(R.id.twoDScrollView, dx, 0);
            if (view(R.id.twoDScrollView).getScrollX() == x) dx = -300; // the day's start: on to later times
        }
        // When no fitting programme shows within 60 swipes the test fails here instead of
        // scrolling on.
        throw new AssertionError("no such programme in the grid");
    }

    /**
     * Depth-first walk of the view tree: an EPGItem matches only if it is shown, at least partly
     * on screen (getGlobalVisibleRect is true) and holds a programme that passes the predicate;
     * otherwise the children are searched in order, and the first match wins.
     */
    private static EPGItem shownItem(View v, Predicate<Program> wanted) {
        if (v instanceof EPGItem && v.isShown() && v.getGlobalVisibleRect(new Rect()) && ((EPGItem) v).getProgram() != null
                && wanted.test(((EPGItem) v).getProgram())) return (EPGItem) v;
        // The loop condition checks instanceof on every pass, so a view that is not a group yields
        // no loop at all.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EPGItem found = shownItem(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** A day from today in the backend's zone, as its event ids write it (yyyyMMdd). */
    static String day(int offset) {
        // BASIC_ISO_DATE writes a LocalDate as yyyyMMdd, so an offset of -3 gives the date three
        // days before today in the Prague zone, which the tests join into event ids.
        return LocalDate.now(ZoneId.of("Europe/Prague")).plusDays(offset).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static String date(int offset) {
        // LocalDate.toString gives ISO yyyy-MM-dd, the form that opens the EPG query's time
        // parameter.
        return LocalDate.now(ZoneId.of("Europe/Prague")).plusDays(offset).toString();
    }
}
