/*
 * Plays channels from the channels drawer and drives the player's controls: timeshift and back to
 * live, recording from the programmes drawer, PIN-locked channels, the mobile-data warning, screen
 * lock, casting, sharing and opening shared links, picture in picture, seek thumbnails, audio
 * language, and DRM with and without Widevine. channel() taps a TV channel by list position, and
 * in these tests each position plays the stream id one higher, so position 0 requests
 * /stream/live/1/ and position 3 requests /stream/live/4/. The private helpers show the controls
 * first where a button sits on them, and most checks read the backend's log of requests.
 */
package cz.garrolix.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import cz.garrolix.android.AppHost;
import cz.garrolix.android.R;
import java.net.URLDecoder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Playing channels from the channels drawer and the player's controls: the app from its launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PlaybackJobsTest extends AppHost {

    @Test
    public void liveTimeshiftBackToLiveAndARecording() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(0);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        channel(1);
        await("News 24's stream", () -> requested("/stream/live/2/index.m3u8"));
        controls();
        assertTrue(screen(), screen().contains("\"News 24\""));
        click(R.id.pause);
        // Pause, then play: playback resumes from the programme's timeshift stream (ts/2-) rather
        // than live.
        click(R.id.pause);
        await("the paused programme from the timeshift", () -> requested("/stream/ts/2-"));
        controls();
        String before = ((TextView) view(R.id.time_current)).getText().toString();
        click(R.id.seek_left);
        String after = ((TextView) top().findViewById(R.id.time_current)).getText().toString();
        // The clock strings are compared lexically, which orders them like times while both share
        // one format; a step back must give the smaller one.
        assertTrue(before + " -> " + after, after.compareTo(before) < 0);
        controls();
        drag(R.id.mediacontroller_progress, 0.5f, 1);
        // Dragging the progress bar from the middle to its end returns to live; splitting the log
        // on the live playlist path giving three parts means that path was requested twice.
        await("live again", () -> backendLog().split("/stream/live/2/index.m3u8").length == 3);

        DrawerLayout drawer = top().findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.END, false); // the programmes of the channel
        settle();
        String title = ((TextView) view(R.id.program_group_title)).getText().toString(); // last night's
        ExpandableListView programmes = view(R.id.right_drawer_programs_list);
        // The rows are counted now so that, after recording and playing, the list can be shown not
        // to have grown.
        int rows = programmes.getExpandableListAdapter().getGroupCount();
        // Row 0 is the programme whose title was read above; recording it lets it be found by that
        // title under the recordings tab.
        clickItem(R.id.right_drawer_programs_list, 0);
        click(R.id.program_record);
        await("the recording", () -> requested("/api/record-event?eventId=2-"));
        drawer.closeDrawer(GravityCompat.END, false);
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        clickText(app.getString(R.string.tab_pvr_tooltip));
        clickText(title);
        click(R.id.pvr_play);
        await("the recording's stream", () -> requested("/api/record-timeshift?") && requested("/stream/rec/"));
        assertEquals(rows, programmes.getExpandableListAdapter().getGroupCount()); // today's programmes, each once
    }

    @Test
    public void pinLockedChannel() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(3);
        type(R.id.pin, "0000");
        click(R.id.positive);
        // A wrong PIN leaves the dialog open with the wrong-PIN error set on the field.
        assertEquals(app.getString(R.string.wrong_pin), String.valueOf(((TextView) view(R.id.pin)).getError()));
        type(R.id.pin, "1234");
        click(R.id.positive);
        // The right PIN plays the locked channel, stream id 4.
        await("the locked channel's stream", () -> requested("/stream/live/4/index.m3u8"));
        channel(0);
        // Leaving the channel locks it again, so going back to it asks for the PIN once more.
        await("the lock again", () -> requested("/api/pin-lock/"));
        channel(3);
        assertTrue(screen(), screen().contains("#pin hint"));
    }

    @Test
    public void mobileDataWarning() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        network(ConnectivityManager.TYPE_MOBILE);
        channel(0);
        String warning = app.getString(R.string.mobile_data_warning);
        assertTrue(screen(), screen().contains(warning));
        // On mobile data the warning appears first, and no stream is requested until it is
        // confirmed.
        assertFalse(requested("/stream/live/1/"));
        click(R.id.positive);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        assertFalse(screen(), screen().contains(warning));
    }

    @Test
    public void screenLock() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(0);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        controls();
        click(R.id.lock);
        touch(R.id.videoSurfaceContainer); // locked: the tap only shows the unlock button
        assertTrue(view(R.id.unlock).isShown());
        assertFalse(top().findViewById(R.id.fullscreen_content_controls).isShown());
        touch(R.id.unlock);
        assertTrue(top().findViewById(R.id.fullscreen_content_controls).isShown());
        touch(R.id.pause);
        // With the controls back, pause shows the cover layout.
        assertTrue(top().findViewById(R.id.cover_layout).isShown()); // paused
    }

    @Test
    public void chromecast() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(0);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        controls();
        castButton();
        assertTrue(screen(), screen().contains("#mr_chooser_route_name: \"Cast device (stand-in)\""));
        clickItem(androidx.mediarouter.R.id.mr_chooser_list, 0);
        // The cast device receives Channel One's URL marked cast=1.
        assertTrue(castMedia(), castMedia().contains("/stream/live/1/index.m3u8?") && castMedia().contains("&cast=1"));
        channel(1);
        assertTrue(castMedia(), castMedia().contains("/stream/live/2/index.m3u8?"));
        // A channel change while casting sends channel 2 to the device, and this device requests
        // no local stream for it.
        assertFalse(requested("/stream/live/2/"));
        controls();
        castButton();
        click(android.R.id.button1);
        // button1 is the dialog's positive button; after it the device holds no media, and News 24
        // resumes here from its timeshift.
        assertEquals(null, castMedia());
        await("News 24 on this device", () -> requested("/stream/ts/2-"));
    }

    @Test
    public void share() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        IntentFilter takesText = new IntentFilter(Intent.ACTION_SEND);
        takesText.addDataType("text/plain");
        // With exactly one installed app that takes plain text, the share chooser's default button
        // goes straight to it.
        installApp(new ComponentName("org.example.chat", "org.example.chat.ShareActivity"), takesText);
        channel(0);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        String channelLink = shareLink();
        assertEquals("http://share.example.com/share/channel/1", channelLink);
        controls();
        click(R.id.pause);
        click(R.id.pause);
        await("the catch-up stream", () -> requested("/stream/ts/1-"));
        String eventLink = shareLink();
        // While catch-up plays, the shared link names the event instead of the channel.
        assertTrue(eventLink, eventLink.startsWith("http://share.example.com/share/event/1-"));

        open(channelLink);
        assertTrue(screen(), screen().contains("#message: \"Channel One\""));
        click(R.id.positive);
        // Opening the channel link asks first; confirming requests the live playlist a second
        // time, leaving three parts after the split.
        await("Channel One's stream again", () -> backendLog().split("/stream/live/1/index.m3u8").length == 3);
        open(eventLink);
        assertTrue(screen(), screen().contains("#positive: \"" + app.getString(R.string.play) + "\""));
        // Counting before the tap lets the await tell a new catch-up request from the earlier
        // ones.
        int catchUps = backendLog().split("/stream/ts/1-").length;
        click(R.id.positive);
        await("the catch-up stream again", () -> backendLog().split("/stream/ts/1-").length > catchUps);
        open("http://share.example.com/share/event/9-999");
        // An event the backend does not know yields the cannot-play message instead of playback.
        assertTrue(screen(), screen().contains("#message: \"" + app.getString(R.string.err_cannot_play) + "\""));
    }

    @Test
    public void pictureInPicture() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(0);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        leave();
        // Leaving the app while a channel plays puts the player into picture in picture.
        assertTrue(top().isInPictureInPictureMode());
        pipAction(app.getString(R.string.cast_pause));
        pipAction(app.getString(R.string.cast_play));
        // Pause and then play from the picture-in-picture actions resume from the timeshift, not
        // live.
        await("the programme going on from where it paused", () -> requested("/stream/ts/1-"));
    }

    @Test
    public void seekPreview() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(0);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        controls();
        click(R.id.pause);
        click(R.id.pause);
        await("the catch-up stream", () -> requested("/stream/ts/1-"));
        controls();
        drag(R.id.mediacontroller_progress, 0.5f, 0.1f);
        // A drag during catch-up fetches the seek thumbnails: the event's time data and its jpg
        // images.
        await("the seek thumbnails", () -> requested("/timedata/ts/1-") && requested(".jpg"));
    }

    @Test
    public void audioLanguage() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(0);
        await("Channel One's stream", () -> requested("/stream/live/1/index.m3u8"));
        languages();
        clickText("English");
        languages();
        // Opened again, the list shows English as the selected language.
        assertTrue(viewWithText("English").isSelected());
    }

    @Test
    @Config(shadows = AppHost.HostWidevine.class)
    public void drmChannel() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        assertTrue(requested("/api/drm-registration?type=widevine"));
        channel(2);
        await("the licence request", () -> requested("/drm/license/"));
        // The licence URL carries the stream as a URL-encoded Base64 query value; it is cut from
        // the log up to the next space, then decoded to check that it names channel 3's playlist.
        String stream = backendLog().split("/drm/license/[0-9a-f]+\\?stream=")[1].split(" ")[0];
        assertTrue(new String(Base64.decode(URLDecoder.decode(stream, "UTF-8"), 0)).contains("/stream/live/3/index.m3u8?"));
        pass(61_000);
        // After pass(61_000) a heartbeat must have been sent.
        assertTrue(requested("/drm/heartbeat/"));
        channel(0);
        // Switching to another channel stops the DRM session.
        await("the DRM stop", () -> requested("/drm/stop/"));
    }

    @Test
    public void drmChannelWithoutWidevine() throws Exception {
        signIn("anna@example.org", "anna-pass-1");
        channel(2);
        await("the error", () -> screen().contains("#video_overlay_error: \"" + app.getString(R.string.err_cannot_play) + "\""));
        // Without the shadow the player shows the error and never requests a licence.
        assertFalse(requested("/drm/license/"));
    }

    /** Opens the channels drawer, taps the TV channel at this position and closes the drawer. */
    private void channel(int position) throws Exception {
        DrawerLayout drawer = top().findViewById(R.id.drawer_layout);
        // The drawer opens and closes without animation (false), so settling is enough for the
        // list to be ready to tap.
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        clickItem(R.id.left_drawer_list_tv, position);
        drawer.closeDrawer(GravityCompat.START, false);
    }

    /** Shares what plays: taps Share in the toolbar and the app that takes the link; the link it was given. */
    private String shareLink() throws Exception {
        controls();
        // The share item's action view is a chooser whose default-activity button sends straight
        // to the preferred app.
        View chooser = shadowOf(top()).getOptionsMenu().findItem(R.id.action_share).getActionView();
        chooser.findViewById(androidx.appcompat.R.id.default_activity_button).performClick(); // the one app that takes it
        settle();
        // The last intent in LEFT is the share just made, and its EXTRA_TEXT is the link.
        return LEFT.get(LEFT.size() - 1).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps the toolbar's cast button. */
    private void castButton() throws Exception {
        shadowOf(top()).getOptionsMenu().findItem(R.id.media_route_menu_item).getActionView().performClick();
        settle();
    }

    /** The stream the cast device stand-in has loaded (as its memory holds it), or null. */
    private String castMedia() throws Exception {
        // The cast device's state lives in a preferences file: without a media entry nothing is
        // loaded; otherwise the entry is JSON whose contentId is the stream URL.
        String media = app.getSharedPreferences("cast_stand_in_device", 0).getString("media", null);
        return media == null ? null : new JSONObject(media).getString("contentId");
    }

    /** Opens the player's list of audio languages. */
    private void languages() throws Exception {
        controls();
        view(R.id.language).performClick();
        // Idling the main looper runs the work the click posted, so the list shows before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the player's controls, as a tap on the video does. */
    private void controls() throws Exception {
        // Taps only when the controls are hidden, so callers can call this before each use of a
        // control.
        if (top().findViewById(R.id.fullscreen_content_controls).isShown()) return;
        view(R.id.videoSurfaceContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
